/*
 * Exposes KeyModule.provide() as a Dagger Factory<Boolean>, and both get() and the static
 * provide() return its constant true. create() always returns the same InstanceHolder instance.
 */
package xyz.calvevan.app.ui.mocks.resultScreens;

import dagger.internal.Factory;

public final class SessionCompleteMockViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SessionCompleteMockViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SessionCompleteMockViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The lazily initialized holder class ensures that exactly one factory is ever created, and that
   * it is created thread-safely.
   */
  private static final class InstanceHolder {
    private static final SessionCompleteMockViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SessionCompleteMockViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
