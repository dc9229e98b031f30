/*
 * Supplies SyncViewModel instances to Dagger from three providers: SyncRepo, the user repository
 * and WorkManager. Each get call resolves all three and constructs a new view model through
 * newInstance. The static create method builds a factory around a given set of providers.
 */
package xyz.calvevan.ui.sync;

import androidx.work.WorkManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.calvevan.repo.SyncRepo;
import xyz.calvevan.repo.UserRepository;

public final class SyncViewModel_Factory implements Factory<SyncViewModel> {
  private final Provider<SyncRepo> syncRepoProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * The WorkManager is resolved through a provider like the repositories, so the factory itself
   * never obtains or holds a WorkManager instance.
   */
  private final Provider<WorkManager> workManagerProvider;

  public SyncViewModel_Factory(Provider<SyncRepo> syncRepoProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<WorkManager> workManagerProvider) {
    this.syncRepoProvider = syncRepoProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.workManagerProvider = workManagerProvider;
  }

  @Override
  public SyncViewModel get() {
    // All three providers are queried on every call, in constructor order, and a new view model is
    // returned each time.
    return newInstance(syncRepoProvider.get(), userRepositoryProvider.get(), workManagerProvider.get());
  }

  public static SyncViewModel_Factory create(Provider<SyncRepo> syncRepoProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<WorkManager> workManagerProvider) {
    return new SyncViewModel_Factory(syncRepoProvider, userRepositoryProvider, workManagerProvider);
  }

  public static SyncViewModel newInstance(SyncRepo syncRepo, UserRepository userRepository,
      WorkManager workManager) {
    return new SyncViewModel(syncRepo, userRepository, workManager);
  }
}
