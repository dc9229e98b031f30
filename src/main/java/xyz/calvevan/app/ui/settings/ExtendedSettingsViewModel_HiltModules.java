/*
 * Registers ExtendedSettingsViewModel with Hilt through two Dagger modules. BindsModule adds the
 * view model to a ViewModel map keyed by its class, and KeyModule adds a true marker under the
 * same key to a key set. The outer class only groups them and cannot be instantiated.
 */
package xyz.calvevan.app.ui.settings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ExtendedSettingsViewModel_HiltModules {
  private ExtendedSettingsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ExtendedSettingsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ExtendedSettingsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ExtendedSettingsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The boolean is only a marker; the ExtendedSettingsViewModel class key in the key set is
      // what makes the view model known to Hilt.
      return true;
    }
  }
}
