/*
 * Registers MockTilePlacerViewModel with Hilt's view-model lookup through two Dagger modules.
 * BindsModule enters the instance into the HiltViewModelMap map. KeyModule records the class in
 * the KeySet map. Each class has a private constructor, and KeyModule's provider is static.
 */
package xyz.calvevan.app.ui.mocks;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MockTilePlacerViewModel_HiltModules {
  private MockTilePlacerViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MockTilePlacerViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MockTilePlacerViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MockTilePlacerViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // This always returns the constant true, because only the key's presence in the KeySet map
      // is used.
      return true;
    }
  }
}
