/*
 * Registers SessionTaskTileCompletionUIViewModel with Hilt through two Dagger modules keyed by its
 * class. BindsModule puts the assisted SessionTaskTileCompletionUIViewModelFactory into the
 * HiltViewModelAssistedMap, so the view model is created through that factory with a task rather
 * than directly. KeyModule adds true under the same class key to the key set map.
 */
package xyz.calvevan.components.session.sessionTasks;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelAssistedMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SessionTaskTileCompletionUIViewModel_HiltModules {
  private SessionTaskTileCompletionUIViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SessionTaskTileCompletionUIViewModel.class)
    @HiltViewModelAssistedMap
    public abstract Object bind(
        SessionTaskTileCompletionUIViewModel.SessionTaskTileCompletionUIViewModelFactory vmf);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SessionTaskTileCompletionUIViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
