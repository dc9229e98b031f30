/*
 * Builds PracticeReminderWorker instances by joining the context and params of a run with ten
 * dependencies drawn from providers: the API client, account and content repositories, the content
 * database, two local caches, analytics, a clock, WorkManager and experiment preferences. The
 * constructor and create only store providers, so nothing is resolved until get runs. get then
 * asks each provider once and hands the results to newInstance, whose argument order mirrors the
 * worker's constructor.
 */
package xyz.calvevan.data.background;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

import androidx.work.WorkManager;
import java.time.Clock;
import xyz.calvevan.api.client.CalvevanApiClient;
import xyz.calvevan.data.ContentDatabase;
import xyz.calvevan.data.cache.LocalContentCache;
import xyz.calvevan.data.cache.LocalFileCache;
import xyz.calvevan.data.experiments.ExperimentPreferenceProvider;
import xyz.calvevan.data.repo.AccountRepo;
import xyz.calvevan.data.repo.ContentRepo;
import xyz.calvevan.util.analytics.Analytics;

/**
 * Holds providers for the worker's injected dependencies and combines them with the per-run
 * context and params.
 */
public final class PracticeReminderWorker_Factory {
  /**
   * Each field holds a provider rather than an instance, so building this factory resolves none of
   * the dependencies.
   */
  private final Provider<CalvevanApiClient> apiClientProvider;

  private final Provider<AccountRepo> accountRepoProvider;

  private final Provider<ContentDatabase> contentDatabaseProvider;

  private final Provider<ContentRepo> contentRepoProvider;

  private final Provider<LocalContentCache> localContentCacheProvider;

  private final Provider<LocalFileCache> localFileCacheProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<WorkManager> workManagerProvider;

  /**
   * The doubled "Provider" in the name comes from wrapping a type that is already called
   * ExperimentPreferenceProvider.
   */
  private final Provider<ExperimentPreferenceProvider> experimentPreferenceProviderProvider;

  /**
   * Arguments are matched by position, but all ten provider types are distinct, so swapping two of
   * them fails to compile.
   */
  public PracticeReminderWorker_Factory(Provider<CalvevanApiClient> apiClientProvider,
      Provider<AccountRepo> accountRepoProvider,
      Provider<ContentDatabase> contentDatabaseProvider,
      Provider<ContentRepo> contentRepoProvider,
      Provider<LocalContentCache> localContentCacheProvider,
      Provider<LocalFileCache> localFileCacheProvider,
      Provider<Analytics> analyticsProvider,
      Provider<Clock> clockProvider,
      Provider<WorkManager> workManagerProvider,
      Provider<ExperimentPreferenceProvider> experimentPreferenceProviderProvider) {
    // A null provider is stored as given and fails only at the first get, with a
    // NullPointerException.
    this.apiClientProvider = apiClientProvider;
    this.accountRepoProvider = accountRepoProvider;
    this.contentDatabaseProvider = contentDatabaseProvider;
    this.contentRepoProvider = contentRepoProvider;
    this.localContentCacheProvider = localContentCacheProvider;
    this.localFileCacheProvider = localFileCacheProvider;
    this.analyticsProvider = analyticsProvider;
    this.clockProvider = clockProvider;
    this.workManagerProvider = workManagerProvider;
    this.experimentPreferenceProviderProvider = experimentPreferenceProviderProvider;
  }

  /**
   * Resolves all ten providers afresh on each call, in declaration order; if any provider throws,
   * the exception leaves get and no worker is built.
   */
  public PracticeReminderWorker get(Context context, WorkerParameters params) {
    return newInstance(context, params, apiClientProvider.get(), accountRepoProvider.get(), contentDatabaseProvider.get(), contentRepoProvider.get(), localContentCacheProvider.get(), localFileCacheProvider.get(), analyticsProvider.get(), clockProvider.get(), workManagerProvider.get(), experimentPreferenceProviderProvider.get());
  }

  /**
   * Does the same as the constructor, for callers that build the factory through a static method.
   */
  public static PracticeReminderWorker_Factory create(Provider<CalvevanApiClient> apiClientProvider,
      Provider<AccountRepo> accountRepoProvider,
      Provider<ContentDatabase> contentDatabaseProvider,
      Provider<ContentRepo> contentRepoProvider,
      Provider<LocalContentCache> localContentCacheProvider,
      Provider<LocalFileCache> localFileCacheProvider,
      Provider<Analytics> analyticsProvider,
      Provider<Clock> clockProvider,
      Provider<WorkManager> workManagerProvider,
      Provider<ExperimentPreferenceProvider> experimentPreferenceProviderProvider) {
    return new PracticeReminderWorker_Factory(apiClientProvider, accountRepoProvider, contentDatabaseProvider, contentRepoProvider, localContentCacheProvider, localFileCacheProvider, analyticsProvider, clockProvider, workManagerProvider, experimentPreferenceProviderProvider);
  }

  /**
   * The argument order must match the PracticeReminderWorker constructor.
   */
  public static PracticeReminderWorker newInstance(Context context, WorkerParameters params,
      CalvevanApiClient apiClient,
      AccountRepo accountRepo,
      ContentDatabase contentDatabase,
      ContentRepo contentRepo,
      LocalContentCache localContentCache,
      LocalFileCache localFileCache,
      Analytics analytics,
      Clock clock,
      WorkManager workManager,
      ExperimentPreferenceProvider experimentPreferenceProvider) {
    // All twelve arguments go straight to the constructor, with no checks or defaults added.
    return new PracticeReminderWorker(context, params, apiClient, accountRepo, contentDatabase, contentRepo, localContentCache, localFileCache, analytics, clock, workManager, experimentPreferenceProvider);
  }
}
