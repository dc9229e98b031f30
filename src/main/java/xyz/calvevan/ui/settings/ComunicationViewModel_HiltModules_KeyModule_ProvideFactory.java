/*
 * Adapts ComunicationViewModel_HiltModules.KeyModule.provide into a Factory of String. create
 * hands out the one instance from InstanceHolder, created lazily by the JVM on first access, and
 * provide checks the module's result for null, throwing if it is null.
 */
package xyz.calvevan.ui.settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ComunicationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ComunicationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ComunicationViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ComunicationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ComunicationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
