/*
 * Fills the workManager field of an AlarmTriggeredReceiver. injectMembers asks the provider for a
 * WorkManager on each call and passes it to the static injectWorkManager, which assigns the field.
 * The receiver is built first and injected afterwards, so the field is unset until injectMembers
 * runs.
 */
package xyz.calvevan.data.background;

import androidx.work.WorkManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlarmTriggeredReceiver_MembersInjector implements MembersInjector<AlarmTriggeredReceiver> {
  private final Provider<WorkManager> workManagerProvider;

  public AlarmTriggeredReceiver_MembersInjector(Provider<WorkManager> workManagerProvider) {
    this.workManagerProvider = workManagerProvider;
  }

  @Override
  public void injectMembers(AlarmTriggeredReceiver instance) {
    injectWorkManager(instance, workManagerProvider.get());
  }

  public static MembersInjector<AlarmTriggeredReceiver> create(
      Provider<WorkManager> workManagerProvider) {
    return new AlarmTriggeredReceiver_MembersInjector(workManagerProvider);
  }

  public static void injectWorkManager(AlarmTriggeredReceiver instance, WorkManager workManager) {
    // The field is written from another class, so in AlarmTriggeredReceiver it cannot be private.
    instance.workManager = workManager;
  }
}
