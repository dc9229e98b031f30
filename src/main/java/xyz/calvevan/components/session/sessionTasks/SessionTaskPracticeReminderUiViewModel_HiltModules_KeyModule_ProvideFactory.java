/*
 * Serves KeyModule's key-set entry for the practice reminder view model as a Dagger Factory of
 * Boolean. create returns a single shared instance from a nested holder class that is initialized
 * on first use. get boxes the true returned by KeyModule.provide().
 */
package xyz.calvevan.components.session.sessionTasks;

import dagger.internal.Factory;

public final class SessionTaskPracticeReminderUiViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SessionTaskPracticeReminderUiViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SessionTaskPracticeReminderUiViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final SessionTaskPracticeReminderUiViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SessionTaskPracticeReminderUiViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
