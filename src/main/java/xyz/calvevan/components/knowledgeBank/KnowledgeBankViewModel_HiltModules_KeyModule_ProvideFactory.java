/*
 * Presents KnowledgeBankViewModel_HiltModules.KeyModule.provide() as a Factory<Boolean>; having no
 * state, it is shared as one instance returned by create().
 */
package xyz.calvevan.components.knowledgeBank;

import dagger.internal.Factory;

public final class KnowledgeBankViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static KnowledgeBankViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return KnowledgeBankViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built on first access to this holder, and class initialization guarantees that
   * happens once.
   */
  private static final class InstanceHolder {
    private static final KnowledgeBankViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new KnowledgeBankViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
