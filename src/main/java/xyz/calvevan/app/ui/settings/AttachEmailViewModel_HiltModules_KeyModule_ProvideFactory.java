/*
 * Exposes KeyModule's constant true marker as a Dagger Factory<Boolean>. The get and provide
 * methods both call AttachEmailViewModel_HiltModules.KeyModule.provide, and create returns one
 * shared instance from InstanceHolder instead of a new factory.
 */
package xyz.calvevan.app.ui.settings;

import dagger.internal.Factory;

public final class AttachEmailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AttachEmailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AttachEmailViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder, and so INSTANCE, once and lazily on the first call to create.
   */
  private static final class InstanceHolder {
    private static final AttachEmailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AttachEmailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
