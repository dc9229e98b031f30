/*
 * Registers SessionCompleteMockViewModel with Hilt's view-model lookup through two Dagger modules.
 * BindsModule enters the instance into the HiltViewModelMap map. KeyModule puts the same class key
 * into the KeySet map. Private constructors stop the grouping class and both modules from being
 * instantiated.
 */
package xyz.calvevan.app.ui.mocks.resultScreens;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SessionCompleteMockViewModel_HiltModules {
  private SessionCompleteMockViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Because this method is abstract, Dagger needs no BindsModule instance; it reuses the view
     * model binding from the factory.
     */
    @Binds
    @IntoMap
    @LazyClassKey(SessionCompleteMockViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SessionCompleteMockViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SessionCompleteMockViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The KeySet map stores the constant true for this class; only the key is significant.
      return true;
    }
  }
}
