/*
 * Registers PathShelfViewModel with Hilt's view-model lookup through two Dagger modules.
 * BindsModule enters the instance into the HiltViewModelMap map. KeyModule adds the matching class
 * key to the KeySet map. Private constructors keep the grouping class and both modules from being
 * instantiated.
 */
package xyz.calvevan.app.ui.map.shelf;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PathShelfViewModel_HiltModules {
  private PathShelfViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Being an abstract binding, this entry simply reuses whatever Dagger builds for
     * PathShelfViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(PathShelfViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PathShelfViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PathShelfViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the class key matters for the KeySet map; the value is always the constant true.
      return true;
    }
  }
}
