/*
 * Adds TaskSession3ViewModel to Hilt's ViewModel lookup. KeyModule contributes its class key to
 * the key set, and BindsModule maps the same class key to the injected instance as a ViewModel. No
 * arguments are needed when it is created.
 */
package xyz.calvevan.components.session;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TaskSession3ViewModel_HiltModules {
  private TaskSession3ViewModel_HiltModules() {}

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(TaskSession3ViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(TaskSession3ViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TaskSession3ViewModel vm);
  }
}
