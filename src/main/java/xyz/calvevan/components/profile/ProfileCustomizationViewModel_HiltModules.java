/*
 * Registers ProfileCustomizationViewModel with Hilt. BindsModule maps its class key to the view
 * model typed as ViewModel, and KeyModule adds that key to the key set with the value true.
 */
package xyz.calvevan.components.profile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ProfileCustomizationViewModel_HiltModules {
  private ProfileCustomizationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ProfileCustomizationViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ProfileCustomizationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ProfileCustomizationViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
