/*
 * Builds AddCertificationViewModel instances for Dagger by resolving an AccountDatabase, an
 * AccountRepo and a WorkManager from three providers and passing them to the constructor in that
 * order. The static create method only stores the providers. newInstance does the construction
 * from values that are already resolved, so callers holding the dependencies can skip the
 * providers.
 */
package xyz.calvevan.app.ui.profile.certification;

import androidx.work.WorkManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.calvevan.data.AccountDatabase;
import xyz.calvevan.data.repo.AccountRepo;

public final class AddCertificationViewModel_Factory implements Factory<AddCertificationViewModel> {
  /**
   * Providers are kept unresolved, so no dependency is created until get runs.
   */
  private final Provider<AccountDatabase> accountDatabaseProvider;

  private final Provider<AccountRepo> accountRepoProvider;

  private final Provider<WorkManager> wokManagerProvider;

  public AddCertificationViewModel_Factory(Provider<AccountDatabase> accountDatabaseProvider,
      Provider<AccountRepo> accountRepoProvider, Provider<WorkManager> wokManagerProvider) {
    this.accountDatabaseProvider = accountDatabaseProvider;
    this.accountRepoProvider = accountRepoProvider;
    this.wokManagerProvider = wokManagerProvider;
  }

  @Override
  public AddCertificationViewModel get() {
    // Every provider is read again on each call; whether the same instances come back depends on
    // how those providers are scoped, not on this factory.
    return newInstance(accountDatabaseProvider.get(), accountRepoProvider.get(), wokManagerProvider.get());
  }

  public static AddCertificationViewModel_Factory create(
      Provider<AccountDatabase> accountDatabaseProvider, Provider<AccountRepo> accountRepoProvider,
      Provider<WorkManager> wokManagerProvider) {
    return new AddCertificationViewModel_Factory(accountDatabaseProvider, accountRepoProvider, wokManagerProvider);
  }

  public static AddCertificationViewModel newInstance(AccountDatabase accountDatabase,
      AccountRepo accountRepo, WorkManager wokManager) {
    return new AddCertificationViewModel(accountDatabase, accountRepo, wokManager);
  }
}
