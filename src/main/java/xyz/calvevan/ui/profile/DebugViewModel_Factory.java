/*
 * Builds DebugViewModel instances for Dagger from six stored providers: the user and review
 * repositories, preferences, the app database, the daily challenge repository and WorkManager.
 * Each get() call draws one value from every provider and passes them to newInstance, which calls
 * the view model constructor, so every call returns a new view model. create() is how the
 * dependency graph supplies the providers, and newInstance serves callers that already hold the
 * six dependencies.
 */
package xyz.calvevan.ui.profile;

import androidx.work.WorkManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.calvevan.repo.DailyChallengeRepository;
import xyz.calvevan.repo.ReviewRepository;
import xyz.calvevan.repo.UserRepository;
import xyz.calvevan.repo.db.AppDatabase;
import xyz.calvevan.util.PreferenceProvider;

/**
 * Holds no state beyond the providers, so one factory can serve any number of get() calls.
 */
public final class DebugViewModel_Factory implements Factory<DebugViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ReviewRepository> reviewRepositoryProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<DailyChallengeRepository> dailyChallengeRepositoryProvider;

  private final Provider<WorkManager> workManagerProvider;

  /**
   * The constructor only stores the providers; no dependency is fetched until get() runs.
   */
  public DebugViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<ReviewRepository> reviewRepositoryProvider,
      Provider<PreferenceProvider> preferenceProvider, Provider<AppDatabase> appDatabaseProvider,
      Provider<DailyChallengeRepository> dailyChallengeRepositoryProvider,
      Provider<WorkManager> workManagerProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.reviewRepositoryProvider = reviewRepositoryProvider;
    this.preferenceProvider = preferenceProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.dailyChallengeRepositoryProvider = dailyChallengeRepositoryProvider;
    this.workManagerProvider = workManagerProvider;
  }

  /**
   * The argument order follows newInstance, which follows the DebugViewModel constructor, so
   * reordering one means changing all of them together.
   */
  @Override
  public DebugViewModel get() {
    return newInstance(userRepositoryProvider.get(), reviewRepositoryProvider.get(), preferenceProvider.get(), appDatabaseProvider.get(), dailyChallengeRepositoryProvider.get(), workManagerProvider.get());
  }

  public static DebugViewModel_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<ReviewRepository> reviewRepositoryProvider,
      Provider<PreferenceProvider> preferenceProvider, Provider<AppDatabase> appDatabaseProvider,
      Provider<DailyChallengeRepository> dailyChallengeRepositoryProvider,
      Provider<WorkManager> workManagerProvider) {
    return new DebugViewModel_Factory(userRepositoryProvider, reviewRepositoryProvider, preferenceProvider, appDatabaseProvider, dailyChallengeRepositoryProvider, workManagerProvider);
  }

  /**
   * Passes the six dependencies through without null checks.
   */
  public static DebugViewModel newInstance(UserRepository userRepository,
      ReviewRepository reviewRepository, PreferenceProvider preferenceProvider,
      AppDatabase appDatabase, DailyChallengeRepository dailyChallengeRepository,
      WorkManager workManager) {
    return new DebugViewModel(userRepository, reviewRepository, preferenceProvider, appDatabase, dailyChallengeRepository, workManager);
  }
}
