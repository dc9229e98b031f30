/*
 * Registers AttachEmailViewModel for Hilt with two Dagger modules: BindsModule adds it to a
 * ViewModel map keyed by its class, and KeyModule adds a true marker under the same key to a key
 * set. The outer class only groups them and cannot be instantiated.
 */
package xyz.calvevan.app.ui.settings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AttachEmailViewModel_HiltModules {
  private AttachEmailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AttachEmailViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AttachEmailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AttachEmailViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only a marker; the class key appearing in the key set is what registers the view model.
      return true;
    }
  }
}
