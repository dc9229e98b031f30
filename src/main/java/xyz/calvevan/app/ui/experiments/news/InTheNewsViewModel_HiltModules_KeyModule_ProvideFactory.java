/*
 * Serves KeyModule's constant true as a Factory<Boolean> through get() and the static provide().
 * create() returns one shared instance held in InstanceHolder, so repeated calls allocate nothing.
 */
package xyz.calvevan.app.ui.experiments.news;

import dagger.internal.Factory;

public final class InTheNewsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static InTheNewsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return InTheNewsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final InTheNewsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InTheNewsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
