/*
 * Provides the CohortFeedViewModel key-set entry as a Factory<Boolean>. get and provide both
 * forward to CohortFeedViewModel_HiltModules.KeyModule.provide, and create returns one shared
 * instance.
 */
package xyz.calvevan.app.ui.cohort;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CohortFeedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CohortFeedViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is initialized on first use, so the shared instance is created lazily and
    // once.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CohortFeedViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final CohortFeedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CohortFeedViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
