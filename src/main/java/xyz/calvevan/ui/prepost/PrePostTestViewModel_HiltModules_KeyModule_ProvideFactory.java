/*
 * Exposes KeyModule.provide() as a Factory<String>, where get() and static provide() return the
 * same key.
 */
package xyz.calvevan.ui.prepost;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PrePostTestViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PrePostTestViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the one instance held by InstanceHolder, created when that class first loads.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PrePostTestViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PrePostTestViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PrePostTestViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
