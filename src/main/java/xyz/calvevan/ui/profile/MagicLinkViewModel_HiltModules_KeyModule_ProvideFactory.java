/*
 * Hands Dagger the MagicLinkViewModel key string through one shared, stateless factory. Both get()
 * and the static provide() return the KeyModule value after a not-null check.
 */
package xyz.calvevan.ui.profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MagicLinkViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MagicLinkViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MagicLinkViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * This is a lazy holder: INSTANCE is built on the first create() call.
   */
  private static final class InstanceHolder {
    private static final MagicLinkViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MagicLinkViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
