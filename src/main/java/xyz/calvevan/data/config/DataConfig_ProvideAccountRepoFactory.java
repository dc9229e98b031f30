/*
 * Supplies AccountRepo by calling DataConfig.provideAccountRepo with six dependencies: the API
 * client, the account database, the notification manager, the local file cache, WorkManager and a
 * Clock. Each one sits behind its own provider, stored at construction and read only when get
 * runs, so creating this factory touches none of them. The static provideAccountRepo makes the
 * call and rejects a null result with a NullPointerException.
 */
package xyz.calvevan.data.config;

import androidx.work.WorkManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.time.Clock;

import javax.inject.Provider;

import xyz.calvevan.api.client.CalvevanApiClient;
import xyz.calvevan.data.AccountDatabase;
import xyz.calvevan.data.cache.LocalFileCache;
import xyz.calvevan.data.repo.AccountRepo;
import xyz.calvevan.data.tools.NotificationManager;

public final class DataConfig_ProvideAccountRepoFactory implements Factory<AccountRepo> {
  /**
   * The configuration object whose method actually builds the repository.
   */
  private final DataConfig module;

  private final Provider<CalvevanApiClient> calvevanApiClientProvider;

  private final Provider<AccountDatabase> dbProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<LocalFileCache> localFileCacheProvider;

  private final Provider<WorkManager> workManagerProvider;

  private final Provider<Clock> clockProvider;

  public DataConfig_ProvideAccountRepoFactory(DataConfig module,
      Provider<CalvevanApiClient> calvevanApiClientProvider, Provider<AccountDatabase> dbProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<LocalFileCache> localFileCacheProvider, Provider<WorkManager> workManagerProvider,
      Provider<Clock> clockProvider) {
    this.module = module;
    this.calvevanApiClientProvider = calvevanApiClientProvider;
    this.dbProvider = dbProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.localFileCacheProvider = localFileCacheProvider;
    this.workManagerProvider = workManagerProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public AccountRepo get() {
    // Providers are read left to right in argument order before the module runs, so if one throws,
    // the later ones are never read. No repository is kept between calls.
    return provideAccountRepo(module, calvevanApiClientProvider.get(), dbProvider.get(), notificationManagerProvider.get(), localFileCacheProvider.get(), workManagerProvider.get(), clockProvider.get());
  }

  public static DataConfig_ProvideAccountRepoFactory create(DataConfig module,
      Provider<CalvevanApiClient> calvevanApiClientProvider, Provider<AccountDatabase> dbProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<LocalFileCache> localFileCacheProvider, Provider<WorkManager> workManagerProvider,
      Provider<Clock> clockProvider) {
    // Only stores the arguments; no provider is read until get.
    return new DataConfig_ProvideAccountRepoFactory(module, calvevanApiClientProvider, dbProvider, notificationManagerProvider, localFileCacheProvider, workManagerProvider, clockProvider);
  }

  public static AccountRepo provideAccountRepo(DataConfig instance, CalvevanApiClient calvevanApiClient,
      AccountDatabase db, NotificationManager notificationManager, LocalFileCache localFileCache,
      WorkManager workManager, Clock clock) {
    return Preconditions.checkNotNullFromProvides(instance.provideAccountRepo(calvevanApiClient, db, notificationManager, localFileCache, workManager, clock));
  }
}
