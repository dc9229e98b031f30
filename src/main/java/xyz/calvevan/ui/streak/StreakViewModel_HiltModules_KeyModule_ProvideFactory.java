/*
 * Wraps StreakViewModel's key string as a stateless Dagger Factory. get and the static provide
 * both call KeyModule.provide, and create hands out the single instance kept in a lazily loaded
 * holder class.
 */
package xyz.calvevan.ui.streak;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StreakViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static StreakViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null result from KeyModule.provide makes this check throw, so a missing key fails here
    // rather than being added to the set.
    return Preconditions.checkNotNullFromProvides(StreakViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final StreakViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StreakViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
