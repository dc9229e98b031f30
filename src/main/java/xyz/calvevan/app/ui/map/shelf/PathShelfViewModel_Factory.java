/*
 * Supplies PathShelfViewModel instances to Dagger from nine providers, one for each constructor
 * dependency: the content cache, the content and account databases, the content and account
 * repositories, the certification update service, the API client, the clock and analytics. The
 * constructor and create() only store these providers. Each get() call resolves all nine and
 * routes them through newInstance to the view model constructor, in the same positional order
 * throughout.
 */
package xyz.calvevan.app.ui.map.shelf;

import dagger.internal.Factory;

import java.time.Clock;

import javax.inject.Provider;

import xyz.calvevan.api.client.CalvevanApiClient;
import xyz.calvevan.data.AccountDatabase;
import xyz.calvevan.data.ContentDatabase;
import xyz.calvevan.data.cache.LocalContentCache;
import xyz.calvevan.data.repo.AccountRepo;
import xyz.calvevan.data.repo.ContentRepo;
import xyz.calvevan.data.tools.CertificationUpdateService;
import xyz.calvevan.util.analytics.Analytics;

public final class PathShelfViewModel_Factory implements Factory<PathShelfViewModel> {
  /**
   * All nine provider fields are final and assigned once in the constructor. To add or reorder a
   * dependency, change the fields, both parameter lists, get() and newInstance together.
   */
  private final Provider<LocalContentCache> localContentCacheProvider;

  private final Provider<ContentDatabase> contentDatabaseProvider;

  private final Provider<ContentRepo> contentRepoProvider;

  private final Provider<AccountRepo> accountRepoProvider;

  private final Provider<AccountDatabase> accountDatabaseProvider;

  private final Provider<CertificationUpdateService> certificationUpdateServiceProvider;

  private final Provider<CalvevanApiClient> apiClientProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * Nothing is resolved here; a provider that would fail only fails later, when get() is called.
   */
  public PathShelfViewModel_Factory(Provider<LocalContentCache> localContentCacheProvider,
      Provider<ContentDatabase> contentDatabaseProvider,
      Provider<ContentRepo> contentRepoProvider, Provider<AccountRepo> accountRepoProvider,
      Provider<AccountDatabase> accountDatabaseProvider,
      Provider<CertificationUpdateService> certificationUpdateServiceProvider,
      Provider<CalvevanApiClient> apiClientProvider, Provider<Clock> clockProvider,
      Provider<Analytics> analyticsProvider) {
    this.localContentCacheProvider = localContentCacheProvider;
    this.contentDatabaseProvider = contentDatabaseProvider;
    this.contentRepoProvider = contentRepoProvider;
    this.accountRepoProvider = accountRepoProvider;
    this.accountDatabaseProvider = accountDatabaseProvider;
    this.certificationUpdateServiceProvider = certificationUpdateServiceProvider;
    this.apiClientProvider = apiClientProvider;
    this.clockProvider = clockProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public PathShelfViewModel get() {
    // Every dependency is fetched at call time, so the view model gets whatever each provider
    // returns now. The nine argument types are all distinct, so a swapped position fails to
    // compile instead of silently miswiring.
    return newInstance(localContentCacheProvider.get(), contentDatabaseProvider.get(), contentRepoProvider.get(), accountRepoProvider.get(), accountDatabaseProvider.get(), certificationUpdateServiceProvider.get(), apiClientProvider.get(), clockProvider.get(), analyticsProvider.get());
  }

  /**
   * A static entry point that matches the public constructor; it stores the providers and resolves
   * none of them.
   */
  public static PathShelfViewModel_Factory create(
      Provider<LocalContentCache> localContentCacheProvider,
      Provider<ContentDatabase> contentDatabaseProvider,
      Provider<ContentRepo> contentRepoProvider, Provider<AccountRepo> accountRepoProvider,
      Provider<AccountDatabase> accountDatabaseProvider,
      Provider<CertificationUpdateService> certificationUpdateServiceProvider,
      Provider<CalvevanApiClient> apiClientProvider, Provider<Clock> clockProvider,
      Provider<Analytics> analyticsProvider) {
    return new PathShelfViewModel_Factory(localContentCacheProvider, contentDatabaseProvider, contentRepoProvider, accountRepoProvider, accountDatabaseProvider, certificationUpdateServiceProvider, apiClientProvider, clockProvider, analyticsProvider);
  }

  /**
   * Builds the view model from already-resolved values; get() is a thin wrapper that feeds this
   * method from the providers.
   */
  public static PathShelfViewModel newInstance(LocalContentCache localContentCache,
      ContentDatabase contentDatabase, ContentRepo contentRepo, AccountRepo accountRepo,
      AccountDatabase accountDatabase, CertificationUpdateService certificationUpdateService,
      CalvevanApiClient apiClient, Clock clock, Analytics analytics) {
    return new PathShelfViewModel(localContentCache, contentDatabase, contentRepo, accountRepo, accountDatabase, certificationUpdateService, apiClient, clock, analytics);
  }
}
