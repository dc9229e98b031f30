/*
 * Registers SessionTaskStampEarnedUiViewModel with Hilt through two Dagger modules that share its
 * class key. Because the view model needs a task when it is created, BindsModule places the
 * assisted SessionTaskStampEarnedUiViewModelFactory, not the view model, into the
 * HiltViewModelAssistedMap. KeyModule adds true under the same key to the key set map.
 */
package xyz.calvevan.components.session.sessionTasks;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelAssistedMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SessionTaskStampEarnedUiViewModel_HiltModules {
  private SessionTaskStampEarnedUiViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SessionTaskStampEarnedUiViewModel.class)
    @HiltViewModelAssistedMap
    public abstract Object bind(
        SessionTaskStampEarnedUiViewModel.SessionTaskStampEarnedUiViewModelFactory vmf);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SessionTaskStampEarnedUiViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
