/*
 * Supplies CertificationUpdateService through DataConfig.provideCertificationUpdateService, which
 * takes both the account and the content database, plus the local file cache and a Clock. The four
 * values come from providers stored at construction and read only inside get. They then go through
 * the static helper, which throws NullPointerException on a null result.
 */
package xyz.calvevan.data.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.time.Clock;

import javax.inject.Provider;

import xyz.calvevan.data.AccountDatabase;
import xyz.calvevan.data.ContentDatabase;
import xyz.calvevan.data.cache.LocalFileCache;
import xyz.calvevan.data.tools.CertificationUpdateService;

public final class DataConfig_ProvideCertificationUpdateServiceFactory implements Factory<CertificationUpdateService> {
  private final DataConfig module;

  /**
   * The two database providers have distinct types, so the compiler stops one from being passed in
   * place of the other.
   */
  private final Provider<AccountDatabase> accountDatabaseProvider;

  private final Provider<ContentDatabase> contentDatabaseProvider;

  private final Provider<LocalFileCache> localFileCacheProvider;

  private final Provider<Clock> clockProvider;

  public DataConfig_ProvideCertificationUpdateServiceFactory(DataConfig module,
      Provider<AccountDatabase> accountDatabaseProvider,
      Provider<ContentDatabase> contentDatabaseProvider,
      Provider<LocalFileCache> localFileCacheProvider, Provider<Clock> clockProvider) {
    this.module = module;
    this.accountDatabaseProvider = accountDatabaseProvider;
    this.contentDatabaseProvider = contentDatabaseProvider;
    this.localFileCacheProvider = localFileCacheProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public CertificationUpdateService get() {
    // Each get reads all four providers again and calls the module once; no service is cached
    // here.
    return provideCertificationUpdateService(module, accountDatabaseProvider.get(), contentDatabaseProvider.get(), localFileCacheProvider.get(), clockProvider.get());
  }

  public static DataConfig_ProvideCertificationUpdateServiceFactory create(DataConfig module,
      Provider<AccountDatabase> accountDatabaseProvider,
      Provider<ContentDatabase> contentDatabaseProvider,
      Provider<LocalFileCache> localFileCacheProvider, Provider<Clock> clockProvider) {
    // Creation reads nothing, so a provider that would fail only shows it at the first get.
    return new DataConfig_ProvideCertificationUpdateServiceFactory(module, accountDatabaseProvider, contentDatabaseProvider, localFileCacheProvider, clockProvider);
  }

  public static CertificationUpdateService provideCertificationUpdateService(DataConfig instance,
      AccountDatabase accountDatabase, ContentDatabase contentDatabase,
      LocalFileCache localFileCache, Clock clock) {
    return Preconditions.checkNotNullFromProvides(instance.provideCertificationUpdateService(accountDatabase, contentDatabase, localFileCache, clock));
  }
}
