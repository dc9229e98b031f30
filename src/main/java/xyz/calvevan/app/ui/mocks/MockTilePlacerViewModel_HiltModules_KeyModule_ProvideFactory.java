/*
 * Turns KeyModule.provide() into a Dagger Factory<Boolean>. Both get() and the static provide()
 * return true, and create() always gives back the single InstanceHolder instance.
 */
package xyz.calvevan.app.ui.mocks;

import dagger.internal.Factory;

public final class MockTilePlacerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MockTilePlacerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MockTilePlacerViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes the holder class on first use, so the instance is created once and lazily.
   */
  private static final class InstanceHolder {
    private static final MockTilePlacerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MockTilePlacerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
