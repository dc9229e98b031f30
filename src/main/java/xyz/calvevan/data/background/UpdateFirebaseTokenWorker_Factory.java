/*
 * Builds UpdateFirebaseTokenWorker objects by joining two run-time arguments, the app context and
 * the worker parameters, with an AccountRepo and a Clock taken from providers held since
 * construction. Calling get reads both providers each time and hands everything to newInstance,
 * which can also be called directly when all four values are already at hand.
 */
package xyz.calvevan.data.background;

import android.content.Context;

import androidx.work.WorkerParameters;

import java.time.Clock;

import javax.inject.Provider;

import xyz.calvevan.data.repo.AccountRepo;

public final class UpdateFirebaseTokenWorker_Factory {
  private final Provider<AccountRepo> accountRepoProvider;

  private final Provider<Clock> clockProvider;

  public UpdateFirebaseTokenWorker_Factory(Provider<AccountRepo> accountRepoProvider,
      Provider<Clock> clockProvider) {
    this.accountRepoProvider = accountRepoProvider;
    this.clockProvider = clockProvider;
  }

  public UpdateFirebaseTokenWorker get(Context appContext, WorkerParameters workerParams) {
    // Providers are read once per worker, not when this factory is created.
    return newInstance(appContext, workerParams, accountRepoProvider.get(), clockProvider.get());
  }

  public static UpdateFirebaseTokenWorker_Factory create(
      Provider<AccountRepo> accountRepoProvider, Provider<Clock> clockProvider) {
    return new UpdateFirebaseTokenWorker_Factory(accountRepoProvider, clockProvider);
  }

  public static UpdateFirebaseTokenWorker newInstance(Context appContext,
      WorkerParameters workerParams, AccountRepo accountRepo, Clock clock) {
    return new UpdateFirebaseTokenWorker(appContext, workerParams, accountRepo, clock);
  }
}
