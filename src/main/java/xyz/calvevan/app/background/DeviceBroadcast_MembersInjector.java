/*
 * Fills the single WorkManager field of a DeviceBroadcast after the platform has created the
 * receiver, by reading it from a provider at injection time.
 */
package xyz.calvevan.app.background;

import androidx.work.WorkManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceBroadcast_MembersInjector implements MembersInjector<DeviceBroadcast> {
  private final Provider<WorkManager> workManagerProvider;

  public DeviceBroadcast_MembersInjector(Provider<WorkManager> workManagerProvider) {
    this.workManagerProvider = workManagerProvider;
  }

  public static MembersInjector<DeviceBroadcast> create(Provider<WorkManager> workManagerProvider) {
    return new DeviceBroadcast_MembersInjector(workManagerProvider);
  }

  @Override
  public void injectMembers(DeviceBroadcast instance) {
    // The provider is read on every injection, so each new receiver instance gets the WorkManager
    // current at that moment.
    injectWorkManager(instance, workManagerProvider.get());
  }

  /**
   * Writes the field directly, so DeviceBroadcast.workManager must not be private; null is stored
   * unchanged.
   */
  public static void injectWorkManager(DeviceBroadcast instance, WorkManager workManager) {
    instance.workManager = workManager;
  }
}
