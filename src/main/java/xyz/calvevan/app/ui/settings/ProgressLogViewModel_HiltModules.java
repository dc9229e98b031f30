/*
 * Declares two Hilt bindings for ProgressLogViewModel under its class key. BindsModule binds the
 * view model as a ViewModel map value, and KeyModule puts true under the same key in the key set.
 */
package xyz.calvevan.app.ui.settings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ProgressLogViewModel_HiltModules {
  private ProgressLogViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ProgressLogViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ProgressLogViewModel vm);
  }

  @Module
  public static final class KeyModule {
    /**
     * The private constructor stops instantiation, since the module's only member is static.
     */
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ProgressLogViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
