/*
 * Exposes the AvatarCustomizationViewModel key string to Dagger through one shared, stateless
 * factory. Both get() and the static provide() return KeyModule.provide() after checking that it
 * is not null.
 */
package xyz.calvevan.ui.profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AvatarCustomizationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AvatarCustomizationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException if the module method ever returns null.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AvatarCustomizationViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AvatarCustomizationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AvatarCustomizationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
