/*
 * Exposes PathwayProgressDebugViewModel's key-set flag, which the key module always returns as
 * true, through one shared Factory whose get() boxes it.
 */
package xyz.calvevan.app.ui.settings;

import dagger.internal.Factory;

public final class PathwayProgressDebugViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PathwayProgressDebugViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PathwayProgressDebugViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Created on the first create() call through the holder class, and every later call returns
     * this same object.
     */
    private static final PathwayProgressDebugViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PathwayProgressDebugViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
