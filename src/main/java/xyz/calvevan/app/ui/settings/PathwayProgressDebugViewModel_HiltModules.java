/*
 * Declares two Hilt bindings for PathwayProgressDebugViewModel, both keyed by its class.
 * BindsModule binds the view model as a ViewModel map value, and KeyModule adds a true entry for
 * the same key to the key set.
 */
package xyz.calvevan.app.ui.settings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PathwayProgressDebugViewModel_HiltModules {
  private PathwayProgressDebugViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PathwayProgressDebugViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PathwayProgressDebugViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PathwayProgressDebugViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only true is ever returned, so the class key, not the value, is what tells entries apart.
      return true;
    }
  }
}
