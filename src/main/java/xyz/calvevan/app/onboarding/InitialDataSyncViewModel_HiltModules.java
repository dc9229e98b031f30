/*
 * Registers InitialDataSyncViewModel so Hilt can find and create it by class. BindsModule puts the
 * view model into the HiltViewModelMap. KeyModule adds the same LazyClassKey to the
 * HiltViewModelMap.KeySet. Lookup uses both entries, so both modules must stay installed together.
 */
package xyz.calvevan.app.onboarding;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class InitialDataSyncViewModel_HiltModules {
  private InitialDataSyncViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(InitialDataSyncViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(InitialDataSyncViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(InitialDataSyncViewModel.class)
    @HiltViewModelMap.KeySet
    @SuppressWarnings("deprecation")
    public static boolean provide() {
      // Only the presence of the class key matters in the key set; true is simply the value stored
      // alongside it.
      return true;
    }
  }
}
