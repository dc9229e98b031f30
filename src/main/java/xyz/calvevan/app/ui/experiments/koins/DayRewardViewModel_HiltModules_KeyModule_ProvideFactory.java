/*
 * Exposes KeyModule.provide as a Dagger Factory of Boolean. create returns one shared instance,
 * and get boxes the value that provide returns.
 */
package xyz.calvevan.app.ui.experiments.koins;

import dagger.internal.Factory;

public final class DayRewardViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DayRewardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DayRewardViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this nested holder only on first access, so the shared instance is created
   * lazily, once, on the first create call.
   */
  private static final class InstanceHolder {
    private static final DayRewardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DayRewardViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
