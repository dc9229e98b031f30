/*
 * Builds LearningStatsViewModel for dependency injection from four providers: content database,
 * account database, content repo and clock. The constructor and create() only keep the providers,
 * so no dependency is resolved before get(). Each get() resolves all four once, in constructor
 * order, and passes them to newInstance, which calls the view model constructor.
 */
package xyz.calvevan.app.ui.experiments.news;

import dagger.internal.Factory;

import java.time.Clock;

import javax.inject.Provider;

import xyz.calvevan.data.AccountDatabase;
import xyz.calvevan.data.ContentDatabase;
import xyz.calvevan.data.repo.ContentRepo;

public final class LearningStatsViewModel_Factory implements Factory<LearningStatsViewModel> {
  private final Provider<ContentDatabase> contentDatabaseProvider;

  private final Provider<AccountDatabase> accountDatabaseProvider;

  private final Provider<ContentRepo> contentRepoProvider;

  private final Provider<Clock> clockProvider;

  public LearningStatsViewModel_Factory(Provider<ContentDatabase> contentDatabaseProvider,
      Provider<AccountDatabase> accountDatabaseProvider, Provider<ContentRepo> contentRepoProvider,
      Provider<Clock> clockProvider) {
    this.contentDatabaseProvider = contentDatabaseProvider;
    this.accountDatabaseProvider = accountDatabaseProvider;
    this.contentRepoProvider = contentRepoProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public LearningStatsViewModel get() {
    // One call gives one new view model. The four argument types all differ, so the order here is
    // checked against newInstance at compile time.
    return newInstance(contentDatabaseProvider.get(), accountDatabaseProvider.get(), contentRepoProvider.get(), clockProvider.get());
  }

  public static LearningStatsViewModel_Factory create(
      Provider<ContentDatabase> contentDatabaseProvider,
      Provider<AccountDatabase> accountDatabaseProvider,
      Provider<ContentRepo> contentRepoProvider, Provider<Clock> clockProvider) {
    return new LearningStatsViewModel_Factory(contentDatabaseProvider, accountDatabaseProvider, contentRepoProvider, clockProvider);
  }

  /**
   * Accepts resolved values directly, which lets callers with concrete databases, repo and clock
   * build the view model without providers.
   */
  public static LearningStatsViewModel newInstance(ContentDatabase contentDatabase,
      AccountDatabase accountDatabase, ContentRepo contentRepo, Clock clock) {
    return new LearningStatsViewModel(contentDatabase, accountDatabase, contentRepo, clock);
  }
}
