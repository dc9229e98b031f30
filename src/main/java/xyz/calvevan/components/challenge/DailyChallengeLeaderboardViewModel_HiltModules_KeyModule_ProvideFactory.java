/*
 * Wraps KeyModule.provide() as a stateless Factory<Boolean>, so one shared instance serves every
 * caller and get() only boxes the constant result.
 */
package xyz.calvevan.components.challenge;

import dagger.internal.Factory;

public final class DailyChallengeLeaderboardViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DailyChallengeLeaderboardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DailyChallengeLeaderboardViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built when create() first touches this holder. Class initialization runs once even
   * under concurrent calls, so no locking is needed.
   */
  private static final class InstanceHolder {
    private static final DailyChallengeLeaderboardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DailyChallengeLeaderboardViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
