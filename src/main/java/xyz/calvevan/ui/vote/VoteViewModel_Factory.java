/*
 * Supplies VoteViewModel instances to Dagger. It keeps providers for the votes repository, a
 * Clock, the path repository and the streak repository. Each get call resolves all four in
 * constructor order and passes them to newInstance, which calls the constructor, so every call
 * yields a new view model. The static create method wraps an existing set of providers in a new
 * factory. newInstance lets a caller that already holds the four values skip the providers
 * entirely.
 */
package xyz.calvevan.ui.vote;

import dagger.internal.Factory;

import java.time.Clock;

import javax.inject.Provider;

import xyz.calvevan.repo.PathRepository;
import xyz.calvevan.repo.StreakRepository;
import xyz.calvevan.repo.VotesRepository;

public final class VoteViewModel_Factory implements Factory<VoteViewModel> {
  private final Provider<VotesRepository> votesRepositoryProvider;

  /**
   * This Clock is resolved from the graph like the repositories, so the view model receives
   * whatever Clock binding the graph supplies.
   */
  private final Provider<Clock> clockProvider;

  private final Provider<PathRepository> pathRepositoryProvider;

  private final Provider<StreakRepository> streakRepositoryProvider;

  public VoteViewModel_Factory(Provider<VotesRepository> votesRepositoryProvider,
      Provider<Clock> clockProvider, Provider<PathRepository> pathRepositoryProvider,
      Provider<StreakRepository> streakRepositoryProvider) {
    this.votesRepositoryProvider = votesRepositoryProvider;
    this.clockProvider = clockProvider;
    this.pathRepositoryProvider = pathRepositoryProvider;
    this.streakRepositoryProvider = streakRepositoryProvider;
  }

  @Override
  public VoteViewModel get() {
    // The order here is votes repository, clock, path repository, then streak repository. This
    // matches the VoteViewModel constructor's parameters, not the order the imports list them.
    return newInstance(votesRepositoryProvider.get(), clockProvider.get(), pathRepositoryProvider.get(), streakRepositoryProvider.get());
  }

  public static VoteViewModel_Factory create(Provider<VotesRepository> votesRepositoryProvider,
      Provider<Clock> clockProvider, Provider<PathRepository> pathRepositoryProvider,
      Provider<StreakRepository> streakRepositoryProvider) {
    return new VoteViewModel_Factory(votesRepositoryProvider, clockProvider, pathRepositoryProvider, streakRepositoryProvider);
  }

  public static VoteViewModel newInstance(VotesRepository votesRepository, Clock clock,
      PathRepository pathRepository, StreakRepository streakRepository) {
    return new VoteViewModel(votesRepository, clock, pathRepository, streakRepository);
  }
}
