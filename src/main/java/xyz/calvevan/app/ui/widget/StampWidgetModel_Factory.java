/*
 * Builds StampWidgetModel instances for the injection graph from providers of the account
 * repository, a java.time.Clock and analytics. On every get() it pulls one value from each and
 * passes them to the constructor. create() wraps the providers, and newInstance() only runs the
 * constructor.
 */
package xyz.calvevan.app.ui.widget;

import dagger.internal.Factory;

import java.time.Clock;

import javax.inject.Provider;

import xyz.calvevan.data.repo.AccountRepo;
import xyz.calvevan.util.analytics.Analytics;

public final class StampWidgetModel_Factory implements Factory<StampWidgetModel> {
  private final Provider<AccountRepo> accountRepoProvider;

  /**
   * The model reads time from whichever Clock is bound, so a fixed clock can replace the system
   * one without any change to the model.
   */
  private final Provider<Clock> clockProvider;

  private final Provider<Analytics> analyticsProvider;

  public StampWidgetModel_Factory(Provider<AccountRepo> accountRepoProvider,
      Provider<Clock> clockProvider, Provider<Analytics> analyticsProvider) {
    this.accountRepoProvider = accountRepoProvider;
    this.clockProvider = clockProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public StampWidgetModel get() {
    // Each call builds a new model. Whether the clock and repositories are shared is decided only
    // by the providers.
    return newInstance(accountRepoProvider.get(), clockProvider.get(), analyticsProvider.get());
  }

  public static StampWidgetModel_Factory create(Provider<AccountRepo> accountRepoProvider,
      Provider<Clock> clockProvider, Provider<Analytics> analyticsProvider) {
    return new StampWidgetModel_Factory(accountRepoProvider, clockProvider, analyticsProvider);
  }

  public static StampWidgetModel newInstance(AccountRepo accountRepo, Clock clock,
      Analytics analytics) {
    return new StampWidgetModel(accountRepo, clock, analytics);
  }
}
