/*
 * Builds CalvevanScoreViewModel instances for Dagger from providers of the account database, the
 * content database and a Clock. get() resolves the three providers in constructor order on each
 * call and forwards the values to newInstance. create() and newInstance() are the static entry
 * points for building the factory and the view model.
 */
package xyz.calvevan.components.experiment;

import dagger.internal.Factory;

import java.time.Clock;

import javax.inject.Provider;

import xyz.calvevan.data.AccountDatabase;
import xyz.calvevan.data.ContentDatabase;

public final class CalvevanScoreViewModel_Factory implements Factory<CalvevanScoreViewModel> {
  private final Provider<AccountDatabase> accountDatabaseProvider;

  private final Provider<ContentDatabase> contentDatabaseProvider;

  private final Provider<Clock> clockProvider;

  /**
   * Only stores the providers; none is queried until get() runs.
   */
  public CalvevanScoreViewModel_Factory(Provider<AccountDatabase> accountDatabaseProvider,
      Provider<ContentDatabase> contentDatabaseProvider, Provider<Clock> clockProvider) {
    this.accountDatabaseProvider = accountDatabaseProvider;
    this.contentDatabaseProvider = contentDatabaseProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public CalvevanScoreViewModel get() {
    // Each call builds a new view model. Whether the databases are shared instances depends on the
    // providers' scoping.
    return newInstance(accountDatabaseProvider.get(), contentDatabaseProvider.get(), clockProvider.get());
  }

  public static CalvevanScoreViewModel_Factory create(
      Provider<AccountDatabase> accountDatabaseProvider,
      Provider<ContentDatabase> contentDatabaseProvider, Provider<Clock> clockProvider) {
    return new CalvevanScoreViewModel_Factory(accountDatabaseProvider, contentDatabaseProvider, clockProvider);
  }

  /**
   * Argument order mirrors the view model constructor; the three distinct types make a mismatch a
   * compile error.
   */
  public static CalvevanScoreViewModel newInstance(AccountDatabase accountDatabase,
      ContentDatabase contentDatabase, Clock clock) {
    return new CalvevanScoreViewModel(accountDatabase, contentDatabase, clock);
  }
}
