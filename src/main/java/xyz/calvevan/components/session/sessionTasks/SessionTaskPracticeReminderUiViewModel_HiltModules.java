/*
 * Registers SessionTaskPracticeReminderUiViewModel with Hilt through two Dagger modules keyed by
 * its class. Because the view model needs no runtime argument, BindsModule binds the view model
 * itself as a ViewModel into the HiltViewModelMap. KeyModule adds true under the same key to the
 * key set map.
 */
package xyz.calvevan.components.session.sessionTasks;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SessionTaskPracticeReminderUiViewModel_HiltModules {
  private SessionTaskPracticeReminderUiViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SessionTaskPracticeReminderUiViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SessionTaskPracticeReminderUiViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SessionTaskPracticeReminderUiViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
