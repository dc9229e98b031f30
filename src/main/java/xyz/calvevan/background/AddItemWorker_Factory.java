/*
 * Builds AddItemWorker instances from the per-run context and parameters plus an ItemRepository
 * read from a stored provider.
 */
package xyz.calvevan.background;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

import xyz.calvevan.repo.ItemRepository;

public final class AddItemWorker_Factory {
  private final Provider<ItemRepository> itemRepositoryProvider;

  public AddItemWorker_Factory(Provider<ItemRepository> itemRepositoryProvider) {
    this.itemRepositoryProvider = itemRepositoryProvider;
  }

  /**
   * Requests an ItemRepository from the provider on every call and creates a new worker through
   * newInstance.
   */
  public AddItemWorker get(Context appContext, WorkerParameters workerParams) {
    return newInstance(appContext, workerParams, itemRepositoryProvider.get());
  }

  public static AddItemWorker_Factory create(Provider<ItemRepository> itemRepositoryProvider) {
    return new AddItemWorker_Factory(itemRepositoryProvider);
  }

  /**
   * Constructor path that takes the repository directly, so no provider is needed.
   */
  public static AddItemWorker newInstance(Context appContext, WorkerParameters workerParams,
      ItemRepository itemRepository) {
    return new AddItemWorker(appContext, workerParams, itemRepository);
  }
}
