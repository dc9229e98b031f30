/*
 * Creates PrecacheSessionImagesWorker instances by joining the run-time context and worker
 * parameters with an AppDatabase and a FileCache. Both dependencies come from stored providers.
 * get resolves them in that order and delegates to the static newInstance, which calls the worker
 * constructor directly. The static create wraps the two providers in a new factory.
 */
package xyz.calvevan.background;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

import xyz.calvevan.repo.db.AppDatabase;
import xyz.calvevan.util.FileCache;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PrecacheSessionImagesWorker_Factory {
  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<FileCache> fileCacheProvider;

  public PrecacheSessionImagesWorker_Factory(Provider<AppDatabase> appDatabaseProvider,
      Provider<FileCache> fileCacheProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
    this.fileCacheProvider = fileCacheProvider;
  }

  // Both providers are queried on every call, database first, so no resolved dependency is kept
  // between workers.
  public PrecacheSessionImagesWorker get(Context appContext, WorkerParameters workerParams) {
    return newInstance(appContext, workerParams, appDatabaseProvider.get(), fileCacheProvider.get());
  }

  public static PrecacheSessionImagesWorker_Factory create(
      Provider<AppDatabase> appDatabaseProvider, Provider<FileCache> fileCacheProvider) {
    return new PrecacheSessionImagesWorker_Factory(appDatabaseProvider, fileCacheProvider);
  }

  public static PrecacheSessionImagesWorker newInstance(Context appContext,
      WorkerParameters workerParams, AppDatabase appDatabase, FileCache fileCache) {
    return new PrecacheSessionImagesWorker(appContext, workerParams, appDatabase, fileCache);
  }
}
