/*
 * Supplies the KeyModule key-set entry for MagicLinkViewModel2 as a boxed Boolean that is always
 * true, through one shared factory instance.
 */
package xyz.calvevan.app.ui.settings.parts;

import dagger.internal.Factory;

public final class MagicLinkViewModel2_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MagicLinkViewModel2_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MagicLinkViewModel2_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays creating the single instance until create() first reads it, and class
   * initialization makes that happen once.
   */
  private static final class InstanceHolder {
    private static final MagicLinkViewModel2_HiltModules_KeyModule_ProvideFactory INSTANCE = new MagicLinkViewModel2_HiltModules_KeyModule_ProvideFactory();
  }
}
