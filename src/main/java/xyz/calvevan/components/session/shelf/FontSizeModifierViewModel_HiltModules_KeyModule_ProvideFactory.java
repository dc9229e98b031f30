/*
 * Wraps KeyModule.provide() as a Dagger Factory<Boolean>, so get() always returns true. create()
 * hands out one shared instance, held in a nested holder class so that it is made only when first
 * asked for.
 */
package xyz.calvevan.components.session.shelf;

import dagger.internal.Factory;

public final class FontSizeModifierViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FontSizeModifierViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FontSizeModifierViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final FontSizeModifierViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FontSizeModifierViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
