/*
 * Creates StreakFreezeWorker instances from the run-time context and worker parameters together
 * with a StreakRepository and an ItemRepository. get pulls both repositories from the stored
 * providers and hands everything to the static newInstance, which calls the constructor. The
 * static create builds the factory from the two providers.
 */
package xyz.calvevan.background;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

import xyz.calvevan.repo.ItemRepository;
import xyz.calvevan.repo.StreakRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StreakFreezeWorker_Factory {
  private final Provider<StreakRepository> streakRepositoryProvider;

  private final Provider<ItemRepository> itemRepositoryProvider;

  public StreakFreezeWorker_Factory(Provider<StreakRepository> streakRepositoryProvider,
      Provider<ItemRepository> itemRepositoryProvider) {
    this.streakRepositoryProvider = streakRepositoryProvider;
    this.itemRepositoryProvider = itemRepositoryProvider;
  }

  // The streak repository is resolved before the item repository, and both are resolved again for
  // every worker built.
  public StreakFreezeWorker get(Context appContext, WorkerParameters workerParams) {
    return newInstance(appContext, workerParams, streakRepositoryProvider.get(), itemRepositoryProvider.get());
  }

  public static StreakFreezeWorker_Factory create(
      Provider<StreakRepository> streakRepositoryProvider,
      Provider<ItemRepository> itemRepositoryProvider) {
    return new StreakFreezeWorker_Factory(streakRepositoryProvider, itemRepositoryProvider);
  }

  // The parameter order must stay aligned with the worker constructor, because values are passed
  // straight through.
  public static StreakFreezeWorker newInstance(Context appContext, WorkerParameters workerParams,
      StreakRepository streakRepository, ItemRepository itemRepository) {
    return new StreakFreezeWorker(appContext, workerParams, streakRepository, itemRepository);
  }
}
