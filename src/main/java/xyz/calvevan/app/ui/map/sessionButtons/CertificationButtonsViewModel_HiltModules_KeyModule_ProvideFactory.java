/*
 * Wraps KeyModule.provide() as a Dagger Factory<Boolean>. Both get() and the static provide()
 * return that method's constant true. create() always returns the one instance held in
 * InstanceHolder.
 */
package xyz.calvevan.app.ui.map.sessionButtons;

import dagger.internal.Factory;

public final class CertificationButtonsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CertificationButtonsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CertificationButtonsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class defers creating the shared instance until create() first reads it, and the
   * JVM makes that class initialization thread-safe.
   */
  private static final class InstanceHolder {
    private static final CertificationButtonsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CertificationButtonsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
