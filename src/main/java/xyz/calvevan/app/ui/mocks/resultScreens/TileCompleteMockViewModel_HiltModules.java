/*
 * Registers TileCompleteMockViewModel with Hilt's view-model lookup through two Dagger modules.
 * BindsModule enters the instance into the HiltViewModelMap map. KeyModule adds the matching class
 * key to the KeySet map. The grouping class and both modules have private constructors.
 */
package xyz.calvevan.app.ui.mocks.resultScreens;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TileCompleteMockViewModel_HiltModules {
  private TileCompleteMockViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TileCompleteMockViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TileCompleteMockViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TileCompleteMockViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // This always returns true, because the KeySet map cares only that the class key is present.
      return true;
    }
  }
}
