/*
 * Supplies KeyModule's true marker as a Dagger Factory<Boolean>. The get and provide methods
 * delegate to ActivityLogViewModel_HiltModules.KeyModule.provide, and create returns a single
 * shared instance that InstanceHolder initializes once, on first use.
 */
package xyz.calvevan.app.ui.settings;

import dagger.internal.Factory;

public final class ActivityLogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ActivityLogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ActivityLogViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: class initialization creates INSTANCE lazily and thread-safely the first time
   * create runs.
   */
  private static final class InstanceHolder {
    private static final ActivityLogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ActivityLogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
