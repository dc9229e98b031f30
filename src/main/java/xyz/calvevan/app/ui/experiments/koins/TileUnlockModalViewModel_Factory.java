/*
 * Builds TileUnlockModalViewModel instances that need a caller-supplied record id as well as
 * injected dependencies. The four providers are stored at construction. get(directoryRecordId)
 * combines the id with one value from each provider and passes them to newInstance, which
 * constructs the view model. Because get takes an argument, this class does not implement Factory
 * and is reached through the assisted factory adapter instead.
 */
package xyz.calvevan.app.ui.experiments.koins;

import java.time.Clock;
import java.util.UUID;

import javax.inject.Provider;

import xyz.calvevan.data.ContentDatabase;
import xyz.calvevan.data.repo.AccountRepo;
import xyz.calvevan.data.repo.ContentRepo;

public final class TileUnlockModalViewModel_Factory {
  private final Provider<AccountRepo> accountRepoProvider;

  private final Provider<ContentRepo> contentRepoProvider;

  private final Provider<ContentDatabase> contentDatabaseProvider;

  private final Provider<Clock> clockProvider;

  public TileUnlockModalViewModel_Factory(Provider<AccountRepo> accountRepoProvider,
      Provider<ContentRepo> contentRepoProvider, Provider<ContentDatabase> contentDatabaseProvider,
      Provider<Clock> clockProvider) {
    this.accountRepoProvider = accountRepoProvider;
    this.contentRepoProvider = contentRepoProvider;
    this.contentDatabaseProvider = contentDatabaseProvider;
    this.clockProvider = clockProvider;
  }

  /**
   * The id comes first, ahead of the injected dependencies, matching the constructor's parameter
   * order. Each call yields a new view model for the given id.
   */
  public TileUnlockModalViewModel get(UUID directoryRecordId) {
    return newInstance(directoryRecordId, accountRepoProvider.get(), contentRepoProvider.get(), contentDatabaseProvider.get(), clockProvider.get());
  }

  public static TileUnlockModalViewModel_Factory create(
      Provider<AccountRepo> accountRepoProvider, Provider<ContentRepo> contentRepoProvider,
      Provider<ContentDatabase> contentDatabaseProvider, Provider<Clock> clockProvider) {
    return new TileUnlockModalViewModel_Factory(accountRepoProvider, contentRepoProvider, contentDatabaseProvider, clockProvider);
  }

  public static TileUnlockModalViewModel newInstance(UUID directoryRecordId, AccountRepo accountRepo,
      ContentRepo contentRepo, ContentDatabase contentDatabase, Clock clock) {
    return new TileUnlockModalViewModel(directoryRecordId, accountRepo, contentRepo, contentDatabase, clock);
  }
}
