/*
 * Presents VoteViewModel's key string as a stateless Dagger Factory. get and the static provide
 * both delegate to KeyModule.provide, and create returns one shared instance from a lazily loaded
 * holder.
 */
package xyz.calvevan.ui.vote;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VoteViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VoteViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if KeyModule.provide returns null, so a null key cannot be
    // added to the set.
    return Preconditions.checkNotNullFromProvides(VoteViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final VoteViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VoteViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
