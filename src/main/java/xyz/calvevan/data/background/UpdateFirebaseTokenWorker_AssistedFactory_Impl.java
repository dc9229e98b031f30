/*
 * Creates UpdateFirebaseTokenWorker objects on request by passing the run-time context and worker
 * parameters to an UpdateFirebaseTokenWorker_Factory, which supplies the remaining dependencies
 * itself. The static methods wrap one new instance in a provider that returns that same object on
 * every get, so all callers share one delegate.
 */
package xyz.calvevan.data.background;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class UpdateFirebaseTokenWorker_AssistedFactory_Impl implements UpdateFirebaseTokenWorker_AssistedFactory {
  private final UpdateFirebaseTokenWorker_Factory delegateFactory;

  UpdateFirebaseTokenWorker_AssistedFactory_Impl(UpdateFirebaseTokenWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public UpdateFirebaseTokenWorker create(Context context, WorkerParameters workerParams) {
    // Builds a new worker on each call; no worker is reused.
    return delegateFactory.get(context, workerParams);
  }

  public static Provider<UpdateFirebaseTokenWorker_AssistedFactory> create(
      UpdateFirebaseTokenWorker_Factory delegateFactory) {
    return InstanceFactory.create(new UpdateFirebaseTokenWorker_AssistedFactory_Impl(delegateFactory));
  }

  /**
   * Same result as create, but typed as Dagger's internal provider interface.
   */
  public static dagger.internal.Provider<UpdateFirebaseTokenWorker_AssistedFactory> createFactoryProvider(UpdateFirebaseTokenWorker_Factory delegateFactory) {
    return InstanceFactory.create(new UpdateFirebaseTokenWorker_AssistedFactory_Impl(delegateFactory));
  }
}
