/*
 * Adapts KeyModule.provide() into a stateless Factory<Boolean> whose single instance is shared
 * through create().
 */
package xyz.calvevan.components.experiment;

import dagger.internal.Factory;

public final class CalvevanScoreViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CalvevanScoreViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CalvevanScoreViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Class initialization builds INSTANCE on first access and runs only once, so concurrent
   * create() calls need no lock.
   */
  private static final class InstanceHolder {
    private static final CalvevanScoreViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CalvevanScoreViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
