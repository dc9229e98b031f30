/*
 * Supplies StreakViewModel instances to Dagger from three providers: the streak repository, a
 * Clock and the item repository. Each get call resolves all three and hands them to newInstance,
 * which calls the constructor. The static create method only wraps providers in a new factory, and
 * nothing else is cached.
 */
package xyz.calvevan.ui.streak;

import dagger.internal.Factory;

import java.time.Clock;

import javax.inject.Provider;

import xyz.calvevan.repo.ItemRepository;
import xyz.calvevan.repo.StreakRepository;

public final class StreakViewModel_Factory implements Factory<StreakViewModel> {
  private final Provider<StreakRepository> streakRepositoryProvider;

  /**
   * This holds the Clock handed to the view model as its appClock argument, so whatever Clock
   * binding the graph supplies is the time source the view model receives.
   */
  private final Provider<Clock> appClockProvider;

  private final Provider<ItemRepository> itemRepositoryProvider;

  public StreakViewModel_Factory(Provider<StreakRepository> streakRepositoryProvider,
      Provider<Clock> appClockProvider, Provider<ItemRepository> itemRepositoryProvider) {
    this.streakRepositoryProvider = streakRepositoryProvider;
    this.appClockProvider = appClockProvider;
    this.itemRepositoryProvider = itemRepositoryProvider;
  }

  @Override
  public StreakViewModel get() {
    // Values are fetched in constructor order: streak repository, clock, then item repository. A
    // fresh view model is built on every call.
    return newInstance(streakRepositoryProvider.get(), appClockProvider.get(), itemRepositoryProvider.get());
  }

  public static StreakViewModel_Factory create(Provider<StreakRepository> streakRepositoryProvider,
      Provider<Clock> appClockProvider, Provider<ItemRepository> itemRepositoryProvider) {
    return new StreakViewModel_Factory(streakRepositoryProvider, appClockProvider, itemRepositoryProvider);
  }

  public static StreakViewModel newInstance(StreakRepository streakRepository, Clock appClock,
      ItemRepository itemRepository) {
    return new StreakViewModel(streakRepository, appClock, itemRepository);
  }
}
