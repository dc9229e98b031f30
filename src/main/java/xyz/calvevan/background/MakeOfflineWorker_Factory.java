/*
 * Builds MakeOfflineWorker objects by combining the two values WorkManager supplies at run time,
 * the context and the worker parameters, with a SyncRepo and an AuthRepository taken from stored
 * providers. The instance method get resolves both dependencies and hands everything to the static
 * newInstance, the single place the worker constructor is called.
 */
package xyz.calvevan.background;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

import xyz.calvevan.repo.AuthRepository;
import xyz.calvevan.repo.SyncRepo;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MakeOfflineWorker_Factory {
  private final Provider<SyncRepo> syncRepoProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public MakeOfflineWorker_Factory(Provider<SyncRepo> syncRepoProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.syncRepoProvider = syncRepoProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  // Each call asks both providers again, SyncRepo first, so each worker receives whatever the
  // providers yield at that moment.
  public MakeOfflineWorker get(Context appContext, WorkerParameters workerParams) {
    return newInstance(appContext, workerParams, syncRepoProvider.get(), authRepositoryProvider.get());
  }

  public static MakeOfflineWorker_Factory create(Provider<SyncRepo> syncRepoProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new MakeOfflineWorker_Factory(syncRepoProvider, authRepositoryProvider);
  }

  public static MakeOfflineWorker newInstance(Context appContext, WorkerParameters workerParams,
      SyncRepo syncRepo, AuthRepository authRepository) {
    return new MakeOfflineWorker(appContext, workerParams, syncRepo, authRepository);
  }
}
