/*
 * Builds SessionViewModel instances for Dagger by holding one Provider per constructor dependency
 * and resolving all sixteen of them each time get() is called. Construction happens in three
 * steps. The constructor or static create() stores the providers, get() pulls one value from each,
 * and static newInstance() passes those values to the SessionViewModel constructor in a fixed
 * order. No dependency is resolved until get() runs, and the factory keeps no other state.
 */
package xyz.calvevan.ui.learn.v3;

import androidx.work.WorkManager;

import dagger.internal.Factory;

import java.time.Clock;

import javax.inject.Provider;

import xyz.calvevan.engine.LearningEngine;
import xyz.calvevan.engine.SessionHelper;
import xyz.calvevan.repo.CombinationQuestionTool;
import xyz.calvevan.repo.MetricsRepository;
import xyz.calvevan.repo.PathRepository;
import xyz.calvevan.repo.PrePostTestRepository;
import xyz.calvevan.repo.RatingRepository;
import xyz.calvevan.repo.ReviewRepository;
import xyz.calvevan.repo.SectionRepository;
import xyz.calvevan.repo.StreakRepository;
import xyz.calvevan.repo.UserRepository;
import xyz.calvevan.util.Analytics;
import xyz.calvevan.util.FileCache;
import xyz.calvevan.util.PreferenceProvider;

public final class SessionViewModel_Factory implements Factory<SessionViewModel> {
  /**
   * Each field holds a Provider, not the dependency itself, so lookup is deferred until get() and
   * repeated on every call; whether repeated calls return the same object depends on how that
   * Provider was bound.
   */
  private final Provider<SessionHelper> sessionHelperProvider;

  private final Provider<ReviewRepository> reviewRepositoryProvider;

  private final Provider<PathRepository> pathRepositoryProvider;

  private final Provider<SectionRepository> sectionRepositoryProvider;

  private final Provider<StreakRepository> streakRepositoryProvider;

  private final Provider<LearningEngine> engineProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<WorkManager> workManagerProvider;

  private final Provider<MetricsRepository> metricsRepositoryProvider;

  /**
   * Named without the usual Provider suffix because the dependency type is itself called
   * PreferenceProvider; get() on this field yields a PreferenceProvider, the tenth constructor
   * argument.
   */
  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<FileCache> fileCacheProvider;

  private final Provider<RatingRepository> ratingRepositoryProvider;

  private final Provider<CombinationQuestionTool> combinationQuestionToolProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PrePostTestRepository> prePostTestRepositoryProvider;

  private final Provider<Clock> clockProvider;

  /**
   * Only stores the sixteen providers and calls none of them, so creating the factory triggers no
   * dependency creation.
   */
  public SessionViewModel_Factory(Provider<SessionHelper> sessionHelperProvider,
      Provider<ReviewRepository> reviewRepositoryProvider,
      Provider<PathRepository> pathRepositoryProvider,
      Provider<SectionRepository> sectionRepositoryProvider,
      Provider<StreakRepository> streakRepositoryProvider,
      Provider<LearningEngine> engineProvider, Provider<Analytics> analyticsProvider,
      Provider<WorkManager> workManagerProvider,
      Provider<MetricsRepository> metricsRepositoryProvider,
      Provider<PreferenceProvider> preferenceProvider, Provider<FileCache> fileCacheProvider,
      Provider<RatingRepository> ratingRepositoryProvider,
      Provider<CombinationQuestionTool> combinationQuestionToolProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PrePostTestRepository> prePostTestRepositoryProvider,
      Provider<Clock> clockProvider) {
    this.sessionHelperProvider = sessionHelperProvider;
    this.reviewRepositoryProvider = reviewRepositoryProvider;
    this.pathRepositoryProvider = pathRepositoryProvider;
    this.sectionRepositoryProvider = sectionRepositoryProvider;
    this.streakRepositoryProvider = streakRepositoryProvider;
    this.engineProvider = engineProvider;
    this.analyticsProvider = analyticsProvider;
    this.workManagerProvider = workManagerProvider;
    this.metricsRepositoryProvider = metricsRepositoryProvider;
    this.preferenceProvider = preferenceProvider;
    this.fileCacheProvider = fileCacheProvider;
    this.ratingRepositoryProvider = ratingRepositoryProvider;
    this.combinationQuestionToolProvider = combinationQuestionToolProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.prePostTestRepositoryProvider = prePostTestRepositoryProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public SessionViewModel get() {
    // Calls get() on every provider left to right in the constructor's parameter order, so
    // sessionHelperProvider is resolved before clockProvider; if any provider throws, the later
    // ones are not called and no SessionViewModel is built, and each successful call yields a new
    // SessionViewModel.
    return newInstance(sessionHelperProvider.get(), reviewRepositoryProvider.get(), pathRepositoryProvider.get(), sectionRepositoryProvider.get(), streakRepositoryProvider.get(), engineProvider.get(), analyticsProvider.get(), workManagerProvider.get(), metricsRepositoryProvider.get(), preferenceProvider.get(), fileCacheProvider.get(), ratingRepositoryProvider.get(), combinationQuestionToolProvider.get(), userRepositoryProvider.get(), prePostTestRepositoryProvider.get(), clockProvider.get());
  }

  /**
   * Static equivalent of the constructor with the same parameter order; it allocates a new factory
   * on every call rather than reusing one, unlike the key-string factories that hand out a single
   * shared instance.
   */
  public static SessionViewModel_Factory create(
      Provider<SessionHelper> sessionHelperProvider,
      Provider<ReviewRepository> reviewRepositoryProvider,
      Provider<PathRepository> pathRepositoryProvider,
      Provider<SectionRepository> sectionRepositoryProvider,
      Provider<StreakRepository> streakRepositoryProvider,
      Provider<LearningEngine> engineProvider, Provider<Analytics> analyticsProvider,
      Provider<WorkManager> workManagerProvider,
      Provider<MetricsRepository> metricsRepositoryProvider,
      Provider<PreferenceProvider> preferenceProvider, Provider<FileCache> fileCacheProvider,
      Provider<RatingRepository> ratingRepositoryProvider,
      Provider<CombinationQuestionTool> combinationQuestionToolProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PrePostTestRepository> prePostTestRepositoryProvider,
      Provider<Clock> clockProvider) {
    return new SessionViewModel_Factory(sessionHelperProvider, reviewRepositoryProvider, pathRepositoryProvider, sectionRepositoryProvider, streakRepositoryProvider, engineProvider, analyticsProvider, workManagerProvider, metricsRepositoryProvider, preferenceProvider, fileCacheProvider, ratingRepositoryProvider, combinationQuestionToolProvider, userRepositoryProvider, prePostTestRepositoryProvider, clockProvider);
  }

  /**
   * Builds a SessionViewModel directly from already resolved dependencies, skipping the providers,
   * so a caller holding the instances can construct the view model without going through get().
   */
  public static SessionViewModel newInstance(SessionHelper sessionHelper,
      ReviewRepository reviewRepository, PathRepository pathRepository,
      SectionRepository sectionRepository, StreakRepository streakRepository,
      LearningEngine engine, Analytics analytics, WorkManager workManager,
      MetricsRepository metricsRepository, PreferenceProvider preferenceProvider,
      FileCache fileCache, RatingRepository ratingRepository,
      CombinationQuestionTool combinationQuestionTool, UserRepository userRepository,
      PrePostTestRepository prePostTestRepository, Clock clock) {
    // The argument order must follow the SessionViewModel constructor; because all sixteen
    // parameter types differ, a mismatched position fails to compile instead of passing the wrong
    // object.
    return new SessionViewModel(sessionHelper, reviewRepository, pathRepository, sectionRepository, streakRepository, engine, analytics, workManager, metricsRepository, preferenceProvider, fileCache, ratingRepository, combinationQuestionTool, userRepository, prePostTestRepository, clock);
  }
}
