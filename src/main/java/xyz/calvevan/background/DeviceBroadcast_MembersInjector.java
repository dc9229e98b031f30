/*
 * Fills a DeviceBroadcast's single WorkManager field: injectMembers reads the stored provider once
 * per call and assigns the value through the static setter.
 */
package xyz.calvevan.background;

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
    injectWorkManager(instance, workManagerProvider.get());
  }

  /**
   * Writes the field directly, so it must not be private in DeviceBroadcast; a null value is
   * stored as is.
   */
  public static void injectWorkManager(DeviceBroadcast instance, WorkManager workManager) {
    instance.workManager = workManager;
  }
}
