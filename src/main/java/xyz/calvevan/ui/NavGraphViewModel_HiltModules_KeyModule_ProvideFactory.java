/*
 * Serves the NavGraphViewModel key string as a stateless Dagger Factory: get delegates to the
 * static provide, which null-checks the result of KeyModule.provide.
 */
package xyz.calvevan.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NavGraphViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static NavGraphViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every create call returns the same instance, which is built lazily when InstanceHolder is
    // first loaded.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(NavGraphViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final NavGraphViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NavGraphViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
