/*
 * Adapts AddItemWorker_Factory to the assisted-factory interface: create passes the per-run
 * context and parameters to the delegate, which adds the item repository.
 */
package xyz.calvevan.background;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class AddItemWorker_AssistedFactory_Impl implements AddItemWorker_AssistedFactory {
  private final AddItemWorker_Factory delegateFactory;

  AddItemWorker_AssistedFactory_Impl(AddItemWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AddItemWorker create(Context appContext, WorkerParameters workerParams) {
    return delegateFactory.get(appContext, workerParams);
  }

  /**
   * Wraps one new Impl in an InstanceFactory, so every get on the returned provider yields that
   * same Impl.
   */
  public static Provider<AddItemWorker_AssistedFactory> create(
      AddItemWorker_Factory delegateFactory) {
    return InstanceFactory.create(new AddItemWorker_AssistedFactory_Impl(delegateFactory));
  }
}
