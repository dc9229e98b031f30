/*
 * Supplies Dagger with the LoadPathwaysViewModel key string through one shared, stateless factory.
 * Both get() and the static provide() return KeyModule.provide() after a not-null check.
 */
package xyz.calvevan.ui.profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoadPathwaysViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LoadPathwaysViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(LoadPathwaysViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is created lazily, on the first create() call.
   */
  private static final class InstanceHolder {
    private static final LoadPathwaysViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LoadPathwaysViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
