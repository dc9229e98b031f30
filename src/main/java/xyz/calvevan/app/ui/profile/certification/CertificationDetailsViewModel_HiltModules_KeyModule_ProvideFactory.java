/*
 * Exposes the CertificationDetailsViewModel KeyModule's constant true flag through Dagger's
 * Factory interface, with one shared instance.
 */
package xyz.calvevan.app.ui.profile.certification;

import dagger.internal.Factory;

public final class CertificationDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CertificationDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CertificationDetailsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder defers creating the instance until create first reads it, using the JVM's
   * lazy and thread-safe class initialisation.
   */
  private static final class InstanceHolder {
    private static final CertificationDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CertificationDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
