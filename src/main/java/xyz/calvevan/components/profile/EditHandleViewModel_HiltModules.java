/*
 * Registers EditHandleViewModel with Hilt. BindsModule maps its class key to the view model typed
 * as ViewModel, and KeyModule records the same key in the key set.
 */
package xyz.calvevan.components.profile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class EditHandleViewModel_HiltModules {
  private EditHandleViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(EditHandleViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(EditHandleViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(EditHandleViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
