/*
 * Registers GuestAccountViewModel for injection through two modules that share one class key.
 * BindsModule adds the view model, typed as ViewModel, to the view model map, and KeyModule adds
 * the same key to a separate key set map.
 */
package xyz.calvevan.app.ui.settings.parts;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class GuestAccountViewModel_HiltModules {
  private GuestAccountViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(GuestAccountViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(GuestAccountViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(GuestAccountViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key matters in this entry, and the value is always true.
      return true;
    }
  }
}
