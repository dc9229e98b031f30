/*
 * Registers MainNavigationViewModel with Hilt's view-model lookup through two Dagger modules that
 * use the same lazy class key. The private constructor keeps the holder class from being
 * instantiated.
 */
package xyz.calvevan.app.navigation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MainNavigationViewModel_HiltModules {
  private MainNavigationViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds the injected view model to the ViewModel map under its class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(MainNavigationViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MainNavigationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is always true, so only the key's presence in the key-set map carries information.
     */
    @Provides
    @IntoMap
    @LazyClassKey(MainNavigationViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
