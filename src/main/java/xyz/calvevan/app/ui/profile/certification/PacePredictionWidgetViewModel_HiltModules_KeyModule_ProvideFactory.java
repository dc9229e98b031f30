/*
 * Exposes the PacePredictionWidgetViewModel KeyModule's constant true flag through Dagger's
 * Factory interface, with one shared instance.
 */
package xyz.calvevan.app.ui.profile.certification;

import dagger.internal.Factory;

public final class PacePredictionWidgetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PacePredictionWidgetViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PacePredictionWidgetViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder defers building the single instance until create first reads it, using the JVM's
   * thread-safe lazy class initialisation.
   */
  private static final class InstanceHolder {
    private static final PacePredictionWidgetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PacePredictionWidgetViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
