/*
 * Registers MainActivityViewModel with Hilt's view model map. BindsModule maps the class key to
 * the view model binding, and KeyModule adds the same class key to the key set.
 */
package xyz.calvevan.app;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MainActivityViewModel_HiltModules {
  private MainActivityViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @LazyClassKey(MainActivityViewModel.class)
    @HiltViewModelMap
    @IntoMap
    @Binds
    public abstract ViewModel binds(MainActivityViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @LazyClassKey(MainActivityViewModel.class)
    @HiltViewModelMap.KeySet
    @IntoMap
    @Provides
    public static boolean provide() {
      // The value is always true, because only the presence of the class key in the key set
      // matters.
      return true;
    }
  }
}
