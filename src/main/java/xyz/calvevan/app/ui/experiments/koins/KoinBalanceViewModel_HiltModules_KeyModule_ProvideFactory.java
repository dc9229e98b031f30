/*
 * Exposes KeyModule.provide as a Dagger Factory of Boolean. create hands out a single shared
 * instance, and get simply boxes the value from provide.
 */
package xyz.calvevan.app.ui.experiments.koins;

import dagger.internal.Factory;

public final class KoinBalanceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static KoinBalanceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return KoinBalanceViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder-class idiom: the JVM creates INSTANCE on the first create call, with no explicit
   * locking.
   */
  private static final class InstanceHolder {
    private static final KoinBalanceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new KoinBalanceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
