/*
 * Fills an AlarmTriggeredReceiver's WorkManager and Analytics fields: injectMembers reads one
 * value from each stored provider and passes it to the matching static setter, which assigns the
 * field directly.
 */
package xyz.calvevan.background;

import androidx.work.WorkManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import xyz.calvevan.util.Analytics;

public final class AlarmTriggeredReceiver_MembersInjector implements MembersInjector<AlarmTriggeredReceiver> {
  private final Provider<WorkManager> workManagerProvider;

  private final Provider<Analytics> analyticsProvider;

  public AlarmTriggeredReceiver_MembersInjector(Provider<WorkManager> workManagerProvider,
      Provider<Analytics> analyticsProvider) {
    this.workManagerProvider = workManagerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<AlarmTriggeredReceiver> create(
      Provider<WorkManager> workManagerProvider, Provider<Analytics> analyticsProvider) {
    return new AlarmTriggeredReceiver_MembersInjector(workManagerProvider, analyticsProvider);
  }

  /**
   * Sets workManager before analytics, so if the first provider's get throws, analytics is left as
   * it was. Each call asks both providers again.
   */
  @Override
  public void injectMembers(AlarmTriggeredReceiver instance) {
    injectWorkManager(instance, workManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Direct assignment needs the receiver's field to be non-private; no null check is made.
   */
  public static void injectWorkManager(AlarmTriggeredReceiver instance, WorkManager workManager) {
    instance.workManager = workManager;
  }

  public static void injectAnalytics(AlarmTriggeredReceiver instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
