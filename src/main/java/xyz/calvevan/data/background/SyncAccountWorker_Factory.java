/*
 * Builds a SyncAccountWorker from three providers fixed at construction (API client, account repo,
 * clock) plus the Context and WorkerParameters of one run. get resolves the providers and passes
 * everything to newInstance, the single place where the worker constructor is invoked.
 */
package xyz.calvevan.data.background;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

import java.time.Clock;
import xyz.calvevan.api.client.CalvevanApiClient;
import xyz.calvevan.data.repo.AccountRepo;

/**
 * Holds providers for the worker's injected dependencies and combines them with the per-run
 * context and params.
 */
public final class SyncAccountWorker_Factory {
  /**
   * The providers are kept as given and are read only inside get.
   */
  private final Provider<CalvevanApiClient> apiClientProvider;

  private final Provider<AccountRepo> accountRepoProvider;

  private final Provider<Clock> clockProvider;

  public SyncAccountWorker_Factory(Provider<CalvevanApiClient> apiClientProvider,
      Provider<AccountRepo> accountRepoProvider,
      Provider<Clock> clockProvider) {
    this.apiClientProvider = apiClientProvider;
    this.accountRepoProvider = accountRepoProvider;
    this.clockProvider = clockProvider;
  }

  public SyncAccountWorker get(Context context, WorkerParameters params) {
    // Lookups happen on every call in argument order. If one throws, no worker is created.
    return newInstance(context, params, apiClientProvider.get(), accountRepoProvider.get(), clockProvider.get());
  }

  /**
   * Same as the constructor with the providers in the same order.
   */
  public static SyncAccountWorker_Factory create(Provider<CalvevanApiClient> apiClientProvider,
      Provider<AccountRepo> accountRepoProvider,
      Provider<Clock> clockProvider) {
    return new SyncAccountWorker_Factory(apiClientProvider, accountRepoProvider, clockProvider);
  }

  /**
   * The argument order must match the SyncAccountWorker constructor.
   */
  public static SyncAccountWorker newInstance(Context context, WorkerParameters params,
      CalvevanApiClient apiClient,
      AccountRepo accountRepo,
      Clock clock) {
    // Arguments are matched to the worker constructor by position only.
    return new SyncAccountWorker(context, params, apiClient, accountRepo, clock);
  }
}
