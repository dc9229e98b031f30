/*
 * Fills the six dependency fields of a MainActivity. The constructor or create stores one Provider
 * per dependency, and injectMembers takes a value from each one. It hands each value to a static
 * setter that writes the field directly. The static setters can also be called on their own to set
 * one field without any Provider. Values are stored exactly as received, with no null check.
 */
package xyz.calvevan;

import androidx.work.WorkManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import xyz.calvevan.repo.UserRepository;
import xyz.calvevan.util.Analytics;
import xyz.calvevan.util.AvatarPartsCache;
import xyz.calvevan.util.FileCache;
import xyz.calvevan.util.PreferenceProvider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<FileCache> fileCacheProvider;

  private final Provider<AvatarPartsCache> avatarPartsCacheProvider;

  private final Provider<WorkManager> workManagerProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Stores the providers without calling them, so no dependency is requested until injectMembers
   * runs.
   */
  public MainActivity_MembersInjector(Provider<FileCache> fileCacheProvider,
      Provider<AvatarPartsCache> avatarPartsCacheProvider,
      Provider<WorkManager> workManagerProvider, Provider<Analytics> analyticsProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.fileCacheProvider = fileCacheProvider;
    this.avatarPartsCacheProvider = avatarPartsCacheProvider;
    this.workManagerProvider = workManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.preferenceProvider = preferenceProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  /**
   * Static entry point with the same argument order as the constructor; it returns the
   * MembersInjector interface, so callers need not name this class.
   */
  public static MembersInjector<MainActivity> create(Provider<FileCache> fileCacheProvider,
      Provider<AvatarPartsCache> avatarPartsCacheProvider,
      Provider<WorkManager> workManagerProvider, Provider<Analytics> analyticsProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new MainActivity_MembersInjector(fileCacheProvider, avatarPartsCacheProvider, workManagerProvider, analyticsProvider, preferenceProvider, userRepositoryProvider);
  }

  /**
   * Calls get on each provider once per call, in field order. If one get throws, the fields
   * already written stay set and the later ones are left as they were. Calling it again asks the
   * providers again and overwrites every field.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    injectFileCache(instance, fileCacheProvider.get());
    injectAvatarPartsCache(instance, avatarPartsCacheProvider.get());
    injectWorkManager(instance, workManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectPreferenceProvider(instance, preferenceProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  /**
   * Writes the field directly, so MainActivity must keep fileCache visible to this package rather
   * than private; the other setters below have the same requirement.
   */
  public static void injectFileCache(MainActivity instance, FileCache fileCache) {
    instance.fileCache = fileCache;
  }

  public static void injectAvatarPartsCache(MainActivity instance,
      AvatarPartsCache avatarPartsCache) {
    instance.avatarPartsCache = avatarPartsCache;
  }

  public static void injectWorkManager(MainActivity instance, WorkManager workManager) {
    instance.workManager = workManager;
  }

  public static void injectAnalytics(MainActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectPreferenceProvider(MainActivity instance,
      PreferenceProvider preferenceProvider) {
    instance.preferenceProvider = preferenceProvider;
  }

  public static void injectUserRepository(MainActivity instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
