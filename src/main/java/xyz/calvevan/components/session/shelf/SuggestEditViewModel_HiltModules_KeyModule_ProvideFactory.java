/*
 * Exposes KeyModule.provide() for SuggestEditViewModel as a Dagger Factory<Boolean> whose get()
 * always returns true. create() returns a single shared instance, which the nested holder class
 * makes the first time it is needed.
 */
package xyz.calvevan.components.session.shelf;

import dagger.internal.Factory;

public final class SuggestEditViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SuggestEditViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SuggestEditViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final SuggestEditViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SuggestEditViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
