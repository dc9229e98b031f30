/*
 * Registers DailyChallengeLeaderboardViewModel with Hilt's view model maps through two Dagger
 * modules keyed by the same class. KeyModule adds the class to the key set, and BindsModule maps
 * that key to the instance typed as ViewModel.
 */
package xyz.calvevan.components.challenge;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DailyChallengeLeaderboardViewModel_HiltModules {
  private DailyChallengeLeaderboardViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DailyChallengeLeaderboardViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The boolean carries no meaning; only the presence of the class key in the set matters.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds no construction logic; the value comes from whatever binding supplies
     * DailyChallengeLeaderboardViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(DailyChallengeLeaderboardViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(DailyChallengeLeaderboardViewModel vm);
  }
}
