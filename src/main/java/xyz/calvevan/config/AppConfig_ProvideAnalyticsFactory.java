/*
 * Supplies Analytics by resolving a PreferenceProvider and passing it to
 * AppConfig.provideAnalytics. Each get repeats both the lookup and the module call.
 */
package xyz.calvevan.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import xyz.calvevan.util.Analytics;
import xyz.calvevan.util.PreferenceProvider;

public final class AppConfig_ProvideAnalyticsFactory implements Factory<Analytics> {
  private final AppConfig module;

  private final Provider<PreferenceProvider> preferenceProvider;

  public AppConfig_ProvideAnalyticsFactory(AppConfig module,
      Provider<PreferenceProvider> preferenceProvider) {
    this.module = module;
    this.preferenceProvider = preferenceProvider;
  }

  @Override
  public Analytics get() {
    // The preference provider is resolved only when Analytics is requested, not when this factory
    // is built.
    return provideAnalytics(module, preferenceProvider.get());
  }

  public static AppConfig_ProvideAnalyticsFactory create(AppConfig module,
      Provider<PreferenceProvider> preferenceProvider) {
    return new AppConfig_ProvideAnalyticsFactory(module, preferenceProvider);
  }

  public static Analytics provideAnalytics(AppConfig instance, PreferenceProvider preferenceProvider) {
    // If the module returns null, this throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAnalytics(preferenceProvider));
  }
}
