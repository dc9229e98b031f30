/*
 * Fills MainActivity's injected fields. The constructor stores eight providers, and injectMembers
 * resolves each one and writes it into the matching field through a static setter. The static
 * inject methods are public, so one field can be set with an already resolved value. Each field is
 * written by plain assignment from this package, so the fields in MainActivity cannot be private,
 * and renaming one requires changing this class.
 */
package xyz.calvevan.app;

import dagger.MembersInjector;

import java.time.Clock;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import xyz.calvevan.account.auth2.Auth2Repository;
import xyz.calvevan.account.auth2.SessionCookieStorage;
import xyz.calvevan.components.caches.AvatarPartsCache;
import xyz.calvevan.data.cache.LocalContentCache;
import xyz.calvevan.data.cache.LocalFileCache;
import xyz.calvevan.util.analytics.Analytics;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<Auth2Repository> auth2RepositoryProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<LocalContentCache> contentCacheProvider;

  private final Provider<AvatarPartsCache> avatarPartsCacheProvider;

  private final Provider<LocalFileCache> fileCacheProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<SessionCookieStorage> sessionCookieStorageProvider;

  private final Provider<Clock> clockProvider;

  /**
   * Stores providers only, so no dependency is built until injectMembers runs.
   */
  public MainActivity_MembersInjector(Provider<Auth2Repository> auth2RepositoryProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<LocalContentCache> contentCacheProvider,
      Provider<AvatarPartsCache> avatarPartsCacheProvider,
      Provider<LocalFileCache> fileCacheProvider, Provider<Analytics> analyticsProvider,
      Provider<SessionCookieStorage> sessionCookieStorageProvider, Provider<Clock> clockProvider) {
    this.auth2RepositoryProvider = auth2RepositoryProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.contentCacheProvider = contentCacheProvider;
    this.avatarPartsCacheProvider = avatarPartsCacheProvider;
    this.fileCacheProvider = fileCacheProvider;
    this.analyticsProvider = analyticsProvider;
    this.sessionCookieStorageProvider = sessionCookieStorageProvider;
    this.clockProvider = clockProvider;
  }

  /**
   * Returns a new injector on every call. The result is typed as MembersInjector, so callers
   * depend only on injectMembers.
   */
  public static MembersInjector<MainActivity> create(
      Provider<Auth2Repository> auth2RepositoryProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<LocalContentCache> contentCacheProvider,
      Provider<AvatarPartsCache> avatarPartsCacheProvider,
      Provider<LocalFileCache> fileCacheProvider, Provider<Analytics> analyticsProvider,
      Provider<SessionCookieStorage> sessionCookieStorageProvider, Provider<Clock> clockProvider) {
    return new MainActivity_MembersInjector(auth2RepositoryProvider, coroutineScopeProvider, contentCacheProvider, avatarPartsCacheProvider, fileCacheProvider, analyticsProvider, sessionCookieStorageProvider, clockProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Fields are set one after another in this order, and each provider's get() is called once per
    // injection. If a provider throws, the fields after it stay unset while the earlier ones keep
    // their new values.
    injectAuth2Repository(instance, auth2RepositoryProvider.get());
    // The coroutine scope is supplied like any other dependency; this injector neither starts nor
    // cancels it.
    injectCoroutineScope(instance, coroutineScopeProvider.get());
    injectContentCache(instance, contentCacheProvider.get());
    injectAvatarPartsCache(instance, avatarPartsCacheProvider.get());
    injectFileCache(instance, fileCacheProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectSessionCookieStorage(instance, sessionCookieStorageProvider.get());
    // The Clock is taken from the provider rather than read from the system here, so the activity
    // uses whatever time source the graph binds.
    injectClock(instance, clockProvider.get());
  }

  public static void injectAuth2Repository(MainActivity instance, Auth2Repository auth2Repository) {
    // Plain assignment with no null check. Injecting the same activity twice overwrites each field
    // with a freshly resolved value.
    instance.auth2Repository = auth2Repository;
  }

  public static void injectCoroutineScope(MainActivity instance,
      CoroutineScope coroutineScope) {
    instance.coroutineScope = coroutineScope;
  }

  public static void injectContentCache(MainActivity instance, LocalContentCache contentCache) {
    instance.contentCache = contentCache;
  }

  public static void injectAvatarPartsCache(MainActivity instance,
      AvatarPartsCache avatarPartsCache) {
    instance.avatarPartsCache = avatarPartsCache;
  }

  public static void injectFileCache(MainActivity instance, LocalFileCache fileCache) {
    instance.fileCache = fileCache;
  }

  public static void injectAnalytics(MainActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectSessionCookieStorage(MainActivity instance,
      SessionCookieStorage sessionCookieStorage) {
    instance.sessionCookieStorage = sessionCookieStorage;
  }

  public static void injectClock(MainActivity instance, Clock clock) {
    instance.clock = clock;
  }
}
