/*
 * Builds CertificationUpdateWorker instances for WorkManager. get takes the runtime Context and
 * WorkerParameters, adds an account database, a content database, a CertificationUpdateService, an
 * API client and a Clock, each resolved from its provider at that call, and passes all seven
 * values to newInstance, which calls the worker constructor. The public constructor and create
 * only store the five providers, so nothing is built until a worker is requested.
 */
package xyz.calvevan.data.background;

import android.content.Context;

import androidx.work.WorkerParameters;

import java.time.Clock;

import javax.inject.Provider;

import xyz.calvevan.api.client.CalvevanApiClient;
import xyz.calvevan.data.AccountDatabase;
import xyz.calvevan.data.ContentDatabase;
import xyz.calvevan.data.tools.CertificationUpdateService;

public final class CertificationUpdateWorker_Factory {
  private final Provider<AccountDatabase> accountDatabaseProvider;

  private final Provider<ContentDatabase> contentDatabaseProvider;

  private final Provider<CertificationUpdateService> certificationUpdateServiceProvider;

  private final Provider<CalvevanApiClient> apiProvider;

  private final Provider<Clock> clockProvider;

  public CertificationUpdateWorker_Factory(Provider<AccountDatabase> accountDatabaseProvider,
      Provider<ContentDatabase> contentDatabaseProvider,
      Provider<CertificationUpdateService> certificationUpdateServiceProvider,
      Provider<CalvevanApiClient> apiProvider, Provider<Clock> clockProvider) {
    this.accountDatabaseProvider = accountDatabaseProvider;
    this.contentDatabaseProvider = contentDatabaseProvider;
    this.certificationUpdateServiceProvider = certificationUpdateServiceProvider;
    this.apiProvider = apiProvider;
    this.clockProvider = clockProvider;
  }

  public CertificationUpdateWorker get(Context context, WorkerParameters params) {
    // Providers are resolved in the worker constructor's parameter order. Each call may receive
    // fresh or shared instances, depending on how each provider is scoped.
    return newInstance(context, params, accountDatabaseProvider.get(), contentDatabaseProvider.get(), certificationUpdateServiceProvider.get(), apiProvider.get(), clockProvider.get());
  }

  public static CertificationUpdateWorker_Factory create(
      Provider<AccountDatabase> accountDatabaseProvider,
      Provider<ContentDatabase> contentDatabaseProvider,
      Provider<CertificationUpdateService> certificationUpdateServiceProvider,
      Provider<CalvevanApiClient> apiProvider, Provider<Clock> clockProvider) {
    return new CertificationUpdateWorker_Factory(accountDatabaseProvider, contentDatabaseProvider, certificationUpdateServiceProvider, apiProvider, clockProvider);
  }

  /**
   * This method is static so that code already holding built dependencies can skip the providers.
   * Its argument order must match the worker constructor, with the account database before the
   * content database.
   */
  public static CertificationUpdateWorker newInstance(Context context, WorkerParameters params,
      AccountDatabase accountDatabase, ContentDatabase contentDatabase,
      CertificationUpdateService certificationUpdateService, CalvevanApiClient api, Clock clock) {
    return new CertificationUpdateWorker(context, params, accountDatabase, contentDatabase, certificationUpdateService, api, clock);
  }
}
