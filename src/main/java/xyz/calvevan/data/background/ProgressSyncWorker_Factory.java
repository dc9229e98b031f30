/*
 * Assembles a ProgressSyncWorker from two kinds of input: six dependency providers fixed when the
 * factory is built, and the Context and WorkerParameters that WorkManager supplies for each run.
 * get resolves every provider at call time and forwards all eight values to newInstance, which is
 * the only place the worker constructor is called.
 */
package xyz.calvevan.data.background;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

import java.time.Clock;
import xyz.calvevan.api.client.CalvevanApiClient;
import xyz.calvevan.data.AccountDatabase;
import xyz.calvevan.data.ContentDatabase;
import xyz.calvevan.data.tools.NotificationManager;
import xyz.calvevan.util.analytics.Analytics;

/**
 * Holds providers for the worker's injected dependencies and combines them with the per-run
 * context and params.
 */
public final class ProgressSyncWorker_Factory {
  /**
   * Each provider is asked once per get call. Whether the same object comes back each time depends
   * on how that provider is bound, not on this class.
   */
  private final Provider<CalvevanApiClient> apiClientProvider;

  private final Provider<ContentDatabase> contentDbProvider;

  private final Provider<AccountDatabase> accountDatabaseProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  public ProgressSyncWorker_Factory(Provider<CalvevanApiClient> apiClientProvider,
      Provider<ContentDatabase> contentDbProvider,
      Provider<AccountDatabase> accountDatabaseProvider,
      Provider<Clock> clockProvider,
      Provider<Analytics> analyticsProvider,
      Provider<NotificationManager> notificationManagerProvider) {
    this.apiClientProvider = apiClientProvider;
    this.contentDbProvider = contentDbProvider;
    this.accountDatabaseProvider = accountDatabaseProvider;
    this.clockProvider = clockProvider;
    this.analyticsProvider = analyticsProvider;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  /**
   * The six lookups run left to right before the worker exists, so a provider that throws stops
   * creation and no worker is made. Context and params pass through untouched.
   */
  public ProgressSyncWorker get(Context context, WorkerParameters params) {
    return newInstance(context, params, apiClientProvider.get(), contentDbProvider.get(), accountDatabaseProvider.get(), clockProvider.get(), analyticsProvider.get(), notificationManagerProvider.get());
  }

  /**
   * Same as calling the constructor with the same six providers, in the same order.
   */
  public static ProgressSyncWorker_Factory create(Provider<CalvevanApiClient> apiClientProvider,
      Provider<ContentDatabase> contentDbProvider,
      Provider<AccountDatabase> accountDatabaseProvider,
      Provider<Clock> clockProvider,
      Provider<Analytics> analyticsProvider,
      Provider<NotificationManager> notificationManagerProvider) {
    return new ProgressSyncWorker_Factory(apiClientProvider, contentDbProvider, accountDatabaseProvider, clockProvider, analyticsProvider, notificationManagerProvider);
  }

  /**
   * The argument order must match the ProgressSyncWorker constructor.
   */
  public static ProgressSyncWorker newInstance(Context context, WorkerParameters params,
      CalvevanApiClient apiClient,
      ContentDatabase contentDb,
      AccountDatabase accountDatabase,
      Clock clock,
      Analytics analytics,
      NotificationManager notificationManager) {
    // Every argument goes to the constructor by position. Two arguments of the same type swapped
    // here would still compile, so the order has to be checked by hand.
    return new ProgressSyncWorker(context, params, apiClient, contentDb, accountDatabase, clock, analytics, notificationManager);
  }
}
