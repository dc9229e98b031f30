/*
 * Exposes KeyModule's true marker as a Factory<Boolean>: get() and the static provide() both
 * delegate to KeyModule.provide(). create() always returns one shared instance held in
 * InstanceHolder, which the JVM initializes on first use.
 */
package xyz.calvevan.app.ui.experiments.news;

import dagger.internal.Factory;

public final class DailyChallengeNewsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DailyChallengeNewsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DailyChallengeNewsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final DailyChallengeNewsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DailyChallengeNewsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
