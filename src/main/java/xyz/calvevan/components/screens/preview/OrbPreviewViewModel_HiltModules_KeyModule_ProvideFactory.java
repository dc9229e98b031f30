/*
 * Wraps KeyModule.provide() in a Factory<Boolean> whose get() boxes the marker value. It carries
 * no state, so create() always returns the single held instance.
 */
package xyz.calvevan.components.screens.preview;

import dagger.internal.Factory;

public final class OrbPreviewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OrbPreviewViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OrbPreviewViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Class initialization of this holder happens once, on the first create() call, which gives
     * every caller the same factory.
     */
    private static final OrbPreviewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OrbPreviewViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
