/*
 * Exposes ProgressLogViewModel's key-set flag, which the key module always returns as true,
 * through one shared Factory whose get() boxes it.
 */
package xyz.calvevan.app.ui.settings;

import dagger.internal.Factory;

public final class ProgressLogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ProgressLogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class builds the instance once, on first use, so every call returns the same
    // object.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProgressLogViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ProgressLogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProgressLogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
