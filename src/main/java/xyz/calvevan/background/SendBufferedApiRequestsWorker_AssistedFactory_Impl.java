/*
 * Implements the SendBufferedApiRequestsWorker assisted factory by delegating each create call to
 * a SendBufferedApiRequestsWorker_Factory. The delegate holds the providers for the database, the
 * API and the clock.
 */
package xyz.calvevan.background;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SendBufferedApiRequestsWorker_AssistedFactory_Impl implements SendBufferedApiRequestsWorker_AssistedFactory {
  private final SendBufferedApiRequestsWorker_Factory delegateFactory;

  SendBufferedApiRequestsWorker_AssistedFactory_Impl(
      SendBufferedApiRequestsWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SendBufferedApiRequestsWorker create(Context appContext, WorkerParameters workerParams) {
    // Returns the delegate's result unchanged, so each call yields a distinct worker built with
    // freshly resolved dependencies.
    return delegateFactory.get(appContext, workerParams);
  }

  // Wraps one adapter in a provider that returns that same instance on every get.
  public static Provider<SendBufferedApiRequestsWorker_AssistedFactory> create(
      SendBufferedApiRequestsWorker_Factory delegateFactory) {
    return InstanceFactory.create(new SendBufferedApiRequestsWorker_AssistedFactory_Impl(delegateFactory));
  }
}
