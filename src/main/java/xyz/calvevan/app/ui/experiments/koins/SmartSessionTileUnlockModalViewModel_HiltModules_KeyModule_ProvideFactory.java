/*
 * Exposes KeyModule.provide as a Dagger Factory of Boolean. create returns one shared instance,
 * and get boxes the boolean returned by provide.
 */
package xyz.calvevan.app.ui.experiments.koins;

import dagger.internal.Factory;

public final class SmartSessionTileUnlockModalViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SmartSessionTileUnlockModalViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SmartSessionTileUnlockModalViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is loaded only when create first reads INSTANCE. As a result, the JVM builds
   * the single instance lazily and exactly once.
   */
  private static final class InstanceHolder {
    private static final SmartSessionTileUnlockModalViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SmartSessionTileUnlockModalViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
