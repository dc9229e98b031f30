/*
 * Builds UpdateFirebaseTokenWorker by joining the Context and WorkerParameters passed at creation
 * with an AuthRepository, a PreferenceProvider and a CalvevanApi taken from providers. The
 * constructor stores the providers without resolving them, so each dependency is fetched only when
 * get runs. The static create method wires the providers, and newInstance is the only place that
 * calls the worker's constructor, so its argument order must follow that constructor's.
 */
package xyz.calvevan.background;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

import xyz.calvevan.api.CalvevanApi;
import xyz.calvevan.repo.AuthRepository;
import xyz.calvevan.util.PreferenceProvider;

public final class UpdateFirebaseTokenWorker_Factory {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<CalvevanApi> apiProvider;

  public UpdateFirebaseTokenWorker_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<PreferenceProvider> preferenceProvider, Provider<CalvevanApi> apiProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.preferenceProvider = preferenceProvider;
    this.apiProvider = apiProvider;
  }

  public UpdateFirebaseTokenWorker get(Context context, WorkerParameters workerParameters) {
    // The providers are asked once per worker built, in this order: auth repository, preferences,
    // then API.
    return newInstance(context, workerParameters, authRepositoryProvider.get(), preferenceProvider.get(), apiProvider.get());
  }

  public static UpdateFirebaseTokenWorker_Factory create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<PreferenceProvider> preferenceProvider, Provider<CalvevanApi> apiProvider) {
    return new UpdateFirebaseTokenWorker_Factory(authRepositoryProvider, preferenceProvider, apiProvider);
  }

  public static UpdateFirebaseTokenWorker newInstance(Context context,
      WorkerParameters workerParameters, AuthRepository authRepository,
      PreferenceProvider preferenceProvider, CalvevanApi api) {
    return new UpdateFirebaseTokenWorker(context, workerParameters, authRepository, preferenceProvider, api);
  }
}
