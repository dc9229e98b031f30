/*
 * Wraps KeyModule's constant true marker as a Dagger Factory<Boolean>. The get and provide methods
 * both defer to LearningSessionViewModel_HiltModules.KeyModule.provide, and create returns one
 * shared instance from InstanceHolder rather than allocating a new factory per call.
 */
package xyz.calvevan.app.ui.session;

import dagger.internal.Factory;

public final class LearningSessionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LearningSessionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LearningSessionViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder makes the JVM create INSTANCE lazily and exactly once, on the first call to
   * create, without explicit locking.
   */
  private static final class InstanceHolder {
    private static final LearningSessionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LearningSessionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
