/*
 * Turns a ProgressSyncWorker_Factory into the ProgressSyncWorker_AssistedFactory that the worker
 * map hands out. The instance holds nothing but the delegate, and each create call pairs the run's
 * context and params with dependencies looked up at that moment.
 */
package xyz.calvevan.data.background;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * Bridges the assisted-factory interface to ProgressSyncWorker_Factory, which supplies the injected
 * dependencies.
 */
public final class ProgressSyncWorker_AssistedFactory_Impl implements ProgressSyncWorker_AssistedFactory {
  private final ProgressSyncWorker_Factory delegateFactory;

  ProgressSyncWorker_AssistedFactory_Impl(ProgressSyncWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ProgressSyncWorker create(Context context, WorkerParameters params) {
    // Nothing is cached between calls, so every create call returns a new ProgressSyncWorker.
    return delegateFactory.get(context, params);
  }

  /**
   * Both static methods wrap one new instance with InstanceFactory, so every get on the returned
   * provider yields that same object. They differ only in which Provider type they return.
   */
  public static Provider<ProgressSyncWorker_AssistedFactory> create(ProgressSyncWorker_Factory delegateFactory) {
    return InstanceFactory.create(new ProgressSyncWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<ProgressSyncWorker_AssistedFactory> createFactoryProvider(
      ProgressSyncWorker_Factory delegateFactory) {
    return InstanceFactory.create(new ProgressSyncWorker_AssistedFactory_Impl(delegateFactory));
  }
}
