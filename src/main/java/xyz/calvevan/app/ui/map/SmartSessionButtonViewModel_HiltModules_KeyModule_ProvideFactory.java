/*
 * Exposes KeyModule.provide() as a Factory<Boolean> and returns one shared instance held by a
 * nested holder class.
 */
package xyz.calvevan.app.ui.map;

import dagger.internal.Factory;

public final class SmartSessionButtonViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SmartSessionButtonViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder is initialized on first use, so class-loading rules create the instance
    // exactly once.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SmartSessionButtonViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final SmartSessionButtonViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SmartSessionButtonViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
