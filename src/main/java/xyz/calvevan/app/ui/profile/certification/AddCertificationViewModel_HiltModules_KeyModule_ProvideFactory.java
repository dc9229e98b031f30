/*
 * Exposes KeyModule's constant true flag through Dagger's Factory interface, using one shared
 * instance.
 */
package xyz.calvevan.app.ui.profile.certification;

import dagger.internal.Factory;

public final class AddCertificationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AddCertificationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AddCertificationViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays building the single instance until create first touches it, relying on
   * the JVM's lazy, thread-safe class initialisation.
   */
  private static final class InstanceHolder {
    private static final AddCertificationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddCertificationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
