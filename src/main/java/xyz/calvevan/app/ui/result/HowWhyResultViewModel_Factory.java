/*
 * Builds HowWhyResultViewModel objects for Dagger by holding one javax.inject.Provider per
 * constructor dependency. The constructor, or the static create method with the same argument
 * order, stores the six providers. On each get call, every provider is asked for its current
 * value, and the values go to newInstance, which calls the view model constructor. Because
 * newInstance always uses new, each get call returns a distinct view model even when the providers
 * hand back shared dependencies.
 */
package xyz.calvevan.app.ui.result;

import androidx.lifecycle.SavedStateHandle;
import androidx.work.WorkManager;

import dagger.internal.Factory;

import java.time.Clock;

import javax.inject.Provider;

import xyz.calvevan.app.data.SyncRepo;
import xyz.calvevan.data.ContentDatabase;
import xyz.calvevan.data.tools.NotificationManager;

public final class HowWhyResultViewModel_Factory implements Factory<HowWhyResultViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<SyncRepo> syncRepoProvider;

  private final Provider<ContentDatabase> contentDatabaseProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<WorkManager> workManagerProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  /**
   * Only stores the providers and calls none of them, so building the factory is cheap and no
   * dependency is created until get runs.
   */
  public HowWhyResultViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SyncRepo> syncRepoProvider, Provider<ContentDatabase> contentDatabaseProvider,
      Provider<Clock> clockProvider, Provider<WorkManager> workManagerProvider,
      Provider<NotificationManager> notificationManagerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.syncRepoProvider = syncRepoProvider;
    this.contentDatabaseProvider = contentDatabaseProvider;
    this.clockProvider = clockProvider;
    this.workManagerProvider = workManagerProvider;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  @Override
  public HowWhyResultViewModel get() {
    // Providers are read in constructor parameter order. Whether two view models share the same
    // SyncRepo, Clock or WorkManager depends on how those providers are scoped, not on this
    // method.
    return newInstance(savedStateHandleProvider.get(), syncRepoProvider.get(), contentDatabaseProvider.get(), clockProvider.get(), workManagerProvider.get(), notificationManagerProvider.get());
  }

  /**
   * Static counterpart of the constructor that takes the same six providers in the same order,
   * letting the wiring code obtain a factory without calling new itself.
   */
  public static HowWhyResultViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<SyncRepo> syncRepoProvider,
      Provider<ContentDatabase> contentDatabaseProvider, Provider<Clock> clockProvider,
      Provider<WorkManager> workManagerProvider,
      Provider<NotificationManager> notificationManagerProvider) {
    return new HowWhyResultViewModel_Factory(savedStateHandleProvider, syncRepoProvider, contentDatabaseProvider, clockProvider, workManagerProvider, notificationManagerProvider);
  }

  /**
   * Static so that code already holding the six resolved values can build the view model without
   * providers. The parameter order mirrors the HowWhyResultViewModel constructor, so reordering
   * either side would silently swap same-typed arguments only if types matched, and otherwise
   * breaks the call.
   */
  public static HowWhyResultViewModel newInstance(SavedStateHandle savedStateHandle,
      SyncRepo syncRepo, ContentDatabase contentDatabase, Clock clock, WorkManager workManager,
      NotificationManager notificationManager) {
    return new HowWhyResultViewModel(savedStateHandle, syncRepo, contentDatabase, clock, workManager, notificationManager);
  }
}
