/*
 * Builds HomeNotificationsViewModel from a notification repository provider and a user repository
 * provider. The providers are held unresolved until get(), which reads both and forwards them to
 * newInstance for construction. create is a static alias for the public constructor.
 */
package xyz.calvevan.ui.home;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.calvevan.repo.NotificationRepository;
import xyz.calvevan.repo.UserRepository;

public final class HomeNotificationsViewModel_Factory implements Factory<HomeNotificationsViewModel> {
  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public HomeNotificationsViewModel_Factory(
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public HomeNotificationsViewModel get() {
    // The order is notification repository then user repository, matching the constructor. The two
    // types differ, so swapping them without updating the constructor is a compile error.
    return newInstance(notificationRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static HomeNotificationsViewModel_Factory create(
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new HomeNotificationsViewModel_Factory(notificationRepositoryProvider, userRepositoryProvider);
  }

  /**
   * Builds from resolved values with no provider involved; get() funnels through this method.
   */
  public static HomeNotificationsViewModel newInstance(
      NotificationRepository notificationRepository, UserRepository userRepository) {
    return new HomeNotificationsViewModel(notificationRepository, userRepository);
  }
}
