/*
 * Exposes KeyModule's key string through a Dagger Factory. Both get and the static provide
 * delegate to KeyModule.provide. Because the factory holds no state, create returns one shared
 * instance from a lazily initialised holder class.
 */
package xyz.calvevan.ui.store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StoreOfKnowledgeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static StoreOfKnowledgeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the provides method returns null, so a null key fails
    // here instead of entering the key set.
    return Preconditions.checkNotNullFromProvides(StoreOfKnowledgeViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final StoreOfKnowledgeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StoreOfKnowledgeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
