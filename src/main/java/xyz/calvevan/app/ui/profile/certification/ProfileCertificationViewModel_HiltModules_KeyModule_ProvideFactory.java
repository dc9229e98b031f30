/*
 * Exposes the ProfileCertificationViewModel KeyModule's constant true flag through Dagger's
 * Factory interface, with one shared instance.
 */
package xyz.calvevan.app.ui.profile.certification;

import dagger.internal.Factory;

public final class ProfileCertificationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ProfileCertificationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProfileCertificationViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class defers creating the instance until create first touches it, relying on the
   * JVM's lazy, thread-safe class initialisation.
   */
  private static final class InstanceHolder {
    private static final ProfileCertificationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProfileCertificationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
