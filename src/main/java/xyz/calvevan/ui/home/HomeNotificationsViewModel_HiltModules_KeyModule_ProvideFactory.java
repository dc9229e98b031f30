/*
 * Provides the HomeNotificationsViewModel key string as a Factory<String>, reusing one lazily
 * created instance and null-checking the module's value.
 */
package xyz.calvevan.ui.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeNotificationsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HomeNotificationsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Delegates to the module's static method and throws NullPointerException if it ever returns
    // null.
    return Preconditions.checkNotNullFromProvides(HomeNotificationsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final HomeNotificationsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomeNotificationsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
