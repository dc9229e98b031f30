/*
 * Registers ActivityLogViewModel for Hilt: BindsModule puts it into a ViewModel map keyed by its
 * class, and KeyModule adds a true marker under that key to a key set. The outer class only groups
 * the two modules and cannot be instantiated.
 */
package xyz.calvevan.app.ui.settings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ActivityLogViewModel_HiltModules {
  private ActivityLogViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ActivityLogViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ActivityLogViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ActivityLogViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Marker value only; the class key in the key set is what registers the view model.
      return true;
    }
  }
}
