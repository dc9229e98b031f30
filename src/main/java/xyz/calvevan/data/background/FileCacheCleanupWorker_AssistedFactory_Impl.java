/*
 * Implements the assisted factory for FileCacheCleanupWorker by forwarding each create call to
 * FileCacheCleanupWorker_Factory, which adds the injected cache and clock to the context and
 * params WorkManager passes in. Both static methods wrap a single new instance in a provider that
 * returns that same instance on every get.
 */
package xyz.calvevan.data.background;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * Bridges the assisted-factory interface to FileCacheCleanupWorker_Factory, which supplies the injected
 * dependencies.
 */
public final class FileCacheCleanupWorker_AssistedFactory_Impl implements FileCacheCleanupWorker_AssistedFactory {
  private final FileCacheCleanupWorker_Factory delegateFactory;

  FileCacheCleanupWorker_AssistedFactory_Impl(FileCacheCleanupWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public FileCacheCleanupWorker create(Context context, WorkerParameters params) {
    // Each call builds a fresh worker; the delegate fetches the cache and clock from their
    // providers again for every worker.
    return delegateFactory.get(context, params);
  }

  public static Provider<FileCacheCleanupWorker_AssistedFactory> create(FileCacheCleanupWorker_Factory delegateFactory) {
    return InstanceFactory.create(new FileCacheCleanupWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<FileCacheCleanupWorker_AssistedFactory> createFactoryProvider(
      FileCacheCleanupWorker_Factory delegateFactory) {
    return InstanceFactory.create(new FileCacheCleanupWorker_AssistedFactory_Impl(delegateFactory));
  }
}
