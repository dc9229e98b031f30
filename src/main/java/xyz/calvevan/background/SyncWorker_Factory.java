/*
 * Creates SyncWorker instances, the worker with the widest set of dependencies in this package. It
 * combines the run-time context and worker parameters with seven dependencies: the sync, path,
 * auth and notification repositories, preferences, an upgrade service and a WorkManager. The
 * constructor stores one provider per dependency. get resolves all seven in constructor order and
 * passes them to the static newInstance, which is the only call to the SyncWorker constructor. The
 * static create builds a factory from the providers.
 */
package xyz.calvevan.background;

import android.content.Context;

import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import javax.inject.Provider;

import xyz.calvevan.repo.AuthRepository;
import xyz.calvevan.repo.NotificationRepository;
import xyz.calvevan.repo.PathRepository;
import xyz.calvevan.repo.SyncRepo;
import xyz.calvevan.repo.UpgradeService;
import xyz.calvevan.util.PreferenceProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SyncWorker_Factory {
  private final Provider<SyncRepo> syncRepoProvider;

  private final Provider<PathRepository> pathRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  // This field lacks the Provider suffix the other fields carry, but it is still a javax Provider,
  // and calling get on it yields the PreferenceProvider.
  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<UpgradeService> upgradeServiceProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  // Gives the worker a WorkManager handle, so a running sync can reach WorkManager through this
  // injected instance.
  private final Provider<WorkManager> workManagerProvider;

  public SyncWorker_Factory(Provider<SyncRepo> syncRepoProvider,
      Provider<PathRepository> pathRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<UpgradeService> upgradeServiceProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<WorkManager> workManagerProvider) {
    this.syncRepoProvider = syncRepoProvider;
    this.pathRepositoryProvider = pathRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.preferenceProvider = preferenceProvider;
    this.upgradeServiceProvider = upgradeServiceProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.workManagerProvider = workManagerProvider;
  }

  // Java evaluates arguments left to right, so the seven providers are queried in field order,
  // sync repository first and WorkManager last. They are queried anew on each call, so each worker
  // receives whatever the providers return at that moment.
  public SyncWorker get(Context appContext, WorkerParameters workerParams) {
    return newInstance(appContext, workerParams, syncRepoProvider.get(), pathRepositoryProvider.get(), authRepositoryProvider.get(), preferenceProvider.get(), upgradeServiceProvider.get(), notificationRepositoryProvider.get(), workManagerProvider.get());
  }

  public static SyncWorker_Factory create(Provider<SyncRepo> syncRepoProvider,
      Provider<PathRepository> pathRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<UpgradeService> upgradeServiceProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<WorkManager> workManagerProvider) {
    return new SyncWorker_Factory(syncRepoProvider, pathRepositoryProvider, authRepositoryProvider, preferenceProvider, upgradeServiceProvider, notificationRepositoryProvider, workManagerProvider);
  }

  // Builds the worker from resolved values without touching any provider. The nine parameters must
  // follow the constructor's order exactly, since several of them could be swapped unnoticed only
  // where their types coincide.
  public static SyncWorker newInstance(Context appContext, WorkerParameters workerParams,
      SyncRepo syncRepo, PathRepository pathRepository, AuthRepository authRepository,
      PreferenceProvider preferenceProvider, UpgradeService upgradeService,
      NotificationRepository notificationRepository, WorkManager workManager) {
    return new SyncWorker(appContext, workerParams, syncRepo, pathRepository, authRepository, preferenceProvider, upgradeService, notificationRepository, workManager);
  }
}
