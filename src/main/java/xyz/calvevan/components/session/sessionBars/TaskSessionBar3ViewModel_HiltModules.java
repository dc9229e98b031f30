/*
 * Registers TaskSessionBar3ViewModel with Hilt by class key. KeyModule lists the class in the key
 * set, and BindsModule maps the matching key to the injected instance typed as ViewModel, so both
 * maps agree on which view model is meant.
 */
package xyz.calvevan.components.session.sessionBars;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TaskSessionBar3ViewModel_HiltModules {
  private TaskSessionBar3ViewModel_HiltModules() {}

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(TaskSessionBar3ViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The boolean is a constant marker; the map key alone records that the view model exists.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(TaskSessionBar3ViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TaskSessionBar3ViewModel vm);
  }
}
