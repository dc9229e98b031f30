/*
 * Builds LoadPathwaysViewModel instances for Dagger from one stored WorkManager provider. get()
 * fetches the WorkManager and passes it to newInstance, which calls the constructor, so each get()
 * returns a new view model.
 */
package xyz.calvevan.ui.profile;

import androidx.work.WorkManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadPathwaysViewModel_Factory implements Factory<LoadPathwaysViewModel> {
  private final Provider<WorkManager> workManagerProvider;

  public LoadPathwaysViewModel_Factory(Provider<WorkManager> workManagerProvider) {
    this.workManagerProvider = workManagerProvider;
  }

  @Override
  public LoadPathwaysViewModel get() {
    return newInstance(workManagerProvider.get());
  }

  public static LoadPathwaysViewModel_Factory create(Provider<WorkManager> workManagerProvider) {
    return new LoadPathwaysViewModel_Factory(workManagerProvider);
  }

  /**
   * Passes the WorkManager through unchecked.
   */
  public static LoadPathwaysViewModel newInstance(WorkManager workManager) {
    return new LoadPathwaysViewModel(workManager);
  }
}
