/*
 * Registers ManageTeamViewModel with Hilt's view model lookup under its class key in two maps.
 * BindsModule maps the key to the view model itself as a ViewModel, and KeyModule maps the same
 * key to true in the key set.
 */
package xyz.calvevan.app.ui.settings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ManageTeamViewModel_HiltModules {
  private ManageTeamViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ManageTeamViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ManageTeamViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ManageTeamViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
