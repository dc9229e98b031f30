/*
 * Exposes KeyModule's constant true marker as a Dagger Factory<Boolean>. Both get and the static
 * provide delegate to KeyModule.provide. The create method always returns the single instance held
 * in InstanceHolder, which the JVM initializes once, on first access.
 */
package xyz.calvevan.app.ui.result;

import dagger.internal.Factory;

public final class HowWhyResultViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HowWhyResultViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HowWhyResultViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder class, so the shared instance is created lazily and thread-safely by class
   * initialization the first time create reads INSTANCE.
   */
  private static final class InstanceHolder {
    private static final HowWhyResultViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HowWhyResultViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
