/*
 * Builds CertificationButtonsViewModel instances for Dagger. The constructor and create() only
 * store a Provider for each of the two constructor dependencies. Each get() call asks both
 * providers for a value at that moment and passes them to newInstance, which runs the view model
 * constructor.
 */
package xyz.calvevan.app.ui.map.sessionButtons;

import dagger.internal.Factory;

import java.time.Clock;

import javax.inject.Provider;

import xyz.calvevan.data.AccountDatabase;

public final class CertificationButtonsViewModel_Factory implements Factory<CertificationButtonsViewModel> {
  private final Provider<AccountDatabase> accountDatabaseProvider;

  private final Provider<Clock> clockProvider;

  public CertificationButtonsViewModel_Factory(
      Provider<AccountDatabase> accountDatabaseProvider, Provider<Clock> clockProvider) {
    this.accountDatabaseProvider = accountDatabaseProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public CertificationButtonsViewModel get() {
    // The argument order, database then clock, must match newInstance and the view model
    // constructor. Each call returns a new view model.
    return newInstance(accountDatabaseProvider.get(), clockProvider.get());
  }

  public static CertificationButtonsViewModel_Factory create(
      Provider<AccountDatabase> accountDatabaseProvider, Provider<Clock> clockProvider) {
    return new CertificationButtonsViewModel_Factory(accountDatabaseProvider, clockProvider);
  }

  /**
   * Takes already-resolved dependencies and skips the providers, so callers outside the graph can
   * build the view model directly.
   */
  public static CertificationButtonsViewModel newInstance(AccountDatabase accountDatabase,
      Clock clock) {
    return new CertificationButtonsViewModel(accountDatabase, clock);
  }
}
