/*
 * Builds MagicLinkViewModel instances for Dagger from seven stored providers: the auth and user
 * repositories, the API client, analytics, preferences, session cookie storage and WorkManager.
 * Each get() call draws one value from every provider and passes them to newInstance, which calls
 * the view model constructor, so every call returns a new view model. create() is how the
 * dependency graph supplies the providers, and newInstance serves callers already holding the
 * seven dependencies.
 */
package xyz.calvevan.ui.profile;

import androidx.work.WorkManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.calvevan.api.CalvevanApi;
import xyz.calvevan.repo.AuthRepository;
import xyz.calvevan.repo.UserRepository;
import xyz.calvevan.util.Analytics;
import xyz.calvevan.util.PreferenceProvider;
import xyz.calvevan.util.SessionCookieStorage;

/**
 * Keeps no state beyond the providers.
 */
public final class MagicLinkViewModel_Factory implements Factory<MagicLinkViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<CalvevanApi> apiProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<SessionCookieStorage> cookiesStorageProvider;

  private final Provider<WorkManager> workManagerProvider;

  /**
   * The constructor only stores the providers; nothing is fetched until get() runs.
   */
  public MagicLinkViewModel_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<CalvevanApi> apiProvider,
      Provider<Analytics> analyticsProvider, Provider<PreferenceProvider> preferenceProvider,
      Provider<SessionCookieStorage> cookiesStorageProvider,
      Provider<WorkManager> workManagerProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.apiProvider = apiProvider;
    this.analyticsProvider = analyticsProvider;
    this.preferenceProvider = preferenceProvider;
    this.cookiesStorageProvider = cookiesStorageProvider;
    this.workManagerProvider = workManagerProvider;
  }

  /**
   * The argument order here follows newInstance, which in turn follows the MagicLinkViewModel
   * constructor, so reordering a parameter means changing all three together.
   */
  @Override
  public MagicLinkViewModel get() {
    return newInstance(authRepositoryProvider.get(), userRepositoryProvider.get(), apiProvider.get(), analyticsProvider.get(), preferenceProvider.get(), cookiesStorageProvider.get(), workManagerProvider.get());
  }

  /**
   * Takes the providers in the same order as the constructor.
   */
  public static MagicLinkViewModel_Factory create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<CalvevanApi> apiProvider,
      Provider<Analytics> analyticsProvider, Provider<PreferenceProvider> preferenceProvider,
      Provider<SessionCookieStorage> cookiesStorageProvider,
      Provider<WorkManager> workManagerProvider) {
    return new MagicLinkViewModel_Factory(authRepositoryProvider, userRepositoryProvider, apiProvider, analyticsProvider, preferenceProvider, cookiesStorageProvider, workManagerProvider);
  }

  /**
   * There are no null checks; the arguments go straight to the constructor.
   */
  public static MagicLinkViewModel newInstance(AuthRepository authRepository,
      UserRepository userRepository, CalvevanApi api, Analytics analytics,
      PreferenceProvider preferenceProvider, SessionCookieStorage cookiesStorage,
      WorkManager workManager) {
    return new MagicLinkViewModel(authRepository, userRepository, api, analytics, preferenceProvider, cookiesStorage, workManager);
  }
}
