/*
 * Registers HomeMapViewModel with Hilt's view model maps under a lazy class key. BindsModule maps
 * that key to the injected instance as a ViewModel, and KeyModule records the key in the key set
 * so it can be listed without construction.
 */
package xyz.calvevan.app.ui.map;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class HomeMapViewModel_HiltModules {
  private HomeMapViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(HomeMapViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(HomeMapViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(HomeMapViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Always true; the entry's key is what gets recorded.
      return true;
    }
  }
}
