package xyz.calvevan.ui.challenge;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Hilt modules that bind {@link xyz.calvevan.ui.challenge.DailyChallengeViewModel} into the view
 * model multibindings.
 */
public final class DailyChallengeViewModel_HiltModules {
  private DailyChallengeViewModel_HiltModules() {
  }

  /**
   * A Hilt module that binds the key of {@link xyz.calvevan.ui.challenge.DailyChallengeViewModel}
   * into a multibindings set.
   */
  @Module
  public static final class KeyModule {
    /**
     * The key must match the StringKey on BindsModule.binds exactly, or the map lookup fails.
     */
    @Provides
    @IntoSet
    public static String provide() {
      // Equals the fully qualified class name of DailyChallengeViewModel.
      return "xyz.calvevan.ui.challenge.DailyChallengeViewModel";
    }

    private KeyModule() {
    }
  }

  /**
   * A Hilt module with a binds method that binds {@link xyz.calvevan.ui.challenge.DailyChallengeViewModel}
   * into an {@link androidx.lifecycle.ViewModel} map.
   */
  @Module
  public abstract static class BindsModule {
    /**
     * Registers DailyChallengeViewModel in the ViewModel map under the key also added to the set.
     */
    @Binds
    @IntoMap
    @StringKey("xyz.calvevan.ui.challenge.DailyChallengeViewModel")
    public abstract ViewModel binds(DailyChallengeViewModel vm);

    private BindsModule() {
    }
  }
}
