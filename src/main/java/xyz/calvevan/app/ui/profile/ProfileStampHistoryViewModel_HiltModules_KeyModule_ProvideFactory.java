/*
 * Supplies the constant true that ProfileStampHistoryViewModel's KeyModule contributes. create
 * always hands out one instance. get boxes provide's result, and provide delegates to
 * KeyModule.provide, so all paths return true.
 */
package xyz.calvevan.app.ui.profile;

import dagger.internal.Factory;

@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava",
        "cast",
        "deprecation"
})
public final class ProfileStampHistoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ProfileStampHistoryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProfileStampHistoryViewModel_HiltModules.KeyModule.provide();
  }

  // The nested holder is initialized on first access, which creates the single factory lazily and
  // only once.
  private static final class InstanceHolder {
    private static final ProfileStampHistoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProfileStampHistoryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
