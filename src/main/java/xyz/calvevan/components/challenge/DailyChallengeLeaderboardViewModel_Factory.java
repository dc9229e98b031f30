/*
 * Builds DailyChallengeLeaderboardViewModel instances for Dagger from four Provider fields that
 * are captured once at construction. Each get() call asks every provider for a value and passes
 * the four values to newInstance. newInstance calls the view model constructor with a fixed
 * argument order. create() wraps a set of providers into a new factory, while newInstance() lets a
 * caller that already holds the dependencies build a view model without providers.
 */
package xyz.calvevan.components.challenge;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.calvevan.data.cache.LocalFileCache;
import xyz.calvevan.data.repo.AccountRepo;
import xyz.calvevan.data.repo.ChallengeRepo;

/**
 * Holds no instance of its own, so every view model it returns is built by a separate constructor
 * call.
 */
public final class DailyChallengeLeaderboardViewModel_Factory implements Factory<DailyChallengeLeaderboardViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ChallengeRepo> dailyChallengeRepositoryProvider;

  private final Provider<LocalFileCache> localFileCacheProvider;

  private final Provider<AccountRepo> accountRepoProvider;

  public DailyChallengeLeaderboardViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ChallengeRepo> dailyChallengeRepositoryProvider,
      Provider<LocalFileCache> localFileCacheProvider, Provider<AccountRepo> accountRepoProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.dailyChallengeRepositoryProvider = dailyChallengeRepositoryProvider;
    this.localFileCacheProvider = localFileCacheProvider;
    this.accountRepoProvider = accountRepoProvider;
  }

  @Override
  public DailyChallengeLeaderboardViewModel get() {
    // Providers are queried in constructor-parameter order on every call. Whether two view models
    // share a repository or cache depends on how each provider is scoped, not on this class.
    return newInstance(savedStateHandleProvider.get(), dailyChallengeRepositoryProvider.get(), localFileCacheProvider.get(), accountRepoProvider.get());
  }

  public static DailyChallengeLeaderboardViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ChallengeRepo> dailyChallengeRepositoryProvider,
      Provider<LocalFileCache> localFileCacheProvider, Provider<AccountRepo> accountRepoProvider) {
    return new DailyChallengeLeaderboardViewModel_Factory(savedStateHandleProvider, dailyChallengeRepositoryProvider, localFileCacheProvider, accountRepoProvider);
  }

  /**
   * The four parameter types all differ, so a reordered constructor fails to compile here rather
   * than silently swapping dependencies.
   */
  public static DailyChallengeLeaderboardViewModel newInstance(SavedStateHandle savedStateHandle,
      ChallengeRepo dailyChallengeRepository, LocalFileCache localFileCache,
      AccountRepo accountRepo) {
    return new DailyChallengeLeaderboardViewModel(savedStateHandle, dailyChallengeRepository, localFileCache, accountRepo);
  }
}
