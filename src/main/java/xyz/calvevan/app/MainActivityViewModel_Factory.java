/*
 * Creates MainActivityViewModel instances for Dagger. The constructor stores seven providers, and
 * each get() resolves all seven and hands them to the view model constructor through newInstance.
 * Nothing is cached, so every get() call yields a new view model. create() and newInstance are
 * static mirrors of this factory's constructor and of the view model's constructor.
 */
package xyz.calvevan.app;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.calvevan.account.auth2.Auth2Repository;
import xyz.calvevan.api.client.CalvevanApiClient;
import xyz.calvevan.app.data.SyncRepo;
import xyz.calvevan.app.data.db.PreferenceProvider;
import xyz.calvevan.data.AccountDatabase;
import xyz.calvevan.data.repo.AccountRepo;
import xyz.calvevan.util.analytics.Analytics;

public final class MainActivityViewModel_Factory implements Factory<MainActivityViewModel> {
  private final Provider<Auth2Repository> authRepositoryProvider;

  private final Provider<AccountRepo> accountRepoProvider;

  private final Provider<AccountDatabase> accountDatabaseProvider;

  private final Provider<SyncRepo> syncRepoProvider;

  /**
   * Despite its name, this is a Provider wrapping a PreferenceProvider, like the other fields, so
   * its get() returns the PreferenceProvider itself.
   */
  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<CalvevanApiClient> apiProvider;

  /**
   * Only stores the providers and defers resolving them to get(). Constructing the factory
   * therefore builds no dependency.
   */
  public MainActivityViewModel_Factory(Provider<Auth2Repository> authRepositoryProvider,
      Provider<AccountRepo> accountRepoProvider,
      Provider<AccountDatabase> accountDatabaseProvider, Provider<SyncRepo> syncRepoProvider,
      Provider<PreferenceProvider> preferenceProvider, Provider<Analytics> analyticsProvider,
      Provider<CalvevanApiClient> apiProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.accountRepoProvider = accountRepoProvider;
    this.accountDatabaseProvider = accountDatabaseProvider;
    this.syncRepoProvider = syncRepoProvider;
    this.preferenceProvider = preferenceProvider;
    this.analyticsProvider = analyticsProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public MainActivityViewModel get() {
    // Providers are resolved in argument order. If one throws, creation stops before the view
    // model is constructed.
    return newInstance(authRepositoryProvider.get(), accountRepoProvider.get(), accountDatabaseProvider.get(), syncRepoProvider.get(), preferenceProvider.get(), analyticsProvider.get(), apiProvider.get());
  }

  public static MainActivityViewModel_Factory create(
      Provider<Auth2Repository> authRepositoryProvider, Provider<AccountRepo> accountRepoProvider,
      Provider<AccountDatabase> accountDatabaseProvider, Provider<SyncRepo> syncRepoProvider,
      Provider<PreferenceProvider> preferenceProvider, Provider<Analytics> analyticsProvider,
      Provider<CalvevanApiClient> apiProvider) {
    return new MainActivityViewModel_Factory(authRepositoryProvider, accountRepoProvider, accountDatabaseProvider, syncRepoProvider, preferenceProvider, analyticsProvider, apiProvider);
  }

  /**
   * Argument order must match MainActivityViewModel's constructor. Because all seven types differ,
   * a mismatch fails to compile.
   */
  public static MainActivityViewModel newInstance(Auth2Repository authRepository,
      AccountRepo accountRepo, AccountDatabase accountDatabase, SyncRepo syncRepo,
      PreferenceProvider preferenceProvider, Analytics analytics, CalvevanApiClient api) {
    return new MainActivityViewModel(authRepository, accountRepo, accountDatabase, syncRepo, preferenceProvider, analytics, api);
  }
}
