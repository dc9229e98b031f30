package xyz.calvevan.ui.challenge;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Hilt modules that bind {@link xyz.calvevan.ui.challenge.DailyChallengeLeaderboardViewModel} into
 * the view model multibindings.
 */
public final class DailyChallengeLeaderboardViewModel_HiltModules {
  private DailyChallengeLeaderboardViewModel_HiltModules() {
  }

  /**
   * A Hilt module that binds the key of {@link xyz.calvevan.ui.challenge.DailyChallengeLeaderboardViewModel}
   * into a multibindings set.
   */
  @Module
  public static final class KeyModule {
    /**
     * This key has to match the StringKey on BindsModule.binds, otherwise the view model lookup
     * misses.
     */
    @Provides
    @IntoSet
    public static String provide() {
      // Equals the fully qualified class name of DailyChallengeLeaderboardViewModel.
      return "xyz.calvevan.ui.challenge.DailyChallengeLeaderboardViewModel";
    }

    private KeyModule() {
    }
  }

  /**
   * A Hilt module with a binds method that binds {@link xyz.calvevan.ui.challenge.DailyChallengeLeaderboardViewModel}
   * into an {@link androidx.lifecycle.ViewModel} map.
   */
  @Module
  public abstract static class BindsModule {
    /**
     * Adds DailyChallengeLeaderboardViewModel to the ViewModel map under the key the KeyModule
     * contributes to the set.
     */
    @Binds
    @IntoMap
    @StringKey("xyz.calvevan.ui.challenge.DailyChallengeLeaderboardViewModel")
    public abstract ViewModel binds(DailyChallengeLeaderboardViewModel vm);

    private BindsModule() {
    }
  }
}
