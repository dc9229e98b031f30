/*
 * Exposes ManageTeamViewModel's key-set flag, which the key module always returns as true, through
 * one shared Factory whose get() boxes it.
 */
package xyz.calvevan.app.ui.settings;

import dagger.internal.Factory;

public final class ManageTeamViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ManageTeamViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ManageTeamViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Built on the first create() call, and every later call returns this same object.
     */
    private static final ManageTeamViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ManageTeamViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
