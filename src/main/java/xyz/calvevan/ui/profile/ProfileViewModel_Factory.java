/*
 * Builds a ProfileViewModel from ten dependencies, each held behind a javax.inject Provider. A
 * caller obtains the factory through create or the constructor, and each call to get asks every
 * provider for a value and hands the ten results to newInstance, which runs the ProfileViewModel
 * constructor. newInstance can also be called alone with dependencies already in hand, bypassing
 * the providers. The only state is the ten final provider references, set once at construction.
 */
package xyz.calvevan.ui.profile;

import androidx.work.WorkManager;

import dagger.internal.Factory;

import java.time.Clock;

import javax.inject.Provider;

import xyz.calvevan.repo.AuthRepository;
import xyz.calvevan.repo.PathRatingRepository;
import xyz.calvevan.repo.PathRepository;
import xyz.calvevan.repo.StreakRepository;
import xyz.calvevan.repo.TileRepository;
import xyz.calvevan.repo.UserRepository;
import xyz.calvevan.util.Analytics;
import xyz.calvevan.util.PreferenceProvider;

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  /**
   * Providers are stored rather than resolved values, so no repository, clock or WorkManager is
   * obtained until get runs.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PathRepository> pathRepositoryProvider;

  private final Provider<TileRepository> tileRepositoryProvider;

  private final Provider<StreakRepository> streakRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<PathRatingRepository> ratingRepositoryProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<WorkManager> workManagerProvider;

  /**
   * Only stores the providers and calls none of them; nothing here checks for null, so a null
   * provider would surface only as a NullPointerException inside get.
   */
  public ProfileViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<PathRepository> pathRepositoryProvider,
      Provider<TileRepository> tileRepositoryProvider,
      Provider<StreakRepository> streakRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<PathRatingRepository> ratingRepositoryProvider,
      Provider<Analytics> analyticsProvider, Provider<Clock> clockProvider,
      Provider<WorkManager> workManagerProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.pathRepositoryProvider = pathRepositoryProvider;
    this.tileRepositoryProvider = tileRepositoryProvider;
    this.streakRepositoryProvider = streakRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.preferenceProvider = preferenceProvider;
    this.ratingRepositoryProvider = ratingRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.clockProvider = clockProvider;
    this.workManagerProvider = workManagerProvider;
  }

  @Override
  public ProfileViewModel get() {
    // Java evaluates the arguments left to right, so the providers are queried in
    // constructor-parameter order on every call. Each call builds a new ProfileViewModel, but
    // whether the dependencies inside it are shared or fresh depends on each Provider's own
    // behavior.
    return newInstance(userRepositoryProvider.get(), pathRepositoryProvider.get(), tileRepositoryProvider.get(), streakRepositoryProvider.get(), authRepositoryProvider.get(), preferenceProvider.get(), ratingRepositoryProvider.get(), analyticsProvider.get(), clockProvider.get(), workManagerProvider.get());
  }

  /**
   * Same as calling the constructor; each call returns a new factory, not a cached one.
   */
  public static ProfileViewModel_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<PathRepository> pathRepositoryProvider,
      Provider<TileRepository> tileRepositoryProvider,
      Provider<StreakRepository> streakRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<PathRatingRepository> ratingRepositoryProvider,
      Provider<Analytics> analyticsProvider, Provider<Clock> clockProvider,
      Provider<WorkManager> workManagerProvider) {
    return new ProfileViewModel_Factory(userRepositoryProvider, pathRepositoryProvider, tileRepositoryProvider, streakRepositoryProvider, authRepositoryProvider, preferenceProvider, ratingRepositoryProvider, analyticsProvider, clockProvider, workManagerProvider);
  }

  /**
   * get delegates here, so a ViewModel built from providers and one built from explicit arguments
   * go through the same constructor call with the same argument order.
   */
  public static ProfileViewModel newInstance(UserRepository userRepository,
      PathRepository pathRepository, TileRepository tileRepository,
      StreakRepository streakRepository, AuthRepository authRepository,
      PreferenceProvider preferenceProvider, PathRatingRepository ratingRepository,
      Analytics analytics, Clock clock, WorkManager workManager) {
    return new ProfileViewModel(userRepository, pathRepository, tileRepository, streakRepository, authRepository, preferenceProvider, ratingRepository, analytics, clock, workManager);
  }
}
