/*
 * Supplies KeyModule's key-set entry for the completion view model as a Dagger Factory of Boolean.
 * create returns one shared instance held in a nested holder class that is loaded on first use.
 * Both get and provide return KeyModule.provide(), which is true.
 */
package xyz.calvevan.components.session.sessionTasks;

import dagger.internal.Factory;

public final class SessionTaskCompletionUiViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SessionTaskCompletionUiViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SessionTaskCompletionUiViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final SessionTaskCompletionUiViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SessionTaskCompletionUiViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
