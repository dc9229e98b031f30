/*
 * Exposes KeyModule.provide's constant true as a Boolean factory through one shared instance,
 * which every call to create returns.
 */
package xyz.calvevan.components.profile;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StreakHistoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static StreakHistoryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return StreakHistoryViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Built lazily when the holder is first used, and class initialization keeps it single and
     * thread-safe.
     */
    private static final StreakHistoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StreakHistoryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
