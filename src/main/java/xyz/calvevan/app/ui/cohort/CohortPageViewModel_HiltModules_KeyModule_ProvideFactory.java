/*
 * Exposes CohortPageViewModel_HiltModules.KeyModule.provide as a Factory<Boolean>; get and provide
 * forward to it, and create returns one shared instance.
 */
package xyz.calvevan.app.ui.cohort;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CohortPageViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CohortPageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The JVM initializes the holder class on the first call to create, so the single instance is
    // built lazily.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CohortPageViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final CohortPageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CohortPageViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
