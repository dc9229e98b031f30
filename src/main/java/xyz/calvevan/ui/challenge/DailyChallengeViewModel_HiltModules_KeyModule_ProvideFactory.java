/*
 * Wraps the DailyChallengeViewModel key string in a stateless Dagger Factory; get and the static
 * provide both return the value of KeyModule.provide once it passes a null check.
 */
package xyz.calvevan.ui.challenge;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DailyChallengeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DailyChallengeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the same object on every call, created lazily when InstanceHolder is first loaded.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DailyChallengeViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final DailyChallengeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DailyChallengeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
