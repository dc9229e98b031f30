/*
 * Registers CertificationButtonsViewModel with Hilt's view-model lookup through two Dagger
 * modules. BindsModule puts the instance into the HiltViewModelMap map under the class key.
 * KeyModule adds the same class key to the KeySet map. The outer class has a private constructor
 * and only groups the two modules.
 */
package xyz.calvevan.app.ui.map.sessionButtons;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CertificationButtonsViewModel_HiltModules {
  private CertificationButtonsViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CertificationButtonsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CertificationButtonsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CertificationButtonsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The KeySet entry is keyed by the class, and its value is always the constant true.
      return true;
    }
  }
}
