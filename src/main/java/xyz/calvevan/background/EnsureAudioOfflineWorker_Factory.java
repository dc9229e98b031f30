/*
 * Builds EnsureAudioOfflineWorker instances by combining the per-run context and parameters with a
 * SyncRepo and a FileCache taken from stored providers.
 */
package xyz.calvevan.background;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

import xyz.calvevan.repo.SyncRepo;
import xyz.calvevan.util.FileCache;

public final class EnsureAudioOfflineWorker_Factory {
  private final Provider<SyncRepo> syncRepoProvider;

  private final Provider<FileCache> fileCacheProvider;

  public EnsureAudioOfflineWorker_Factory(Provider<SyncRepo> syncRepoProvider,
      Provider<FileCache> fileCacheProvider) {
    this.syncRepoProvider = syncRepoProvider;
    this.fileCacheProvider = fileCacheProvider;
  }

  /**
   * Calls both providers on every invocation, syncRepo first, then passes everything to
   * newInstance; one new worker object is created per call.
   */
  public EnsureAudioOfflineWorker get(Context appContext, WorkerParameters workerParams) {
    return newInstance(appContext, workerParams, syncRepoProvider.get(), fileCacheProvider.get());
  }

  public static EnsureAudioOfflineWorker_Factory create(Provider<SyncRepo> syncRepoProvider,
      Provider<FileCache> fileCacheProvider) {
    return new EnsureAudioOfflineWorker_Factory(syncRepoProvider, fileCacheProvider);
  }

  /**
   * Plain constructor call that takes every dependency directly, usable without providers;
   * arguments are passed on unchecked.
   */
  public static EnsureAudioOfflineWorker newInstance(Context appContext,
      WorkerParameters workerParams, SyncRepo syncRepo, FileCache fileCache) {
    return new EnsureAudioOfflineWorker(appContext, workerParams, syncRepo, fileCache);
  }
}
