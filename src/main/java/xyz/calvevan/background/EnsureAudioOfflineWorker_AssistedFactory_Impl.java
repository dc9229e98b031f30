/*
 * Adapts EnsureAudioOfflineWorker_Factory to the assisted-factory interface, so callers supply
 * only the context and worker parameters and the delegate adds the sync repository and file cache.
 */
package xyz.calvevan.background;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class EnsureAudioOfflineWorker_AssistedFactory_Impl implements EnsureAudioOfflineWorker_AssistedFactory {
  private final EnsureAudioOfflineWorker_Factory delegateFactory;

  EnsureAudioOfflineWorker_AssistedFactory_Impl(EnsureAudioOfflineWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public EnsureAudioOfflineWorker create(Context appContext, WorkerParameters workerParams) {
    return delegateFactory.get(appContext, workerParams);
  }

  /**
   * Wraps a single Impl in an InstanceFactory, so each get on the returned provider yields that
   * same Impl.
   */
  public static Provider<EnsureAudioOfflineWorker_AssistedFactory> create(
      EnsureAudioOfflineWorker_Factory delegateFactory) {
    return InstanceFactory.create(new EnsureAudioOfflineWorker_AssistedFactory_Impl(delegateFactory));
  }
}
