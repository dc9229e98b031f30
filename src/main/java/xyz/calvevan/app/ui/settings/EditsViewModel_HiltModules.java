/*
 * Registers EditsViewModel for Hilt: BindsModule adds it to a ViewModel map keyed by its class,
 * and KeyModule puts a true marker under that key into a key set. The outer class only groups the
 * two modules, and its private constructor prevents instances.
 */
package xyz.calvevan.app.ui.settings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class EditsViewModel_HiltModules {
  private EditsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(EditsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(EditsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(EditsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Marker value; the presence of the EditsViewModel key is what counts.
      return true;
    }
  }
}
