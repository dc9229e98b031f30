/*
 * Registers DailyChallengeViewModel with Hilt's view model maps through two modules sharing one
 * class key. KeyModule marks the class as present, and BindsModule maps the same key to the
 * instance upcast to ViewModel.
 */
package xyz.calvevan.components.challenge;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DailyChallengeViewModel_HiltModules {
  private DailyChallengeViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DailyChallengeViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only membership of the key matters; the value true is a placeholder required by the map
      // binding.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Upcasts without a new factory; the instance comes from the DailyChallengeViewModel binding.
     */
    @Binds
    @IntoMap
    @LazyClassKey(DailyChallengeViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(DailyChallengeViewModel vm);
  }
}
