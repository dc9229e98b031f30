/*
 * Creates SendBufferedApiRequestsWorker instances from the run-time context and worker parameters
 * plus an AppDatabase, a CalvevanApi client and a Clock. get resolves the three providers in that
 * order and forwards them to the static newInstance, the only place the worker constructor is
 * called. The static create builds a factory from the three providers.
 */
package xyz.calvevan.background;

import android.content.Context;

import androidx.work.WorkerParameters;

import java.time.Clock;

import javax.inject.Provider;

import xyz.calvevan.api.CalvevanApi;
import xyz.calvevan.repo.db.AppDatabase;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SendBufferedApiRequestsWorker_Factory {
  private final Provider<AppDatabase> databaseProvider;

  private final Provider<CalvevanApi> apiProvider;

  // Supplies the time source the worker receives instead of reading the system clock itself.
  private final Provider<Clock> clockProvider;

  public SendBufferedApiRequestsWorker_Factory(Provider<AppDatabase> databaseProvider,
      Provider<CalvevanApi> apiProvider, Provider<Clock> clockProvider) {
    this.databaseProvider = databaseProvider;
    this.apiProvider = apiProvider;
    this.clockProvider = clockProvider;
  }

  // The providers are queried once per call, database, then API, then clock.
  public SendBufferedApiRequestsWorker get(Context appContext, WorkerParameters workerParams) {
    return newInstance(appContext, workerParams, databaseProvider.get(), apiProvider.get(), clockProvider.get());
  }

  public static SendBufferedApiRequestsWorker_Factory create(
      Provider<AppDatabase> databaseProvider, Provider<CalvevanApi> apiProvider,
      Provider<Clock> clockProvider) {
    return new SendBufferedApiRequestsWorker_Factory(databaseProvider, apiProvider, clockProvider);
  }

  // The argument order mirrors the worker constructor one-to-one.
  public static SendBufferedApiRequestsWorker newInstance(Context appContext,
      WorkerParameters workerParams, AppDatabase database, CalvevanApi api, Clock clock) {
    return new SendBufferedApiRequestsWorker(appContext, workerParams, database, api, clock);
  }
}
