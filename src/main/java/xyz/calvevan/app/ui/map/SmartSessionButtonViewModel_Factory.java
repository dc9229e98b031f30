/*
 * Builds SmartSessionButtonViewModel instances for dependency injection from six providers:
 * content and account databases, an account repository, preferences, a clock and analytics. get()
 * resolves each provider and passes the results to newInstance, which invokes the constructor.
 * create() wraps the providers in a new factory without resolving any of them. The view model
 * reaches the two databases directly, alongside the account repository.
 */
package xyz.calvevan.app.ui.map;

import dagger.internal.Factory;

import java.time.Clock;

import javax.inject.Provider;

import xyz.calvevan.app.data.db.PreferenceProvider;
import xyz.calvevan.data.AccountDatabase;
import xyz.calvevan.data.ContentDatabase;
import xyz.calvevan.data.repo.AccountRepo;
import xyz.calvevan.util.analytics.Analytics;

public final class SmartSessionButtonViewModel_Factory implements Factory<SmartSessionButtonViewModel> {
  private final Provider<ContentDatabase> contentDatabaseProvider;

  private final Provider<AccountDatabase> accountDatabaseProvider;

  private final Provider<AccountRepo> accountRepoProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<Analytics> analyticsProvider;

  public SmartSessionButtonViewModel_Factory(Provider<ContentDatabase> contentDatabaseProvider,
      Provider<AccountDatabase> accountDatabaseProvider, Provider<AccountRepo> accountRepoProvider,
      Provider<PreferenceProvider> preferenceProvider, Provider<Clock> clockProvider,
      Provider<Analytics> analyticsProvider) {
    this.contentDatabaseProvider = contentDatabaseProvider;
    this.accountDatabaseProvider = accountDatabaseProvider;
    this.accountRepoProvider = accountRepoProvider;
    this.preferenceProvider = preferenceProvider;
    this.clockProvider = clockProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public SmartSessionButtonViewModel get() {
    // Each call queries all six providers in constructor order and returns a new view model. Any
    // exception from a provider stops construction before the constructor runs.
    return newInstance(contentDatabaseProvider.get(), accountDatabaseProvider.get(), accountRepoProvider.get(), preferenceProvider.get(), clockProvider.get(), analyticsProvider.get());
  }

  public static SmartSessionButtonViewModel_Factory create(
      Provider<ContentDatabase> contentDatabaseProvider,
      Provider<AccountDatabase> accountDatabaseProvider,
      Provider<AccountRepo> accountRepoProvider, Provider<PreferenceProvider> preferenceProvider,
      Provider<Clock> clockProvider, Provider<Analytics> analyticsProvider) {
    // Arguments are passed in the same positional order as the constructor, so any change to that
    // order must be made here too.
    return new SmartSessionButtonViewModel_Factory(contentDatabaseProvider, accountDatabaseProvider, accountRepoProvider, preferenceProvider, clockProvider, analyticsProvider);
  }

  public static SmartSessionButtonViewModel newInstance(ContentDatabase contentDatabase,
      AccountDatabase accountDatabase, AccountRepo accountRepo,
      PreferenceProvider preferenceProvider, Clock clock, Analytics analytics) {
    // Clock and Analytics come from the injection graph, so their bindings decide the time read
    // and where events are reported.
    return new SmartSessionButtonViewModel(contentDatabase, accountDatabase, accountRepo, preferenceProvider, clock, analytics);
  }
}
