/*
 * Exposes the EditsViewModel key string as a Factory<String>. The value comes from
 * KeyModule.provide() and passes a null check that throws on null.
 */
package xyz.calvevan.ui.edits;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EditsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(EditsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class defers creating INSTANCE until create() first loads it, and the same object
   * is reused after that.
   */
  private static final class InstanceHolder {
    private static final EditsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EditsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
