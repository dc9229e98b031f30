/*
 * Provides KeyModule's key-set entry for the tile completion view model as a Dagger Factory of
 * Boolean. create returns a single shared instance from a nested holder class that is initialized
 * on first use. Both get and provide return KeyModule.provide(), which is true.
 */
package xyz.calvevan.components.session.sessionTasks;

import dagger.internal.Factory;

public final class SessionTaskTileCompletionUIViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SessionTaskTileCompletionUIViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SessionTaskTileCompletionUIViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final SessionTaskTileCompletionUIViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SessionTaskTileCompletionUIViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
