/*
 * Builds SmartSessionTileUnlockModalViewModel instances for dependency injection. Four providers
 * are stored at construction: account repo, content repo, content database and clock. Each get
 * call draws one value from every provider and passes them to newInstance, which always calls the
 * view model constructor directly. create is a static shortcut for the constructor.
 */
package xyz.calvevan.app.ui.experiments.koins;

import dagger.internal.Factory;

import java.time.Clock;

import javax.inject.Provider;

import xyz.calvevan.data.ContentDatabase;
import xyz.calvevan.data.repo.AccountRepo;
import xyz.calvevan.data.repo.ContentRepo;

public final class SmartSessionTileUnlockModalViewModel_Factory implements Factory<SmartSessionTileUnlockModalViewModel> {
  private final Provider<AccountRepo> accountRepoProvider;

  private final Provider<ContentRepo> contentRepoProvider;

  private final Provider<ContentDatabase> contentDatabaseProvider;

  private final Provider<Clock> clockProvider;

  public SmartSessionTileUnlockModalViewModel_Factory(Provider<AccountRepo> accountRepoProvider,
      Provider<ContentRepo> contentRepoProvider, Provider<ContentDatabase> contentDatabaseProvider,
      Provider<Clock> clockProvider) {
    this.accountRepoProvider = accountRepoProvider;
    this.contentRepoProvider = contentRepoProvider;
    this.contentDatabaseProvider = contentDatabaseProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public SmartSessionTileUnlockModalViewModel get() {
    // Dependencies are pulled at this point rather than cached in fields, so each request resolves
    // them afresh through their providers. The order is account, content, database, then clock.
    return newInstance(accountRepoProvider.get(), contentRepoProvider.get(), contentDatabaseProvider.get(), clockProvider.get());
  }

  public static SmartSessionTileUnlockModalViewModel_Factory create(
      Provider<AccountRepo> accountRepoProvider, Provider<ContentRepo> contentRepoProvider,
      Provider<ContentDatabase> contentDatabaseProvider, Provider<Clock> clockProvider) {
    return new SmartSessionTileUnlockModalViewModel_Factory(accountRepoProvider, contentRepoProvider, contentDatabaseProvider, clockProvider);
  }

  public static SmartSessionTileUnlockModalViewModel newInstance(AccountRepo accountRepo,
      ContentRepo contentRepo, ContentDatabase contentDatabase, Clock clock) {
    // This static method does not touch the providers, so it can build the view model from values
    // a caller already holds.
    return new SmartSessionTileUnlockModalViewModel(accountRepo, contentRepo, contentDatabase, clock);
  }
}
