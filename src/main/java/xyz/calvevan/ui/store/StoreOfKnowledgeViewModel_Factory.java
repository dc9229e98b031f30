/*
 * Supplies StoreOfKnowledgeViewModel instances to Dagger. It holds one Provider for each of the
 * eight constructor dependencies, and each get call pulls a value from every provider and passes
 * them all to the view model constructor. The static create method wraps a set of providers in a
 * new factory. The static newInstance builds a view model directly from values already in hand.
 * Both paths end in the same constructor call, and the factory keeps no other state.
 */
package xyz.calvevan.ui.store;

import dagger.internal.Factory;

import java.time.Clock;

import javax.inject.Provider;

import xyz.calvevan.repo.PathRepository;
import xyz.calvevan.repo.ReviewRepository;
import xyz.calvevan.repo.StreakRepository;
import xyz.calvevan.repo.TileRepository;
import xyz.calvevan.repo.UserRepository;
import xyz.calvevan.util.PreferenceProvider;
import xyz.calvevan.util.SuperMemo;

public final class StoreOfKnowledgeViewModel_Factory implements Factory<StoreOfKnowledgeViewModel> {
  /**
   * The fields keep providers rather than resolved values, so a dependency is looked up only when
   * get runs. The provider's own scoping decides whether repeated gets share that dependency.
   */
  private final Provider<TileRepository> tileRepositoryProvider;

  private final Provider<PathRepository> pathRepositoryProvider;

  private final Provider<ReviewRepository> reviewRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<StreakRepository> streakRepositoryProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<SuperMemo> superMemoProvider;

  public StoreOfKnowledgeViewModel_Factory(Provider<TileRepository> tileRepositoryProvider,
      Provider<PathRepository> pathRepositoryProvider,
      Provider<ReviewRepository> reviewRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<StreakRepository> streakRepositoryProvider, Provider<Clock> clockProvider,
      Provider<PreferenceProvider> preferenceProvider, Provider<SuperMemo> superMemoProvider) {
    this.tileRepositoryProvider = tileRepositoryProvider;
    this.pathRepositoryProvider = pathRepositoryProvider;
    this.reviewRepositoryProvider = reviewRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.streakRepositoryProvider = streakRepositoryProvider;
    this.clockProvider = clockProvider;
    this.preferenceProvider = preferenceProvider;
    this.superMemoProvider = superMemoProvider;
  }

  @Override
  public StoreOfKnowledgeViewModel get() {
    // Every provider is asked again on each call, and newInstance always calls new, so two gets
    // return two distinct view models even when the providers return shared repositories.
    return newInstance(tileRepositoryProvider.get(), pathRepositoryProvider.get(), reviewRepositoryProvider.get(), userRepositoryProvider.get(), streakRepositoryProvider.get(), clockProvider.get(), preferenceProvider.get(), superMemoProvider.get());
  }

  public static StoreOfKnowledgeViewModel_Factory create(
      Provider<TileRepository> tileRepositoryProvider,
      Provider<PathRepository> pathRepositoryProvider,
      Provider<ReviewRepository> reviewRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<StreakRepository> streakRepositoryProvider, Provider<Clock> clockProvider,
      Provider<PreferenceProvider> preferenceProvider, Provider<SuperMemo> superMemoProvider) {
    return new StoreOfKnowledgeViewModel_Factory(tileRepositoryProvider, pathRepositoryProvider, reviewRepositoryProvider, userRepositoryProvider, streakRepositoryProvider, clockProvider, preferenceProvider, superMemoProvider);
  }

  /**
   * Lets a caller that already holds all eight dependencies build the view model without going
   * through any Provider.
   */
  public static StoreOfKnowledgeViewModel newInstance(TileRepository tileRepository,
      PathRepository pathRepository, ReviewRepository reviewRepository,
      UserRepository userRepository, StreakRepository streakRepository, Clock clock,
      PreferenceProvider preferenceProvider, SuperMemo superMemo) {
    return new StoreOfKnowledgeViewModel(tileRepository, pathRepository, reviewRepository, userRepository, streakRepository, clock, preferenceProvider, superMemo);
  }
}
