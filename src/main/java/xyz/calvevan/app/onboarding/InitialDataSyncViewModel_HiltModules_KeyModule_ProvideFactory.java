/*
 * Exposes the InitialDataSyncViewModel key-set entry as a Factory<Boolean>. get and provide both
 * forward to InitialDataSyncViewModel_HiltModules.KeyModule.provide, and create returns one shared
 * instance.
 */
package xyz.calvevan.app.onboarding;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InitialDataSyncViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static InitialDataSyncViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is loaded only on the first call to create, so the single instance is
    // created lazily and at most once.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return InitialDataSyncViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final InitialDataSyncViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InitialDataSyncViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
