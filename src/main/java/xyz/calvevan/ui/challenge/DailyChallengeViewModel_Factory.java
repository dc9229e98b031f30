/*
 * Builds DailyChallengeViewModel instances from a DailyChallengeRepository, a PathRepository,
 * Analytics, a SyncRepo and a UserRepository. The constructor keeps a Provider for each; get
 * resolves all five and hands them to newInstance, which calls the view model constructor. create
 * is the static equivalent of the constructor, and newInstance accepts already resolved
 * dependencies directly.
 */
package xyz.calvevan.ui.challenge;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.calvevan.repo.DailyChallengeRepository;
import xyz.calvevan.repo.PathRepository;
import xyz.calvevan.repo.SyncRepo;
import xyz.calvevan.repo.UserRepository;
import xyz.calvevan.util.Analytics;

public final class DailyChallengeViewModel_Factory implements Factory<DailyChallengeViewModel> {
  private final Provider<DailyChallengeRepository> dailyChallengeRepositoryProvider;

  private final Provider<PathRepository> pathRepositoryProvider;

  /**
   * Analytics is injected like the repositories, so each view model built here gets the Analytics
   * instance its provider returns at get time.
   */
  private final Provider<Analytics> analyticsProvider;

  private final Provider<SyncRepo> syncRepoProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public DailyChallengeViewModel_Factory(
      Provider<DailyChallengeRepository> dailyChallengeRepositoryProvider,
      Provider<PathRepository> pathRepositoryProvider, Provider<Analytics> analyticsProvider,
      Provider<SyncRepo> syncRepoProvider, Provider<UserRepository> userRepositoryProvider) {
    this.dailyChallengeRepositoryProvider = dailyChallengeRepositoryProvider;
    this.pathRepositoryProvider = pathRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.syncRepoProvider = syncRepoProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public DailyChallengeViewModel get() {
    // Every get queries all five providers in declaration order and returns a fresh view model, so
    // this factory itself caches nothing.
    return newInstance(dailyChallengeRepositoryProvider.get(), pathRepositoryProvider.get(), analyticsProvider.get(), syncRepoProvider.get(), userRepositoryProvider.get());
  }

  public static DailyChallengeViewModel_Factory create(
      Provider<DailyChallengeRepository> dailyChallengeRepositoryProvider,
      Provider<PathRepository> pathRepositoryProvider, Provider<Analytics> analyticsProvider,
      Provider<SyncRepo> syncRepoProvider, Provider<UserRepository> userRepositoryProvider) {
    return new DailyChallengeViewModel_Factory(dailyChallengeRepositoryProvider, pathRepositoryProvider, analyticsProvider, syncRepoProvider, userRepositoryProvider);
  }

  public static DailyChallengeViewModel newInstance(
      DailyChallengeRepository dailyChallengeRepository, PathRepository pathRepository,
      Analytics analytics, SyncRepo syncRepo, UserRepository userRepository) {
    // This positional call must stay in step with the parameter order of the
    // DailyChallengeViewModel constructor.
    return new DailyChallengeViewModel(dailyChallengeRepository, pathRepository, analytics, syncRepo, userRepository);
  }
}
