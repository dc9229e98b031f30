/*
 * Builds AvatarCustomizationViewModel instances for Dagger from four stored providers. get() draws
 * one value from each provider and passes them to newInstance, which invokes the view model
 * constructor. create() wires the providers in from the dependency graph, and newInstance serves
 * callers that already hold the four dependencies.
 */
package xyz.calvevan.ui.profile;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.calvevan.repo.AvatarPartRepository;
import xyz.calvevan.repo.StreakRepository;
import xyz.calvevan.repo.UserRepository;
import xyz.calvevan.util.Analytics;

public final class AvatarCustomizationViewModel_Factory implements Factory<AvatarCustomizationViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AvatarPartRepository> avatarPartRepositoryProvider;

  private final Provider<StreakRepository> streakRepositoryProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * Only stores the providers; nothing is fetched until get() runs.
   */
  public AvatarCustomizationViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<AvatarPartRepository> avatarPartRepositoryProvider,
      Provider<StreakRepository> streakRepositoryProvider, Provider<Analytics> analyticsProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.avatarPartRepositoryProvider = avatarPartRepositoryProvider;
    this.streakRepositoryProvider = streakRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Providers are resolved on each call, not in the constructor, and every call returns a new view
   * model. The argument order here follows newInstance, which follows the constructor.
   */
  @Override
  public AvatarCustomizationViewModel get() {
    return newInstance(userRepositoryProvider.get(), avatarPartRepositoryProvider.get(), streakRepositoryProvider.get(), analyticsProvider.get());
  }

  public static AvatarCustomizationViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<AvatarPartRepository> avatarPartRepositoryProvider,
      Provider<StreakRepository> streakRepositoryProvider, Provider<Analytics> analyticsProvider) {
    return new AvatarCustomizationViewModel_Factory(userRepositoryProvider, avatarPartRepositoryProvider, streakRepositoryProvider, analyticsProvider);
  }

  /**
   * Passes its arguments through unchecked, so nulls reach the constructor as given.
   */
  public static AvatarCustomizationViewModel newInstance(UserRepository userRepository,
      AvatarPartRepository avatarPartRepository, StreakRepository streakRepository,
      Analytics analytics) {
    return new AvatarCustomizationViewModel(userRepository, avatarPartRepository, streakRepository, analytics);
  }
}
