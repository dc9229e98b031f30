/*
 * Exposes KeyModule's key-set entry for the stamp-earned view model as a Dagger Factory of
 * Boolean. create returns the one instance held by a nested holder class that is loaded on first
 * access. get returns the boxed result of KeyModule.provide(), which is true.
 */
package xyz.calvevan.components.session.sessionTasks;

import dagger.internal.Factory;

public final class SessionTaskStampEarnedUiViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SessionTaskStampEarnedUiViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SessionTaskStampEarnedUiViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final SessionTaskStampEarnedUiViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SessionTaskStampEarnedUiViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
