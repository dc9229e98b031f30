/*
 * Builds CacheFeatureImagesWorker instances by joining the two values WorkManager supplies at run
 * time, a Context and WorkerParameters, with a content database, a file cache and a content cache
 * taken from injected providers. get resolves the three providers when it is called and passes all
 * five values to newInstance, which calls the worker constructor. The constructor and create only
 * store the providers, so no dependency is built until a worker is requested.
 */
package xyz.calvevan.data.background;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

import xyz.calvevan.data.ContentDatabase;
import xyz.calvevan.data.cache.LocalContentCache;
import xyz.calvevan.data.cache.LocalFileCache;

public final class CacheFeatureImagesWorker_Factory {
  private final Provider<ContentDatabase> contentDatabaseProvider;

  private final Provider<LocalFileCache> localFileCacheProvider;

  private final Provider<LocalContentCache> localContentCacheProvider;

  public CacheFeatureImagesWorker_Factory(Provider<ContentDatabase> contentDatabaseProvider,
      Provider<LocalFileCache> localFileCacheProvider,
      Provider<LocalContentCache> localContentCacheProvider) {
    this.contentDatabaseProvider = contentDatabaseProvider;
    this.localFileCacheProvider = localFileCacheProvider;
    this.localContentCacheProvider = localContentCacheProvider;
  }

  public CacheFeatureImagesWorker get(Context context, WorkerParameters params) {
    // Providers are resolved on each call, so whether two workers share a cache depends on how
    // each provider is scoped.
    return newInstance(context, params, contentDatabaseProvider.get(), localFileCacheProvider.get(), localContentCacheProvider.get());
  }

  public static CacheFeatureImagesWorker_Factory create(
      Provider<ContentDatabase> contentDatabaseProvider,
      Provider<LocalFileCache> localFileCacheProvider,
      Provider<LocalContentCache> localContentCacheProvider) {
    return new CacheFeatureImagesWorker_Factory(contentDatabaseProvider, localFileCacheProvider, localContentCacheProvider);
  }

  /**
   * The argument order here must match the worker constructor's parameter order.
   */
  public static CacheFeatureImagesWorker newInstance(Context context, WorkerParameters params,
      ContentDatabase contentDatabase, LocalFileCache localFileCache,
      LocalContentCache localContentCache) {
    return new CacheFeatureImagesWorker(context, params, contentDatabase, localFileCache, localContentCache);
  }
}
