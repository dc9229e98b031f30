/*
 * Builds DailyChallengeLeaderboardViewModel instances from a SavedStateHandle, a UserRepository, a
 * DailyChallengeRepository, a PathRepository and a StreakRepository. Providers for these five are
 * captured at construction; get resolves them and passes the values to newInstance, which calls
 * the view model constructor. The static create mirrors the constructor, and newInstance serves
 * callers that already hold resolved dependencies.
 */
package xyz.calvevan.ui.challenge;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.calvevan.repo.DailyChallengeRepository;
import xyz.calvevan.repo.PathRepository;
import xyz.calvevan.repo.StreakRepository;
import xyz.calvevan.repo.UserRepository;

public final class DailyChallengeLeaderboardViewModel_Factory implements Factory<DailyChallengeLeaderboardViewModel> {
  /**
   * Each provider field is read only inside get, so dependencies are resolved lazily and never
   * while the factory itself is being built.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<DailyChallengeRepository> dailyChallengeRepositoryProvider;

  private final Provider<PathRepository> pathRepositoryProvider;

  private final Provider<StreakRepository> streakRepositoryProvider;

  public DailyChallengeLeaderboardViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<DailyChallengeRepository> dailyChallengeRepositoryProvider,
      Provider<PathRepository> pathRepositoryProvider,
      Provider<StreakRepository> streakRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.dailyChallengeRepositoryProvider = dailyChallengeRepositoryProvider;
    this.pathRepositoryProvider = pathRepositoryProvider;
    this.streakRepositoryProvider = streakRepositoryProvider;
  }

  @Override
  public DailyChallengeLeaderboardViewModel get() {
    // Each get makes five provider calls and returns one new view model. The argument order here
    // must match newInstance, where UserRepository comes second and StreakRepository last.
    return newInstance(savedStateHandleProvider.get(), userRepositoryProvider.get(), dailyChallengeRepositoryProvider.get(), pathRepositoryProvider.get(), streakRepositoryProvider.get());
  }

  public static DailyChallengeLeaderboardViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<DailyChallengeRepository> dailyChallengeRepositoryProvider,
      Provider<PathRepository> pathRepositoryProvider,
      Provider<StreakRepository> streakRepositoryProvider) {
    return new DailyChallengeLeaderboardViewModel_Factory(savedStateHandleProvider, userRepositoryProvider, dailyChallengeRepositoryProvider, pathRepositoryProvider, streakRepositoryProvider);
  }

  public static DailyChallengeLeaderboardViewModel newInstance(SavedStateHandle savedStateHandle,
      UserRepository userRepository, DailyChallengeRepository dailyChallengeRepository,
      PathRepository pathRepository, StreakRepository streakRepository) {
    // Arguments are passed to the constructor by position, so changing its parameter list means
    // updating this call, create and get together.
    return new DailyChallengeLeaderboardViewModel(savedStateHandle, userRepository, dailyChallengeRepository, pathRepository, streakRepository);
  }
}
