/*
 * Adapts KeyModule.provide() into a Dagger Factory<Boolean>, so get() and the static provide()
 * both yield true. create() hands every caller the same instance from InstanceHolder.
 */
package xyz.calvevan.app.ui.map.shelf;

import dagger.internal.Factory;

public final class PathShelfViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PathShelfViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PathShelfViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialized lazily by the JVM on first access, which makes the shared
   * instance thread-safe without locking.
   */
  private static final class InstanceHolder {
    private static final PathShelfViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PathShelfViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
