/*
 * Exposes the GradePredictionWidgetViewModel KeyModule's constant true flag through Dagger's
 * Factory interface, with one shared instance.
 */
package xyz.calvevan.app.ui.profile.certification;

import dagger.internal.Factory;

public final class GradePredictionWidgetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static GradePredictionWidgetViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return GradePredictionWidgetViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class creates the single instance lazily on the first create call, relying on the
   * JVM's thread-safe class initialisation.
   */
  private static final class InstanceHolder {
    private static final GradePredictionWidgetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GradePredictionWidgetViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
