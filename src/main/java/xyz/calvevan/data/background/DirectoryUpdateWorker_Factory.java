/*
 * Builds DirectoryUpdateWorker instances for WorkManager. get takes the runtime Context and
 * WorkerParameters, adds an API client, a content database, an account database, a content cache,
 * a Clock and an Analytics instance, each resolved from its provider at that call, and passes all
 * eight values to newInstance, which calls the worker constructor. The public constructor and
 * create only store the six providers, so nothing is built until a worker is requested.
 */
package xyz.calvevan.data.background;

import android.content.Context;

import androidx.work.WorkerParameters;

import java.time.Clock;

import javax.inject.Provider;

import xyz.calvevan.api.client.CalvevanApiClient;
import xyz.calvevan.data.AccountDatabase;
import xyz.calvevan.data.ContentDatabase;
import xyz.calvevan.data.cache.LocalContentCache;
import xyz.calvevan.util.analytics.Analytics;

public final class DirectoryUpdateWorker_Factory {
  private final Provider<CalvevanApiClient> apiProvider;

  private final Provider<ContentDatabase> contentDbProvider;

  private final Provider<AccountDatabase> accountDbProvider;

  private final Provider<LocalContentCache> localContentCacheProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<Analytics> analyticsProvider;

  public DirectoryUpdateWorker_Factory(Provider<CalvevanApiClient> apiProvider,
      Provider<ContentDatabase> contentDbProvider, Provider<AccountDatabase> accountDbProvider,
      Provider<LocalContentCache> localContentCacheProvider, Provider<Clock> clockProvider,
      Provider<Analytics> analyticsProvider) {
    this.apiProvider = apiProvider;
    this.contentDbProvider = contentDbProvider;
    this.accountDbProvider = accountDbProvider;
    this.localContentCacheProvider = localContentCacheProvider;
    this.clockProvider = clockProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public DirectoryUpdateWorker get(Context context, WorkerParameters params) {
    // Each call resolves all six providers again. Whether two workers share an instance depends on
    // how each provider is scoped.
    return newInstance(context, params, apiProvider.get(), contentDbProvider.get(), accountDbProvider.get(), localContentCacheProvider.get(), clockProvider.get(), analyticsProvider.get());
  }

  public static DirectoryUpdateWorker_Factory create(Provider<CalvevanApiClient> apiProvider,
      Provider<ContentDatabase> contentDbProvider, Provider<AccountDatabase> accountDbProvider,
      Provider<LocalContentCache> localContentCacheProvider, Provider<Clock> clockProvider,
      Provider<Analytics> analyticsProvider) {
    return new DirectoryUpdateWorker_Factory(apiProvider, contentDbProvider, accountDbProvider, localContentCacheProvider, clockProvider, analyticsProvider);
  }

  /**
   * This method is static so that code already holding built dependencies can skip the providers.
   * Unlike the certification factory, the content database comes before the account database here,
   * and the order must match the worker constructor.
   */
  public static DirectoryUpdateWorker newInstance(Context context, WorkerParameters params,
      CalvevanApiClient api, ContentDatabase contentDb, AccountDatabase accountDb,
      LocalContentCache localContentCache, Clock clock, Analytics analytics) {
    return new DirectoryUpdateWorker(context, params, api, contentDb, accountDb, localContentCache, clock, analytics);
  }
}
