/*
 * Adapts KeyModule.provide() into a Dagger Factory<Boolean>. Both get() and the static provide()
 * return true, and create() always returns the one instance held in InstanceHolder.
 */
package xyz.calvevan.app.ui.mocks.resultScreens;

import dagger.internal.Factory;

public final class TileCompleteMockViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TileCompleteMockViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TileCompleteMockViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes the holder class on first access, so the single factory instance is
   * created lazily and thread-safely.
   */
  private static final class InstanceHolder {
    private static final TileCompleteMockViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TileCompleteMockViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
