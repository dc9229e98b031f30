/*
 * Creates SessionTaskPracticeReminderUiViewModel from four injected dependencies. Unlike the other
 * view model factories in this package, it implements Dagger's Factory, because no caller-supplied
 * argument is needed. get resolves every Provider on each call and hands the results to
 * newInstance, so each call builds a new view model from whatever the Providers return at that
 * moment. create is a static form of the constructor. newInstance can be called directly when the
 * dependencies are already in hand.
 */
package xyz.calvevan.components.session.sessionTasks;

import androidx.work.WorkManager;

import dagger.internal.Factory;

import java.time.Clock;

import javax.inject.Provider;

import xyz.calvevan.data.AccountDatabase;
import xyz.calvevan.util.analytics.Analytics;

public final class SessionTaskPracticeReminderUiViewModel_Factory implements Factory<SessionTaskPracticeReminderUiViewModel> {
  private final Provider<AccountDatabase> accountDatabaseProvider;

  private final Provider<WorkManager> workManagerProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<Clock> clockProvider;

  public SessionTaskPracticeReminderUiViewModel_Factory(
      Provider<AccountDatabase> accountDatabaseProvider,
      Provider<WorkManager> workManagerProvider, Provider<Analytics> analyticsProvider,
      Provider<Clock> clockProvider) {
    this.accountDatabaseProvider = accountDatabaseProvider;
    this.workManagerProvider = workManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public SessionTaskPracticeReminderUiViewModel get() {
    // The argument order must match the view model constructor: database, work manager, analytics,
    // clock.
    return newInstance(accountDatabaseProvider.get(), workManagerProvider.get(), analyticsProvider.get(), clockProvider.get());
  }

  public static SessionTaskPracticeReminderUiViewModel_Factory create(
      Provider<AccountDatabase> accountDatabaseProvider,
      Provider<WorkManager> workManagerProvider, Provider<Analytics> analyticsProvider,
      Provider<Clock> clockProvider) {
    return new SessionTaskPracticeReminderUiViewModel_Factory(accountDatabaseProvider, workManagerProvider, analyticsProvider, clockProvider);
  }

  public static SessionTaskPracticeReminderUiViewModel newInstance(
      AccountDatabase accountDatabase, WorkManager workManager, Analytics analytics, Clock clock) {
    return new SessionTaskPracticeReminderUiViewModel(accountDatabase, workManager, analytics, clock);
  }
}
