/*
 * Exposes KeyModule.provide as a Dagger Factory of Boolean. create always returns the same shared
 * instance, and get boxes the value that provide returns.
 */
package xyz.calvevan.app.ui.experiments.koins;

import dagger.internal.Factory;

public final class TileUnlockModalViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TileUnlockModalViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TileUnlockModalViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder on first access, so INSTANCE is created lazily and once.
   */
  private static final class InstanceHolder {
    private static final TileUnlockModalViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TileUnlockModalViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
