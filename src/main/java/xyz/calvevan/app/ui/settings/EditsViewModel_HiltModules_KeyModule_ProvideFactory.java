/*
 * Wraps KeyModule's constant true marker as a Dagger Factory<Boolean>. The get and provide methods
 * delegate to EditsViewModel_HiltModules.KeyModule.provide, and create returns one shared instance
 * built once by InstanceHolder.
 */
package xyz.calvevan.app.ui.settings;

import dagger.internal.Factory;

public final class EditsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static EditsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EditsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: INSTANCE is created lazily and thread-safely on first access.
   */
  private static final class InstanceHolder {
    private static final EditsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EditsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
