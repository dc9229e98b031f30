/*
 * Supplies ChallengeRepo by calling DataConfig.provideChallengeRepo with the API client, both the
 * account and content databases, the local file cache, WorkManager and a Clock. The six providers
 * are stored when the factory is built and read only in get, which passes their values to the
 * static helper. That helper can also be called with ready objects, and it raises
 * NullPointerException when the module returns null.
 */
package xyz.calvevan.data.config;

import androidx.work.WorkManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.time.Clock;

import javax.inject.Provider;

import xyz.calvevan.api.client.CalvevanApiClient;
import xyz.calvevan.data.AccountDatabase;
import xyz.calvevan.data.ContentDatabase;
import xyz.calvevan.data.cache.LocalFileCache;
import xyz.calvevan.data.repo.ChallengeRepo;

public final class DataConfig_ProvideChallengeRepoFactory implements Factory<ChallengeRepo> {
  /**
   * Configuration instance whose method builds the repository; the static helper takes it as an
   * explicit argument so it can run without a factory.
   */
  private final DataConfig module;

  private final Provider<CalvevanApiClient> calvevanApiClientProvider;

  /**
   * The account and content databases arrive through separate providers, and the module call
   * receives them in this order, account first.
   */
  private final Provider<AccountDatabase> accountDbProvider;

  private final Provider<ContentDatabase> contentDbProvider;

  private final Provider<LocalFileCache> localFileCacheProvider;

  private final Provider<WorkManager> workManagerProvider;

  private final Provider<Clock> clockProvider;

  public DataConfig_ProvideChallengeRepoFactory(DataConfig module,
      Provider<CalvevanApiClient> calvevanApiClientProvider, Provider<AccountDatabase> accountDbProvider,
      Provider<ContentDatabase> contentDbProvider,
      Provider<LocalFileCache> localFileCacheProvider, Provider<WorkManager> workManagerProvider,
      Provider<Clock> clockProvider) {
    this.module = module;
    this.calvevanApiClientProvider = calvevanApiClientProvider;
    this.accountDbProvider = accountDbProvider;
    this.contentDbProvider = contentDbProvider;
    this.localFileCacheProvider = localFileCacheProvider;
    this.workManagerProvider = workManagerProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public ChallengeRepo get() {
    // Six provider reads per call, left to right; if one throws, the rest are skipped and the
    // module is not called.
    return provideChallengeRepo(module, calvevanApiClientProvider.get(), accountDbProvider.get(), contentDbProvider.get(), localFileCacheProvider.get(), workManagerProvider.get(), clockProvider.get());
  }

  public static DataConfig_ProvideChallengeRepoFactory create(DataConfig module,
      Provider<CalvevanApiClient> calvevanApiClientProvider, Provider<AccountDatabase> accountDbProvider,
      Provider<ContentDatabase> contentDbProvider,
      Provider<LocalFileCache> localFileCacheProvider, Provider<WorkManager> workManagerProvider,
      Provider<Clock> clockProvider) {
    // Constructs only; no provider is touched until get.
    return new DataConfig_ProvideChallengeRepoFactory(module, calvevanApiClientProvider, accountDbProvider, contentDbProvider, localFileCacheProvider, workManagerProvider, clockProvider);
  }

  public static ChallengeRepo provideChallengeRepo(DataConfig instance,
      CalvevanApiClient calvevanApiClient, AccountDatabase accountDb, ContentDatabase contentDb,
      LocalFileCache localFileCache, WorkManager workManager, Clock clock) {
    return Preconditions.checkNotNullFromProvides(instance.provideChallengeRepo(calvevanApiClient, accountDb, contentDb, localFileCache, workManager, clock));
  }
}
