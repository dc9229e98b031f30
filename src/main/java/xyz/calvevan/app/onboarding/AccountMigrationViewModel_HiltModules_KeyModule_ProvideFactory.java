/*
 * Supplies AccountMigrationViewModel_HiltModules.KeyModule's key-set entry as a Factory. get and
 * provide both delegate to the static KeyModule.provide, and create hands out one shared instance.
 */
package xyz.calvevan.app.onboarding;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AccountMigrationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AccountMigrationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The JVM initializes the nested holder class only when create first touches it, so the shared
    // instance is built lazily and exactly once.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AccountMigrationViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final AccountMigrationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AccountMigrationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
