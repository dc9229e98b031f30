/*
 * Exposes the DailyChallengeLeaderboardViewModel key string as a stateless Dagger Factory; get
 * forwards to the static provide, which null-checks the value of KeyModule.provide before
 * returning it.
 */
package xyz.calvevan.ui.challenge;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DailyChallengeLeaderboardViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DailyChallengeLeaderboardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns one shared instance, created the first time InstanceHolder is touched.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DailyChallengeLeaderboardViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final DailyChallengeLeaderboardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DailyChallengeLeaderboardViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
