/*
 * Gives Dagger the EconomyTransactionsViewModel key string through one shared, stateless factory.
 * Both get() and the static provide() return KeyModule.provide() after a not-null check.
 */
package xyz.calvevan.ui.profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EconomyTransactionsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EconomyTransactionsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Throws NullPointerException if the module method ever returns null, which its constant string
   * return rules out.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(EconomyTransactionsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final EconomyTransactionsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EconomyTransactionsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
