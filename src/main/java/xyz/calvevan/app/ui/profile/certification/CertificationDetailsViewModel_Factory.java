/*
 * Builds CertificationDetailsViewModel instances by resolving a SavedStateHandle, an
 * AccountDatabase, an AccountRepo and a Clock from their providers, then passing them to the
 * constructor in that order. create only stores the four providers and resolves nothing.
 * newInstance does the construction from values the caller has already resolved, so the two paths
 * share one constructor call.
 */
package xyz.calvevan.app.ui.profile.certification;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import java.time.Clock;

import javax.inject.Provider;

import xyz.calvevan.data.AccountDatabase;
import xyz.calvevan.data.repo.AccountRepo;

public final class CertificationDetailsViewModel_Factory implements Factory<CertificationDetailsViewModel> {
  /**
   * Each of the four fields holds a provider rather than a value, so nothing is built until get is
   * called.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AccountDatabase> accountDatabaseProvider;

  private final Provider<AccountRepo> accountRepoProvider;

  private final Provider<Clock> clockProvider;

  public CertificationDetailsViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AccountDatabase> accountDatabaseProvider, Provider<AccountRepo> accountRepoProvider,
      Provider<Clock> clockProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.accountDatabaseProvider = accountDatabaseProvider;
    this.accountRepoProvider = accountRepoProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public CertificationDetailsViewModel get() {
    // All four providers are read on every call, so each new view model receives whatever the
    // providers yield at that moment. Arguments must match the constructor's parameter order.
    return newInstance(savedStateHandleProvider.get(), accountDatabaseProvider.get(), accountRepoProvider.get(), clockProvider.get());
  }

  public static CertificationDetailsViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AccountDatabase> accountDatabaseProvider, Provider<AccountRepo> accountRepoProvider,
      Provider<Clock> clockProvider) {
    return new CertificationDetailsViewModel_Factory(savedStateHandleProvider, accountDatabaseProvider, accountRepoProvider, clockProvider);
  }

  /**
   * Skips the providers entirely; it is useful when the dependencies, including a fixed Clock, are
   * already in hand.
   */
  public static CertificationDetailsViewModel newInstance(SavedStateHandle savedStateHandle,
      AccountDatabase accountDatabase, AccountRepo accountRepo, Clock clock) {
    return new CertificationDetailsViewModel(savedStateHandle, accountDatabase, accountRepo, clock);
  }
}
