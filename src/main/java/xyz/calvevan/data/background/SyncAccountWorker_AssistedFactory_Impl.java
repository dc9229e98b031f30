/*
 * Connects SyncAccountWorker_AssistedFactory to SyncAccountWorker_Factory. The only state is the
 * delegate, and every create call hands the run's context and params to it, resolving API client,
 * account repo and clock at that moment.
 */
package xyz.calvevan.data.background;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * Bridges the assisted-factory interface to SyncAccountWorker_Factory, which supplies the injected
 * dependencies.
 */
public final class SyncAccountWorker_AssistedFactory_Impl implements SyncAccountWorker_AssistedFactory {
  private final SyncAccountWorker_Factory delegateFactory;

  SyncAccountWorker_AssistedFactory_Impl(SyncAccountWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SyncAccountWorker create(Context context, WorkerParameters params) {
    // Each call builds and returns a new worker and keeps no reference to it.
    return delegateFactory.get(context, params);
  }

  /**
   * InstanceFactory makes the provider return this one adapter every time, under either Provider
   * type.
   */
  public static Provider<SyncAccountWorker_AssistedFactory> create(SyncAccountWorker_Factory delegateFactory) {
    return InstanceFactory.create(new SyncAccountWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<SyncAccountWorker_AssistedFactory> createFactoryProvider(
      SyncAccountWorker_Factory delegateFactory) {
    return InstanceFactory.create(new SyncAccountWorker_AssistedFactory_Impl(delegateFactory));
  }
}
