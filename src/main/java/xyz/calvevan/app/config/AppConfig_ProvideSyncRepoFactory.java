/*
 * Produces the SyncRepo by resolving eight dependencies and passing them to
 * AppConfig.provideSyncRepo, rejecting a null result. These are the API client, the auth
 * repository, WorkManager, the content and account databases, the upgrade service, the preference
 * provider and the clock. The API client dependency pulls in the HTTP client, cookie storage and
 * object mapper chain built by the ApiConfig factories. The static provideSyncRepo lets code that
 * already holds all eight objects build the repository directly.
 */
package xyz.calvevan.app.config;

import androidx.work.WorkManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.time.Clock;

import javax.inject.Provider;

import xyz.calvevan.account.auth2.Auth2Repository;
import xyz.calvevan.api.client.CalvevanApiClient;
import xyz.calvevan.app.data.SyncRepo;
import xyz.calvevan.app.data.db.PreferenceProvider;
import xyz.calvevan.app.data.util.UpgradeService;
import xyz.calvevan.data.AccountDatabase;
import xyz.calvevan.data.ContentDatabase;

/**
 * Holds providers rather than values, so constructing this factory resolves nothing; all work
 * happens in get().
 */
public final class AppConfig_ProvideSyncRepoFactory implements Factory<SyncRepo> {
  private final AppConfig module;

  /**
   * Source of the CalvevanApiClient; resolving it runs the ApiConfig client factory and everything
   * that factory depends on.
   */
  private final Provider<CalvevanApiClient> apiClientProvider;

  private final Provider<Auth2Repository> auth2RepositoryProvider;

  private final Provider<WorkManager> workManagerProvider;

  private final Provider<ContentDatabase> contentDatabaseProvider;

  private final Provider<AccountDatabase> accountDatabaseProvider;

  private final Provider<UpgradeService> upgradeServiceProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<Clock> clockProvider;

  public AppConfig_ProvideSyncRepoFactory(AppConfig module,
      Provider<CalvevanApiClient> apiClientProvider,
      Provider<Auth2Repository> auth2RepositoryProvider,
      Provider<WorkManager> workManagerProvider,
      Provider<ContentDatabase> contentDatabaseProvider,
      Provider<AccountDatabase> accountDatabaseProvider,
      Provider<UpgradeService> upgradeServiceProvider,
      Provider<PreferenceProvider> preferenceProvider, Provider<Clock> clockProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
    this.auth2RepositoryProvider = auth2RepositoryProvider;
    this.workManagerProvider = workManagerProvider;
    this.contentDatabaseProvider = contentDatabaseProvider;
    this.accountDatabaseProvider = accountDatabaseProvider;
    this.upgradeServiceProvider = upgradeServiceProvider;
    this.preferenceProvider = preferenceProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public SyncRepo get() {
    // The providers are resolved left to right in parameter order before provideSyncRepo runs; if
    // any of them throws, the later ones are never asked and no repository is built.
    return provideSyncRepo(module, apiClientProvider.get(), auth2RepositoryProvider.get(), workManagerProvider.get(), contentDatabaseProvider.get(), accountDatabaseProvider.get(), upgradeServiceProvider.get(), preferenceProvider.get(), clockProvider.get());
  }

  public static AppConfig_ProvideSyncRepoFactory create(AppConfig module,
      Provider<CalvevanApiClient> apiClientProvider,
      Provider<Auth2Repository> auth2RepositoryProvider,
      Provider<WorkManager> workManagerProvider,
      Provider<ContentDatabase> contentDatabaseProvider,
      Provider<AccountDatabase> accountDatabaseProvider,
      Provider<UpgradeService> upgradeServiceProvider,
      Provider<PreferenceProvider> preferenceProvider, Provider<Clock> clockProvider) {
    // Argument order must follow the constructor exactly; the two database providers and the
    // others differ only by type parameter, so a mismatch shows up as a compile error rather than
    // wrong wiring.
    return new AppConfig_ProvideSyncRepoFactory(module, apiClientProvider, auth2RepositoryProvider, workManagerProvider, contentDatabaseProvider, accountDatabaseProvider, upgradeServiceProvider, preferenceProvider, clockProvider);
  }

  /**
   * Forwards the eight arguments in the order AppConfig.provideSyncRepo declares them; a null
   * result makes checkNotNullFromProvides throw a NullPointerException instead of returning null.
   */
  public static SyncRepo provideSyncRepo(AppConfig instance, CalvevanApiClient apiClient,
      Auth2Repository auth2Repository, WorkManager workManager, ContentDatabase contentDatabase,
      AccountDatabase accountDatabase, UpgradeService upgradeService,
      PreferenceProvider preferenceProvider, Clock clock) {
    return Preconditions.checkNotNullFromProvides(instance.provideSyncRepo(apiClient, auth2Repository, workManager, contentDatabase, accountDatabase, upgradeService, preferenceProvider, clock));
  }
}
