/*
 * Supplies the key-set entry for the extended settings view model. The one shared Factory
 * instance's get() boxes whatever the key module's provide() returns, and the static provide()
 * forwards to that module directly.
 */
package xyz.calvevan.app.ui.settings;

import dagger.internal.Factory;

public final class ExtendedSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ExtendedSettingsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ExtendedSettingsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ExtendedSettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ExtendedSettingsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
