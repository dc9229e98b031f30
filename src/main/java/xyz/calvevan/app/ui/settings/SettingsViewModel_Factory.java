/*
 * Builds SettingsViewModel from eight dependencies. The constructor stores one Provider for each.
 * Each get() call pulls a value from every provider and hands them to newInstance, which calls the
 * view model constructor in the same parameter order. create() wraps a set of providers, and
 * newInstance serves callers that already hold the eight objects. A new view model comes from
 * every get(), while sharing of the dependencies is left to the providers.
 */
package xyz.calvevan.app.ui.settings;

import androidx.work.WorkManager;

import dagger.internal.Factory;

import java.time.Clock;

import javax.inject.Provider;

import xyz.calvevan.account.auth2.Auth2Repository;
import xyz.calvevan.api.client.CalvevanApiClient;
import xyz.calvevan.app.data.SyncRepo;
import xyz.calvevan.app.data.db.PreferenceProvider;
import xyz.calvevan.data.repo.AccountRepo;
import xyz.calvevan.util.analytics.Analytics;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<AccountRepo> accountRepoProvider;

  private final Provider<CalvevanApiClient> apiClientProvider;

  private final Provider<Auth2Repository> auth2RepositoryProvider;

  private final Provider<SyncRepo> syncRepoProvider;

  /**
   * Holds a Provider of PreferenceProvider, not a PreferenceProvider itself, so get() must still
   * call .get() on it like the other fields.
   */
  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<WorkManager> workManagerProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<Clock> clockProvider;

  public SettingsViewModel_Factory(Provider<AccountRepo> accountRepoProvider,
      Provider<CalvevanApiClient> apiClientProvider,
      Provider<Auth2Repository> auth2RepositoryProvider, Provider<SyncRepo> syncRepoProvider,
      Provider<PreferenceProvider> preferenceProvider, Provider<WorkManager> workManagerProvider,
      Provider<Analytics> analyticsProvider, Provider<Clock> clockProvider) {
    this.accountRepoProvider = accountRepoProvider;
    this.apiClientProvider = apiClientProvider;
    this.auth2RepositoryProvider = auth2RepositoryProvider;
    this.syncRepoProvider = syncRepoProvider;
    this.preferenceProvider = preferenceProvider;
    this.workManagerProvider = workManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Dependencies are resolved only here, when a view model is requested, not when the factory is
    // built. The eight values must stay in the same order as newInstance's parameters.
    return newInstance(accountRepoProvider.get(), apiClientProvider.get(), auth2RepositoryProvider.get(), syncRepoProvider.get(), preferenceProvider.get(), workManagerProvider.get(), analyticsProvider.get(), clockProvider.get());
  }

  public static SettingsViewModel_Factory create(Provider<AccountRepo> accountRepoProvider,
      Provider<CalvevanApiClient> apiClientProvider,
      Provider<Auth2Repository> auth2RepositoryProvider, Provider<SyncRepo> syncRepoProvider,
      Provider<PreferenceProvider> preferenceProvider, Provider<WorkManager> workManagerProvider,
      Provider<Analytics> analyticsProvider, Provider<Clock> clockProvider) {
    // Does only what the public constructor does, and gives a static entry point that matches the
    // other factories.
    return new SettingsViewModel_Factory(accountRepoProvider, apiClientProvider, auth2RepositoryProvider, syncRepoProvider, preferenceProvider, workManagerProvider, analyticsProvider, clockProvider);
  }

  public static SettingsViewModel newInstance(AccountRepo accountRepo, CalvevanApiClient apiClient,
      Auth2Repository auth2Repository, SyncRepo syncRepo, PreferenceProvider preferenceProvider,
      WorkManager workManager, Analytics analytics, Clock clock) {
    // Lets callers with ready-made dependencies skip the providers and call the constructor
    // directly.
    return new SettingsViewModel(accountRepo, apiClient, auth2Repository, syncRepo, preferenceProvider, workManager, analytics, clock);
  }
}
