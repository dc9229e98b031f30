/*
 * Serves KeyModule.provide's constant true as a Boolean through a single lazily created instance,
 * which every call to create returns.
 */
package xyz.calvevan.components.profile;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProfileCustomizationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ProfileCustomizationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProfileCustomizationViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Created when the holder class is first touched, so JVM class initialization guarantees
     * exactly one instance even under concurrent calls.
     */
    private static final ProfileCustomizationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProfileCustomizationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
