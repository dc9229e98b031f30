/*
 * Adapts MakeOfflineWorker_Factory to the assisted-factory interface; create hands the context and
 * worker parameters to the delegate and returns its worker unchanged.
 */
package xyz.calvevan.background;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class MakeOfflineWorker_AssistedFactory_Impl implements MakeOfflineWorker_AssistedFactory {
  private final MakeOfflineWorker_Factory delegateFactory;

  MakeOfflineWorker_AssistedFactory_Impl(MakeOfflineWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public MakeOfflineWorker create(Context appContext, WorkerParameters workerParams) {
    return delegateFactory.get(appContext, workerParams);
  }

  /**
   * Wraps one Impl in an InstanceFactory, so the returned provider always yields that same Impl.
   */
  public static Provider<MakeOfflineWorker_AssistedFactory> create(
      MakeOfflineWorker_Factory delegateFactory) {
    return InstanceFactory.create(new MakeOfflineWorker_AssistedFactory_Impl(delegateFactory));
  }
}
