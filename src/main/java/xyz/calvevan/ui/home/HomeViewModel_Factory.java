/*
 * Builds HomeViewModel from nineteen providers covering the repositories, analytics, preferences,
 * WorkManager, a java.time Clock and a connection-state listener. Constructing the factory or
 * calling create only stores the providers. Each get() call asks every provider once and sends the
 * nineteen values through newInstance into the HomeViewModel constructor. Whether two
 * HomeViewModels share a repository depends on how each provider is bound, not on this class.
 * newInstance is the path for callers that already hold all nineteen objects.
 */
package xyz.calvevan.ui.home;

import androidx.work.WorkManager;

import dagger.internal.Factory;

import java.time.Clock;

import javax.inject.Provider;

import xyz.calvevan.repo.AppEventRepository;
import xyz.calvevan.repo.AuthRepository;
import xyz.calvevan.repo.AvatarPartRepository;
import xyz.calvevan.repo.MapRepository;
import xyz.calvevan.repo.MetricsRepository;
import xyz.calvevan.repo.NotificationRepository;
import xyz.calvevan.repo.PathRepository;
import xyz.calvevan.repo.PrePostTestRepository;
import xyz.calvevan.repo.ReviewRepository;
import xyz.calvevan.repo.SectionRepository;
import xyz.calvevan.repo.StreakRepository;
import xyz.calvevan.repo.SyncRepo;
import xyz.calvevan.repo.TileRepository;
import xyz.calvevan.repo.UserRepository;
import xyz.calvevan.util.Analytics;
import xyz.calvevan.util.ConnectionStateListener;
import xyz.calvevan.util.PreferenceProvider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  /**
   * Each field holds a provider rather than a value, so dependencies are looked up per ViewModel
   * built, not when this factory is made.
   */
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ReviewRepository> reviewRepositoryProvider;

  private final Provider<SectionRepository> sectionRepositoryProvider;

  private final Provider<TileRepository> tileRepositoryProvider;

  private final Provider<PathRepository> pathRepositoryProvider;

  private final Provider<MapRepository> mapRepositoryProvider;

  private final Provider<StreakRepository> streakRepositoryProvider;

  private final Provider<SyncRepo> syncRepoProvider;

  private final Provider<MetricsRepository> metricsRepositoryProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<AppEventRepository> appEventRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<PrePostTestRepository> prePostTestRepositoryProvider;

  private final Provider<AvatarPartRepository> avatarPartRepositoryProvider;

  private final Provider<WorkManager> workManagerProvider;

  /**
   * The time source is whatever Clock the dependency graph binds; nothing here reads the system
   * clock directly.
   */
  private final Provider<Clock> clockProvider;

  private final Provider<ConnectionStateListener> connectionStateListenerProvider;

  /**
   * The nineteen parameters follow one fixed order that the fields, get(), create and newInstance
   * all repeat. Adding a dependency means inserting it at the same position in every one of these
   * lists.
   */
  public HomeViewModel_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ReviewRepository> reviewRepositoryProvider,
      Provider<SectionRepository> sectionRepositoryProvider,
      Provider<TileRepository> tileRepositoryProvider,
      Provider<PathRepository> pathRepositoryProvider,
      Provider<MapRepository> mapRepositoryProvider,
      Provider<StreakRepository> streakRepositoryProvider, Provider<SyncRepo> syncRepoProvider,
      Provider<MetricsRepository> metricsRepositoryProvider, Provider<Analytics> analyticsProvider,
      Provider<AppEventRepository> appEventRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<PrePostTestRepository> prePostTestRepositoryProvider,
      Provider<AvatarPartRepository> avatarPartRepositoryProvider,
      Provider<WorkManager> workManagerProvider, Provider<Clock> clockProvider,
      Provider<ConnectionStateListener> connectionStateListenerProvider) {
    // Only assignments happen here. No provider is called, so making the factory triggers no
    // dependency construction.
    this.authRepositoryProvider = authRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.reviewRepositoryProvider = reviewRepositoryProvider;
    this.sectionRepositoryProvider = sectionRepositoryProvider;
    this.tileRepositoryProvider = tileRepositoryProvider;
    this.pathRepositoryProvider = pathRepositoryProvider;
    this.mapRepositoryProvider = mapRepositoryProvider;
    this.streakRepositoryProvider = streakRepositoryProvider;
    this.syncRepoProvider = syncRepoProvider;
    this.metricsRepositoryProvider = metricsRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.appEventRepositoryProvider = appEventRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.preferenceProvider = preferenceProvider;
    this.prePostTestRepositoryProvider = prePostTestRepositoryProvider;
    this.avatarPartRepositoryProvider = avatarPartRepositoryProvider;
    this.workManagerProvider = workManagerProvider;
    this.clockProvider = clockProvider;
    this.connectionStateListenerProvider = connectionStateListenerProvider;
  }

  @Override
  public HomeViewModel get() {
    // Providers are read left to right in HomeViewModel constructor order. All nineteen parameter
    // types differ, so a list edited out of step fails to compile instead of placing a value in
    // the wrong slot.
    return newInstance(authRepositoryProvider.get(), userRepositoryProvider.get(), reviewRepositoryProvider.get(), sectionRepositoryProvider.get(), tileRepositoryProvider.get(), pathRepositoryProvider.get(), mapRepositoryProvider.get(), streakRepositoryProvider.get(), syncRepoProvider.get(), metricsRepositoryProvider.get(), analyticsProvider.get(), appEventRepositoryProvider.get(), notificationRepositoryProvider.get(), preferenceProvider.get(), prePostTestRepositoryProvider.get(), avatarPartRepositoryProvider.get(), workManagerProvider.get(), clockProvider.get(), connectionStateListenerProvider.get());
  }

  /**
   * Does the same as the public constructor. The providers are not checked for null here, so a
   * null provider shows up only when get() calls it.
   */
  public static HomeViewModel_Factory create(Provider<AuthRepository> authRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ReviewRepository> reviewRepositoryProvider,
      Provider<SectionRepository> sectionRepositoryProvider,
      Provider<TileRepository> tileRepositoryProvider,
      Provider<PathRepository> pathRepositoryProvider,
      Provider<MapRepository> mapRepositoryProvider,
      Provider<StreakRepository> streakRepositoryProvider, Provider<SyncRepo> syncRepoProvider,
      Provider<MetricsRepository> metricsRepositoryProvider, Provider<Analytics> analyticsProvider,
      Provider<AppEventRepository> appEventRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<PrePostTestRepository> prePostTestRepositoryProvider,
      Provider<AvatarPartRepository> avatarPartRepositoryProvider,
      Provider<WorkManager> workManagerProvider, Provider<Clock> clockProvider,
      Provider<ConnectionStateListener> connectionStateListenerProvider) {
    return new HomeViewModel_Factory(authRepositoryProvider, userRepositoryProvider, reviewRepositoryProvider, sectionRepositoryProvider, tileRepositoryProvider, pathRepositoryProvider, mapRepositoryProvider, streakRepositoryProvider, syncRepoProvider, metricsRepositoryProvider, analyticsProvider, appEventRepositoryProvider, notificationRepositoryProvider, preferenceProvider, prePostTestRepositoryProvider, avatarPartRepositoryProvider, workManagerProvider, clockProvider, connectionStateListenerProvider);
  }

  /**
   * Takes already resolved values and calls the HomeViewModel constructor directly, bypassing
   * every provider. get() routes through here, so both paths build the object the same way.
   */
  public static HomeViewModel newInstance(AuthRepository authRepository,
      UserRepository userRepository, ReviewRepository reviewRepository,
      SectionRepository sectionRepository, TileRepository tileRepository,
      PathRepository pathRepository, MapRepository mapRepository,
      StreakRepository streakRepository, SyncRepo syncRepo, MetricsRepository metricsRepository,
      Analytics analytics, AppEventRepository appEventRepository,
      NotificationRepository notificationRepository, PreferenceProvider preferenceProvider,
      PrePostTestRepository prePostTestRepository,
      AvatarPartRepository avatarPartRepository, WorkManager workManager, Clock clock,
      ConnectionStateListener connectionStateListener) {
    // The argument order is the constructor's own, and every other list in this class copies it.
    return new HomeViewModel(authRepository, userRepository, reviewRepository, sectionRepository, tileRepository, pathRepository, mapRepository, streakRepository, syncRepo, metricsRepository, analytics, appEventRepository, notificationRepository, preferenceProvider, prePostTestRepository, avatarPartRepository, workManager, clock, connectionStateListener);
  }
}
