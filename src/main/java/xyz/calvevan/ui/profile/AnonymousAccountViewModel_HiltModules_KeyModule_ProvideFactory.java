/*
 * Supplies the view model's key string to Dagger through a single shared, stateless factory
 * instance. Both get() and the static provide() return KeyModule.provide() after a not-null check.
 */
package xyz.calvevan.ui.profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnonymousAccountViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AnonymousAccountViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AnonymousAccountViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class defers creating INSTANCE until create() is first called.
   */
  private static final class InstanceHolder {
    private static final AnonymousAccountViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AnonymousAccountViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
