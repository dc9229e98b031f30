/*
 * Builds AccountMigrationViewModel instances for the dependency graph. The constructor stores
 * three providers, and each call to get takes one value from each provider and passes them to
 * newInstance, which calls the view model constructor. create is a static shorthand for the
 * constructor, and newInstance can be called directly when the API client, Auth2Repository and
 * Analytics are already at hand.
 */
package xyz.calvevan.app.onboarding;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.calvevan.account.auth2.Auth2Repository;
import xyz.calvevan.api.client.CalvevanApiClient;
import xyz.calvevan.util.analytics.Analytics;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AccountMigrationViewModel_Factory implements Factory<AccountMigrationViewModel> {
  private final Provider<CalvevanApiClient> apiProvider;

  private final Provider<Auth2Repository> auth2RepositoryProvider;

  private final Provider<Analytics> analyticsProvider;

  public AccountMigrationViewModel_Factory(Provider<CalvevanApiClient> apiProvider,
      Provider<Auth2Repository> auth2RepositoryProvider,
      Provider<Analytics> analyticsProvider) {
    this.apiProvider = apiProvider;
    this.auth2RepositoryProvider = auth2RepositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public AccountMigrationViewModel get() {
    // Providers are read in the view model's parameter order. Each call builds a new view model;
    // whether the three dependencies are shared across calls depends on how their providers are
    // scoped.
    return newInstance(apiProvider.get(), auth2RepositoryProvider.get(), analyticsProvider.get());
  }

  public static AccountMigrationViewModel_Factory create(
      Provider<CalvevanApiClient> apiProvider, Provider<Auth2Repository> auth2RepositoryProvider,
      Provider<Analytics> analyticsProvider) {
    return new AccountMigrationViewModel_Factory(apiProvider, auth2RepositoryProvider, analyticsProvider);
  }

  public static AccountMigrationViewModel newInstance(CalvevanApiClient api,
      Auth2Repository auth2Repository, Analytics analytics) {
    return new AccountMigrationViewModel(api, auth2Repository, analytics);
  }
}
