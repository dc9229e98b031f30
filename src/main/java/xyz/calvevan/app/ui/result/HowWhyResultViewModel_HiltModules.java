/*
 * Registers HowWhyResultViewModel with Hilt's view model lookup through two Dagger modules.
 * BindsModule adds the view model to a map of ViewModel bindings keyed by its class, and KeyModule
 * adds a true marker under the same key to a key set. The outer class only groups the modules, and
 * its private constructor prevents instances.
 */
package xyz.calvevan.app.ui.result;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class HowWhyResultViewModel_HiltModules {
  private HowWhyResultViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(HowWhyResultViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(HowWhyResultViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(HowWhyResultViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value carries no information; the presence of the class key in the key set is what
      // marks this view model as known to Hilt.
      return true;
    }
  }
}
