/*
 * Builds FeaturedLearnerViewModel for dependency injection from three providers: account database,
 * content database and clock. The constructor and create() only store the providers. get()
 * resolves each one on every call, in constructor order, and passes the results to newInstance,
 * which calls the view model constructor.
 */
package xyz.calvevan.app.ui.experiments.news;

import dagger.internal.Factory;

import java.time.Clock;

import javax.inject.Provider;

import xyz.calvevan.data.AccountDatabase;
import xyz.calvevan.data.ContentDatabase;

public final class FeaturedLearnerViewModel_Factory implements Factory<FeaturedLearnerViewModel> {
  private final Provider<AccountDatabase> accountDatabaseProvider;

  private final Provider<ContentDatabase> contentDatabaseProvider;

  private final Provider<Clock> clockProvider;

  public FeaturedLearnerViewModel_Factory(Provider<AccountDatabase> accountDatabaseProvider,
      Provider<ContentDatabase> contentDatabaseProvider, Provider<Clock> clockProvider) {
    this.accountDatabaseProvider = accountDatabaseProvider;
    this.contentDatabaseProvider = contentDatabaseProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public FeaturedLearnerViewModel get() {
    // Each call makes a new view model; whether the databases and clock are shared between view
    // models depends on the providers' scoping, not on this factory.
    return newInstance(accountDatabaseProvider.get(), contentDatabaseProvider.get(), clockProvider.get());
  }

  public static FeaturedLearnerViewModel_Factory create(
      Provider<AccountDatabase> accountDatabaseProvider,
      Provider<ContentDatabase> contentDatabaseProvider, Provider<Clock> clockProvider) {
    return new FeaturedLearnerViewModel_Factory(accountDatabaseProvider, contentDatabaseProvider, clockProvider);
  }

  public static FeaturedLearnerViewModel newInstance(AccountDatabase accountDatabase,
      ContentDatabase contentDatabase, Clock clock) {
    return new FeaturedLearnerViewModel(accountDatabase, contentDatabase, clock);
  }
}
