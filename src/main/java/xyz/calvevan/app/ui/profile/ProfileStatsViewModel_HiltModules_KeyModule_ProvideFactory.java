/*
 * Returns the constant true that ProfileStatsViewModel's KeyModule contributes. create gives back
 * a single shared factory. get boxes provide's result, which comes from KeyModule.provide.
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
public final class ProfileStatsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ProfileStatsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProfileStatsViewModel_HiltModules.KeyModule.provide();
  }

  // INSTANCE is built on the first read from create and never rebuilt.
  private static final class InstanceHolder {
    private static final ProfileStatsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProfileStatsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
