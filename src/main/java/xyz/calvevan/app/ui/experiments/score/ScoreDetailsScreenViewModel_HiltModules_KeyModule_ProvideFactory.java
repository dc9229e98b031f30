/*
 * Exposes KeyModule.provide() as a Factory<Boolean> and shares one instance of itself, held in a
 * nested holder class.
 */
package xyz.calvevan.app.ui.experiments.score;

import dagger.internal.Factory;

public final class ScoreDetailsScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ScoreDetailsScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is initialized on first access, so class-loading rules create the instance
    // once, even with concurrent callers.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ScoreDetailsScreenViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ScoreDetailsScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ScoreDetailsScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
