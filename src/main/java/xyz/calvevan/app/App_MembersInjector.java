/*
 * Injects the WorkManager Configuration into App by reading it once from a provider and writing it
 * straight into App's workManagerConfiguration field.
 */
package xyz.calvevan.app;

import androidx.work.Configuration;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class App_MembersInjector implements MembersInjector<App> {
  private final Provider<Configuration> workManagerConfigurationProvider;

  public App_MembersInjector(Provider<Configuration> workManagerConfigurationProvider) {
    this.workManagerConfigurationProvider = workManagerConfigurationProvider;
  }

  public static MembersInjector<App> create(
      Provider<Configuration> workManagerConfigurationProvider) {
    return new App_MembersInjector(workManagerConfigurationProvider);
  }

  @Override
  public void injectMembers(App instance) {
    injectWorkManagerConfiguration(instance, workManagerConfigurationProvider.get());
  }

  public static void injectWorkManagerConfiguration(App instance,
      Configuration workManagerConfiguration) {
    // This is a direct field write from the same package, so the field in App cannot be private.
    // Renaming it or narrowing its visibility breaks this class.
    instance.workManagerConfiguration = workManagerConfiguration;
  }
}
