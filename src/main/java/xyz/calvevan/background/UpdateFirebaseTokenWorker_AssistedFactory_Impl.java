/*
 * Forwards each create call to UpdateFirebaseTokenWorker_Factory, which adds the injected
 * dependencies to the two run-time arguments.
 */
package xyz.calvevan.background;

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
  public UpdateFirebaseTokenWorker create(Context context, WorkerParameters workerParameters) {
    // Each call builds a new worker, because the delegate's get ends in a constructor call.
    return delegateFactory.get(context, workerParameters);
  }

  public static Provider<UpdateFirebaseTokenWorker_AssistedFactory> create(
      UpdateFirebaseTokenWorker_Factory delegateFactory) {
    // InstanceFactory returns this one wrapper on every get, so all lookups share a single
    // delegate factory.
    return InstanceFactory.create(new UpdateFirebaseTokenWorker_AssistedFactory_Impl(delegateFactory));
  }
}
