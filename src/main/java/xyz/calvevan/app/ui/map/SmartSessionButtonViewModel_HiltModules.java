/*
 * Registers SmartSessionButtonViewModel with Hilt's view model maps, keyed lazily by its class.
 * BindsModule maps the key to the injected instance typed as ViewModel. KeyModule adds the same
 * key to the key set, so the key is known before any instance exists.
 */
package xyz.calvevan.app.ui.map;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SmartSessionButtonViewModel_HiltModules {
  private SmartSessionButtonViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SmartSessionButtonViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SmartSessionButtonViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SmartSessionButtonViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Always true; only the presence of the key matters.
      return true;
    }
  }
}
