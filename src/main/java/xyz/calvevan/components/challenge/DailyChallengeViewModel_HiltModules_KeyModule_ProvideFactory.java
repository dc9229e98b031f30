/*
 * Exposes KeyModule.provide() as a Factory<Boolean> with no state, so create() always returns one
 * lazily built shared instance.
 */
package xyz.calvevan.components.challenge;

import dagger.internal.Factory;

public final class DailyChallengeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DailyChallengeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DailyChallengeViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays creating INSTANCE until first use, and class initialization guarantees
   * it happens once.
   */
  private static final class InstanceHolder {
    private static final DailyChallengeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DailyChallengeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
