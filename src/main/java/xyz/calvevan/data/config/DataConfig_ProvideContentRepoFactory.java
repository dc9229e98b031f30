/*
 * Supplies ContentRepo by calling DataConfig.provideContentRepo with an API client, the content
 * database, a LocalContentCache, an Analytics object and a Clock. Unlike the account and challenge
 * factories, it uses LocalContentCache rather than LocalFileCache and needs neither WorkManager
 * nor the account database. The five providers are read only inside get, and the static helper
 * throws NullPointerException if the module returns null.
 */
package xyz.calvevan.data.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.time.Clock;

import javax.inject.Provider;

import xyz.calvevan.api.client.CalvevanApiClient;
import xyz.calvevan.data.ContentDatabase;
import xyz.calvevan.data.cache.LocalContentCache;
import xyz.calvevan.data.repo.ContentRepo;
import xyz.calvevan.util.analytics.Analytics;

public final class DataConfig_ProvideContentRepoFactory implements Factory<ContentRepo> {
  private final DataConfig module;

  private final Provider<CalvevanApiClient> apiClientProvider;

  private final Provider<ContentDatabase> contentDatabaseProvider;

  private final Provider<LocalContentCache> contentCacheProvider;

  /**
   * Analytics is handed straight to the module method; this class never uses it itself.
   */
  private final Provider<Analytics> analyticsProvider;

  private final Provider<Clock> clockProvider;

  public DataConfig_ProvideContentRepoFactory(DataConfig module,
      Provider<CalvevanApiClient> apiClientProvider,
      Provider<ContentDatabase> contentDatabaseProvider,
      Provider<LocalContentCache> contentCacheProvider, Provider<Analytics> analyticsProvider,
      Provider<Clock> clockProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
    this.contentDatabaseProvider = contentDatabaseProvider;
    this.contentCacheProvider = contentCacheProvider;
    this.analyticsProvider = analyticsProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public ContentRepo get() {
    // Reads all five providers on each call in argument order; an exception from any of them
    // leaves get before the module runs.
    return provideContentRepo(module, apiClientProvider.get(), contentDatabaseProvider.get(), contentCacheProvider.get(), analyticsProvider.get(), clockProvider.get());
  }

  public static DataConfig_ProvideContentRepoFactory create(DataConfig module,
      Provider<CalvevanApiClient> apiClientProvider,
      Provider<ContentDatabase> contentDatabaseProvider,
      Provider<LocalContentCache> contentCacheProvider, Provider<Analytics> analyticsProvider,
      Provider<Clock> clockProvider) {
    return new DataConfig_ProvideContentRepoFactory(module, apiClientProvider, contentDatabaseProvider, contentCacheProvider, analyticsProvider, clockProvider);
  }

  /**
   * Can be called directly with ready values, without going through any provider; the null check
   * is applied either way.
   */
  public static ContentRepo provideContentRepo(DataConfig instance, CalvevanApiClient apiClient,
      ContentDatabase contentDatabase, LocalContentCache contentCache, Analytics analytics,
      Clock clock) {
    return Preconditions.checkNotNullFromProvides(instance.provideContentRepo(apiClient, contentDatabase, contentCache, analytics, clock));
  }
}
