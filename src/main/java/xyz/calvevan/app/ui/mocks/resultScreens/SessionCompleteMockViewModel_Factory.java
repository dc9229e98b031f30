/*
 * Supplies SessionCompleteMockViewModel instances to Dagger from four stored providers: the
 * content repository, the content database, the clock and the local content cache. The constructor
 * and create() keep only these providers. Each get() call resolves all four at that moment and
 * passes them through newInstance to the view model constructor.
 */
package xyz.calvevan.app.ui.mocks.resultScreens;

import dagger.internal.Factory;

import java.time.Clock;

import javax.inject.Provider;

import xyz.calvevan.data.ContentDatabase;
import xyz.calvevan.data.cache.LocalContentCache;
import xyz.calvevan.data.repo.ContentRepo;

public final class SessionCompleteMockViewModel_Factory implements Factory<SessionCompleteMockViewModel> {
  /**
   * The fields are final and set once. get() reads them in constructor-parameter order, so a new
   * dependency must be added to the fields, both parameter lists, get() and newInstance together.
   */
  private final Provider<ContentRepo> contentRepoProvider;

  private final Provider<ContentDatabase> contentDatabaseProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<LocalContentCache> localContentCacheProvider;

  /**
   * Storing the providers resolves nothing, so a missing or failing dependency shows up only when
   * get() runs.
   */
  public SessionCompleteMockViewModel_Factory(Provider<ContentRepo> contentRepoProvider,
      Provider<ContentDatabase> contentDatabaseProvider, Provider<Clock> clockProvider,
      Provider<LocalContentCache> localContentCacheProvider) {
    this.contentRepoProvider = contentRepoProvider;
    this.contentDatabaseProvider = contentDatabaseProvider;
    this.clockProvider = clockProvider;
    this.localContentCacheProvider = localContentCacheProvider;
  }

  @Override
  public SessionCompleteMockViewModel get() {
    // Each call builds a new view model from whatever the providers return now. Because the four
    // argument types all differ, a swapped position fails to compile.
    return newInstance(contentRepoProvider.get(), contentDatabaseProvider.get(), clockProvider.get(), localContentCacheProvider.get());
  }

  /**
   * A static alternative to the constructor with the same parameter order; it also defers all
   * resolution.
   */
  public static SessionCompleteMockViewModel_Factory create(
      Provider<ContentRepo> contentRepoProvider,
      Provider<ContentDatabase> contentDatabaseProvider, Provider<Clock> clockProvider,
      Provider<LocalContentCache> localContentCacheProvider) {
    return new SessionCompleteMockViewModel_Factory(contentRepoProvider, contentDatabaseProvider, clockProvider, localContentCacheProvider);
  }

  /**
   * Builds the view model from values the caller has already resolved, skipping the providers
   * entirely; get() delegates here.
   */
  public static SessionCompleteMockViewModel newInstance(ContentRepo contentRepo,
      ContentDatabase contentDatabase, Clock clock, LocalContentCache localContentCache) {
    return new SessionCompleteMockViewModel(contentRepo, contentDatabase, clock, localContentCache);
  }
}
