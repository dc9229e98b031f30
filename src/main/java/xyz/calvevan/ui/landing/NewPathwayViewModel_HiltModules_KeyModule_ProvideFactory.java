/*
 * Wraps KeyModule.provide as a stateless Dagger Factory of String, with one shared instance held
 * in a lazily loaded nested class.
 */
package xyz.calvevan.ui.landing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewPathwayViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static NewPathwayViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(NewPathwayViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Java loads this holder only when create first reads INSTANCE, which gives a single instance
   * without explicit locking.
   */
  private static final class InstanceHolder {
    private static final NewPathwayViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NewPathwayViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
