/*
 * Exposes KeyModule.provide() as a Factory<Boolean>, boxing the primitive result on each get().
 * The factory holds no state, so create() hands out one shared instance.
 */
package xyz.calvevan.components.reviews;

import dagger.internal.Factory;

public final class ActiveRecallPlusViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ActiveRecallPlusViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ActiveRecallPlusViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The nested holder builds INSTANCE when create() first touches it, and class initialization
     * runs once, so every caller gets this same object.
     */
    private static final ActiveRecallPlusViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ActiveRecallPlusViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
