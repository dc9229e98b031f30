/*
 * Builds DailyChallengeViewModel instances for Dagger from five providers: challenge repo, account
 * repo, file cache, clock and analytics. The providers are stored once in the constructor. Each
 * get() resolves all five and hands them to newInstance, which calls the view model constructor in
 * that same order. create() is the static entry point for building the factory itself, and
 * newInstance() serves callers that already hold concrete dependencies.
 */
package xyz.calvevan.components.challenge;

import dagger.internal.Factory;

import java.time.Clock;

import javax.inject.Provider;

import xyz.calvevan.data.cache.LocalFileCache;
import xyz.calvevan.data.repo.AccountRepo;
import xyz.calvevan.data.repo.ChallengeRepo;
import xyz.calvevan.util.analytics.Analytics;

public final class DailyChallengeViewModel_Factory implements Factory<DailyChallengeViewModel> {
  private final Provider<ChallengeRepo> challengeRepoProvider;

  private final Provider<AccountRepo> accountRepoProvider;

  private final Provider<LocalFileCache> localFileCacheProvider;

  /**
   * Supplying the Clock through a provider lets the wiring substitute a fixed clock, so
   * time-dependent behaviour in the view model can be reproduced.
   */
  private final Provider<Clock> clockProvider;

  private final Provider<Analytics> analyticsProvider;

  public DailyChallengeViewModel_Factory(Provider<ChallengeRepo> challengeRepoProvider,
      Provider<AccountRepo> accountRepoProvider,
      Provider<LocalFileCache> localFileCacheProvider, Provider<Clock> clockProvider,
      Provider<Analytics> analyticsProvider) {
    this.challengeRepoProvider = challengeRepoProvider;
    this.accountRepoProvider = accountRepoProvider;
    this.localFileCacheProvider = localFileCacheProvider;
    this.clockProvider = clockProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public DailyChallengeViewModel get() {
    // No result is cached, so every call yields a distinct view model. Provider scoping alone
    // decides whether the dependencies passed in are shared.
    return newInstance(challengeRepoProvider.get(), accountRepoProvider.get(), localFileCacheProvider.get(), clockProvider.get(), analyticsProvider.get());
  }

  public static DailyChallengeViewModel_Factory create(
      Provider<ChallengeRepo> challengeRepoProvider, Provider<AccountRepo> accountRepoProvider,
      Provider<LocalFileCache> localFileCacheProvider, Provider<Clock> clockProvider,
      Provider<Analytics> analyticsProvider) {
    return new DailyChallengeViewModel_Factory(challengeRepoProvider, accountRepoProvider, localFileCacheProvider, clockProvider, analyticsProvider);
  }

  /**
   * Parameter order must track the DailyChallengeViewModel constructor. All five types differ, so
   * drift shows up as a compile error.
   */
  public static DailyChallengeViewModel newInstance(ChallengeRepo challengeRepo,
      AccountRepo accountRepo, LocalFileCache localFileCache, Clock clock, Analytics analytics) {
    return new DailyChallengeViewModel(challengeRepo, accountRepo, localFileCache, clock, analytics);
  }
}
