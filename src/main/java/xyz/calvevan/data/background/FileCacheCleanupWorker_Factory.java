/*
 * Creates FileCacheCleanupWorker instances from the per-run context and params, pulling
 * LocalFileCache and Clock from providers at that moment. The constructor and create only store
 * the providers. get does the work and ends in newInstance, which is the bare constructor call.
 */
package xyz.calvevan.data.background;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

import java.time.Clock;
import xyz.calvevan.data.cache.LocalFileCache;

/**
 * Holds providers for the worker's injected dependencies and combines them with the per-run
 * context and params.
 */
public final class FileCacheCleanupWorker_Factory {
  private final Provider<LocalFileCache> localFileCacheProvider;

  private final Provider<Clock> clockProvider;

  public FileCacheCleanupWorker_Factory(Provider<LocalFileCache> localFileCacheProvider,
      Provider<Clock> clockProvider) {
    this.localFileCacheProvider = localFileCacheProvider;
    this.clockProvider = clockProvider;
  }

  public FileCacheCleanupWorker get(Context context, WorkerParameters params) {
    // The providers are asked on every get, so each worker gets whatever instance they return at
    // that time, shared or new depending on how each is bound.
    return newInstance(context, params, localFileCacheProvider.get(), clockProvider.get());
  }

  public static FileCacheCleanupWorker_Factory create(Provider<LocalFileCache> localFileCacheProvider,
      Provider<Clock> clockProvider) {
    return new FileCacheCleanupWorker_Factory(localFileCacheProvider, clockProvider);
  }

  /**
   * The argument order must match the FileCacheCleanupWorker constructor.
   */
  public static FileCacheCleanupWorker newInstance(Context context, WorkerParameters params,
      LocalFileCache localFileCache,
      Clock clock) {
    return new FileCacheCleanupWorker(context, params, localFileCache, clock);
  }
}
