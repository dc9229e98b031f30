/*
 * Wraps KeyModule.provide() in a Factory<Boolean> whose single instance lives in a lazily
 * initialized holder.
 */
package xyz.calvevan.app.ui.map;

import dagger.internal.Factory;

public final class HomeMapViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HomeMapViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every call returns the same instance, created when InstanceHolder is first touched.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HomeMapViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final HomeMapViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomeMapViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
