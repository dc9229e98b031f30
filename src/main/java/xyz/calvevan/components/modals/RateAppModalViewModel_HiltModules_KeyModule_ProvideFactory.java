/*
 * Serves KeyModule.provide's constant true as a Boolean factory through one lazily built instance,
 * which every call to create returns.
 */
package xyz.calvevan.components.modals;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RateAppModalViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RateAppModalViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RateAppModalViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Built on first access to the holder, so class initialization keeps it single and
     * thread-safe.
     */
    private static final RateAppModalViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RateAppModalViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
