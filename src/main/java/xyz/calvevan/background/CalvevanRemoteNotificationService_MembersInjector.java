/*
 * Fills eight dependency fields of a CalvevanRemoteNotificationService, among them a
 * CoroutineScope, user, item and auth repositories, and WorkManager. The constructor or create
 * stores one Provider per field. injectMembers then calls get on each provider in a fixed order
 * and passes the result to a static setter that assigns the field. The static setters stand alone,
 * so a single field can be set without building the others.
 */
package xyz.calvevan.background;

import androidx.work.WorkManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import xyz.calvevan.repo.AuthRepository;
import xyz.calvevan.repo.ItemRepository;
import xyz.calvevan.repo.UserRepository;
import xyz.calvevan.util.Analytics;
import xyz.calvevan.util.FileCache;
import xyz.calvevan.util.PreferenceProvider;

public final class CalvevanRemoteNotificationService_MembersInjector implements MembersInjector<CalvevanRemoteNotificationService> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<WorkManager> workManagerProvider;

  private final Provider<FileCache> fileCacheProvider;

  /**
   * Supplies the value stored in the service's scope field; like the other providers, it is read
   * only when injectMembers runs.
   */
  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<ItemRepository> itemRepositoryProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * Takes eight Providers of distinct types; the constructor only stores them and calls none of
   * them.
   */
  public CalvevanRemoteNotificationService_MembersInjector(
      Provider<UserRepository> userRepositoryProvider, Provider<WorkManager> workManagerProvider,
      Provider<FileCache> fileCacheProvider, Provider<CoroutineScope> scopeProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<ItemRepository> itemRepositoryProvider, Provider<Analytics> analyticsProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.workManagerProvider = workManagerProvider;
    this.fileCacheProvider = fileCacheProvider;
    this.scopeProvider = scopeProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.preferenceProvider = preferenceProvider;
    this.itemRepositoryProvider = itemRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Static entry point with the same eight parameters in the same order as the constructor; it
   * returns the MembersInjector interface.
   */
  public static MembersInjector<CalvevanRemoteNotificationService> create(
      Provider<UserRepository> userRepositoryProvider, Provider<WorkManager> workManagerProvider,
      Provider<FileCache> fileCacheProvider, Provider<CoroutineScope> scopeProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<ItemRepository> itemRepositoryProvider, Provider<Analytics> analyticsProvider) {
    return new CalvevanRemoteNotificationService_MembersInjector(userRepositoryProvider, workManagerProvider, fileCacheProvider, scopeProvider, authRepositoryProvider, preferenceProvider, itemRepositoryProvider, analyticsProvider);
  }

  /**
   * Fills the fields in this order: user repository, WorkManager, file cache, scope, auth
   * repository, preferences, item repository, analytics. If any get throws, every field before it
   * is already written and every field after it is left as it was. For example, a failure on the
   * scope provider leaves userRepository, workManager and fileCache set, while scope and the four
   * fields after it stay untouched.
   */
  @Override
  public void injectMembers(CalvevanRemoteNotificationService instance) {
    injectUserRepository(instance, userRepositoryProvider.get());
    injectWorkManager(instance, workManagerProvider.get());
    injectFileCache(instance, fileCacheProvider.get());
    injectScope(instance, scopeProvider.get());
    injectAuthRepository(instance, authRepositoryProvider.get());
    injectPreferenceProvider(instance, preferenceProvider.get());
    injectItemRepository(instance, itemRepositoryProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectUserRepository(CalvevanRemoteNotificationService instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectWorkManager(CalvevanRemoteNotificationService instance,
      WorkManager workManager) {
    instance.workManager = workManager;
  }

  public static void injectFileCache(CalvevanRemoteNotificationService instance, FileCache fileCache) {
    instance.fileCache = fileCache;
  }

  /**
   * Assigns the scope exactly as given; a null scope is stored without complaint, as with every
   * other setter here.
   */
  public static void injectScope(CalvevanRemoteNotificationService instance, CoroutineScope scope) {
    instance.scope = scope;
  }

  public static void injectAuthRepository(CalvevanRemoteNotificationService instance,
      AuthRepository authRepository) {
    instance.authRepository = authRepository;
  }

  public static void injectPreferenceProvider(CalvevanRemoteNotificationService instance,
      PreferenceProvider preferenceProvider) {
    instance.preferenceProvider = preferenceProvider;
  }

  public static void injectItemRepository(CalvevanRemoteNotificationService instance,
      ItemRepository itemRepository) {
    instance.itemRepository = itemRepository;
  }

  public static void injectAnalytics(CalvevanRemoteNotificationService instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
