/*
 * Two Dagger modules register SmartSessionTileUnlockModalViewModel with Hilt, both under the same
 * lazy class key. BindsModule places the injected instance in the ViewModel map, and KeyModule
 * adds the key to the set that Hilt reads to know this view model is injectable.
 */
package xyz.calvevan.app.ui.experiments.koins;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Modules that register {@link SmartSessionTileUnlockModalViewModel} in Hilt's lazily keyed
 * ViewModel maps.
 */
public final class SmartSessionTileUnlockModalViewModel_HiltModules {
  private SmartSessionTileUnlockModalViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SmartSessionTileUnlockModalViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SmartSessionTileUnlockModalViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SmartSessionTileUnlockModalViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The returned value is a placeholder; the key's presence in the key set is what registers
      // the view model.
      return true;
    }
  }
}
