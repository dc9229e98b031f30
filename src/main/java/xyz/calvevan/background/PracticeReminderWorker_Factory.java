/*
 * Creates PracticeReminderWorker instances from a context and worker parameters plus five
 * dependencies: streak, user and item repositories, analytics and a Clock. It keeps one provider
 * per dependency. get resolves all five in constructor order and passes them to the static
 * newInstance. The static create builds a factory from the providers, and newInstance builds a
 * worker from values that are already resolved.
 */
package xyz.calvevan.background;

import android.content.Context;

import androidx.work.WorkerParameters;

import java.time.Clock;

import javax.inject.Provider;

import xyz.calvevan.repo.ItemRepository;
import xyz.calvevan.repo.StreakRepository;
import xyz.calvevan.repo.UserRepository;
import xyz.calvevan.util.Analytics;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PracticeReminderWorker_Factory {
  private final Provider<StreakRepository> streakRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<ItemRepository> itemRepositoryProvider;

  // The worker reads time from whatever Clock this provider yields, which can be a fixed or offset
  // clock rather than the system one.
  private final Provider<Clock> clockProvider;

  public PracticeReminderWorker_Factory(Provider<StreakRepository> streakRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<Analytics> analyticsProvider,
      Provider<ItemRepository> itemRepositoryProvider, Provider<Clock> clockProvider) {
    this.streakRepositoryProvider = streakRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.itemRepositoryProvider = itemRepositoryProvider;
    this.clockProvider = clockProvider;
  }

  // Java evaluates arguments left to right, so the providers are queried in field order, streak
  // repository first and clock last, once per worker built.
  public PracticeReminderWorker get(Context appContext, WorkerParameters workerParams) {
    return newInstance(appContext, workerParams, streakRepositoryProvider.get(), userRepositoryProvider.get(), analyticsProvider.get(), itemRepositoryProvider.get(), clockProvider.get());
  }

  public static PracticeReminderWorker_Factory create(
      Provider<StreakRepository> streakRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<Analytics> analyticsProvider,
      Provider<ItemRepository> itemRepositoryProvider, Provider<Clock> clockProvider) {
    return new PracticeReminderWorker_Factory(streakRepositoryProvider, userRepositoryProvider, analyticsProvider, itemRepositoryProvider, clockProvider);
  }

  // Callers that already hold resolved instances can use this without providers. The parameter
  // order must match the worker constructor exactly, because several parameters sit side by side
  // and are passed through one-to-one.
  public static PracticeReminderWorker newInstance(Context appContext,
      WorkerParameters workerParams, StreakRepository streakRepository,
      UserRepository userRepository, Analytics analytics, ItemRepository itemRepository,
      Clock clock) {
    return new PracticeReminderWorker(appContext, workerParams, streakRepository, userRepository, analytics, itemRepository, clock);
  }
}
