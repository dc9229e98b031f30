/*
 * Produces SurpassableSessionBlockViewModel objects for Dagger, each built around a
 * StreakRepository taken from the provider stored at construction. Both create and the constructor
 * yield a new factory, while newInstance skips providers entirely.
 */
package xyz.calvevan.ui.learn.info;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.calvevan.repo.StreakRepository;

public final class SurpassableSessionBlockViewModel_Factory implements Factory<SurpassableSessionBlockViewModel> {
  private final Provider<StreakRepository> streakRepositoryProvider;

  public SurpassableSessionBlockViewModel_Factory(
      Provider<StreakRepository> streakRepositoryProvider) {
    this.streakRepositoryProvider = streakRepositoryProvider;
  }

  @Override
  public SurpassableSessionBlockViewModel get() {
    // Each call builds a fresh view model, and how the provider is scoped decides whether the
    // repository is shared.
    return newInstance(streakRepositoryProvider.get());
  }

  public static SurpassableSessionBlockViewModel_Factory create(
      Provider<StreakRepository> streakRepositoryProvider) {
    return new SurpassableSessionBlockViewModel_Factory(streakRepositoryProvider);
  }

  public static SurpassableSessionBlockViewModel newInstance(
      StreakRepository streakRepository) {
    return new SurpassableSessionBlockViewModel(streakRepository);
  }
}
