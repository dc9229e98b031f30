/*
 * Builds a NotificationViewModel from four dependencies that are held as providers. create wraps
 * the providers in a factory. Each get() call then pulls one value from every provider and passes
 * them to newInstance, which calls the view model constructor directly. The providers are stored
 * once and never replaced, so one factory can build many instances.
 */
package xyz.calvevan.app.ui.notification;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.calvevan.app.data.SyncRepo;
import xyz.calvevan.data.ContentDatabase;
import xyz.calvevan.data.cache.LocalContentCache;
import xyz.calvevan.data.tools.NotificationManager;

@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava",
        "cast",
        "deprecation"
})
public final class NotificationViewModel_Factory implements Factory<NotificationViewModel> {
  // Providers are kept instead of values, so dependencies are obtained when a view model is built,
  // not when the factory is built.
  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<ContentDatabase> contentDatabaseProvider;

  private final Provider<LocalContentCache> localContentCacheProvider;

  private final Provider<SyncRepo> syncRepoProvider;

  public NotificationViewModel_Factory(Provider<NotificationManager> notificationManagerProvider,
      Provider<ContentDatabase> contentDatabaseProvider,
      Provider<LocalContentCache> localContentCacheProvider, Provider<SyncRepo> syncRepoProvider) {
    this.notificationManagerProvider = notificationManagerProvider;
    this.contentDatabaseProvider = contentDatabaseProvider;
    this.localContentCacheProvider = localContentCacheProvider;
    this.syncRepoProvider = syncRepoProvider;
  }

  @Override
  public NotificationViewModel get() {
    // Java evaluates arguments left to right, so the providers are asked in this order:
    // notification manager, content database, local cache, sync repo.
    return newInstance(notificationManagerProvider.get(), contentDatabaseProvider.get(), localContentCacheProvider.get(), syncRepoProvider.get());
  }

  public static NotificationViewModel_Factory create(
      Provider<NotificationManager> notificationManagerProvider,
      Provider<ContentDatabase> contentDatabaseProvider,
      Provider<LocalContentCache> localContentCacheProvider, Provider<SyncRepo> syncRepoProvider) {
    return new NotificationViewModel_Factory(notificationManagerProvider, contentDatabaseProvider, localContentCacheProvider, syncRepoProvider);
  }

  // Takes ready values, so a caller that already holds the four dependencies can build the view
  // model without providers.
  public static NotificationViewModel newInstance(NotificationManager notificationManager,
      ContentDatabase contentDatabase, LocalContentCache localContentCache, SyncRepo syncRepo) {
    return new NotificationViewModel(notificationManager, contentDatabase, localContentCache, syncRepo);
  }
}
