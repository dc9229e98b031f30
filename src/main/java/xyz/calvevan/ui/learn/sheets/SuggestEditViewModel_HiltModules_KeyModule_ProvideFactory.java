/*
 * Delivers SuggestEditViewModel's key string from KeyModule through a Dagger Factory backed by one
 * lazily created shared instance.
 */
package xyz.calvevan.ui.learn.sheets;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SuggestEditViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SuggestEditViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Wraps the call in Dagger's provides null check, which throws if the name came back null.
    return Preconditions.checkNotNullFromProvides(SuggestEditViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SuggestEditViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SuggestEditViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
