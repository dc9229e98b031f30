/*
 * Builds InTheNewsViewModel for dependency injection from three providers: an API client, a
 * content database and a file cache. The constructor and create() only store the providers. get()
 * resolves all three on each call, in constructor order, and passes them to newInstance, which
 * calls the view model constructor.
 */
package xyz.calvevan.app.ui.experiments.news;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.calvevan.api.client.CalvevanApiClient;
import xyz.calvevan.data.ContentDatabase;
import xyz.calvevan.data.cache.LocalFileCache;

public final class InTheNewsViewModel_Factory implements Factory<InTheNewsViewModel> {
  private final Provider<CalvevanApiClient> apiClientProvider;

  private final Provider<ContentDatabase> contentDbProvider;

  private final Provider<LocalFileCache> localFileCacheProvider;

  public InTheNewsViewModel_Factory(Provider<CalvevanApiClient> apiClientProvider,
      Provider<ContentDatabase> contentDbProvider, Provider<LocalFileCache> localFileCacheProvider) {
    this.apiClientProvider = apiClientProvider;
    this.contentDbProvider = contentDbProvider;
    this.localFileCacheProvider = localFileCacheProvider;
  }

  @Override
  public InTheNewsViewModel get() {
    // Each call resolves every provider again and builds one new view model; whether instances are
    // shared across calls depends on each provider's scoping.
    return newInstance(apiClientProvider.get(), contentDbProvider.get(), localFileCacheProvider.get());
  }

  public static InTheNewsViewModel_Factory create(Provider<CalvevanApiClient> apiClientProvider,
      Provider<ContentDatabase> contentDbProvider, Provider<LocalFileCache> localFileCacheProvider) {
    return new InTheNewsViewModel_Factory(apiClientProvider, contentDbProvider, localFileCacheProvider);
  }

  public static InTheNewsViewModel newInstance(CalvevanApiClient apiClient, ContentDatabase contentDb,
      LocalFileCache localFileCache) {
    return new InTheNewsViewModel(apiClient, contentDb, localFileCache);
  }
}
