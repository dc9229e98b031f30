/*
 * Builds MainNavigationViewModel by calling its constructor directly, with no module method, so
 * there is no null check: get() resolves a SyncRepo, the API client and the AccountDatabase and
 * passes them to newInstance. The constructor and create() store the three providers; newInstance
 * is static, so code that already holds the dependencies can build the view model without
 * providers.
 */
package xyz.calvevan.app.navigation;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.calvevan.api.client.CalvevanApiClient;
import xyz.calvevan.app.data.SyncRepo;
import xyz.calvevan.data.AccountDatabase;

public final class MainNavigationViewModel_Factory implements Factory<MainNavigationViewModel> {
  private final Provider<SyncRepo> syncRepoProvider;

  private final Provider<CalvevanApiClient> apiProvider;

  private final Provider<AccountDatabase> accountDatabaseProvider;

  public MainNavigationViewModel_Factory(Provider<SyncRepo> syncRepoProvider,
      Provider<CalvevanApiClient> apiProvider, Provider<AccountDatabase> accountDatabaseProvider) {
    this.syncRepoProvider = syncRepoProvider;
    this.apiProvider = apiProvider;
    this.accountDatabaseProvider = accountDatabaseProvider;
  }

  @Override
  public MainNavigationViewModel get() {
    // Each get() yields a fresh view model, since newInstance always calls the constructor and
    // nothing is cached here.
    return newInstance(syncRepoProvider.get(), apiProvider.get(), accountDatabaseProvider.get());
  }

  public static MainNavigationViewModel_Factory create(Provider<SyncRepo> syncRepoProvider,
      Provider<CalvevanApiClient> apiProvider, Provider<AccountDatabase> accountDatabaseProvider) {
    return new MainNavigationViewModel_Factory(syncRepoProvider, apiProvider, accountDatabaseProvider);
  }

  public static MainNavigationViewModel newInstance(SyncRepo syncRepo, CalvevanApiClient api,
      AccountDatabase accountDatabase) {
    return new MainNavigationViewModel(syncRepo, api, accountDatabase);
  }
}
