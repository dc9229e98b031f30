/*
 * Registers SessionTaskCompletionUiViewModel with Hilt through two Dagger modules that both use
 * its class as the map key. BindsModule puts the view model's assisted
 * SessionTaskCompletionUiViewModelFactory into the HiltViewModelAssistedMap, so the view model is
 * built through that factory with a task. KeyModule adds true under the same key to the key set
 * map.
 */
package xyz.calvevan.components.session.sessionTasks;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelAssistedMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SessionTaskCompletionUiViewModel_HiltModules {
  private SessionTaskCompletionUiViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SessionTaskCompletionUiViewModel.class)
    @HiltViewModelAssistedMap
    public abstract Object bind(
        SessionTaskCompletionUiViewModel.SessionTaskCompletionUiViewModelFactory vmf);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SessionTaskCompletionUiViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
