/*
 * Adapts DirectoryUpdateWorker_Factory to the assisted-factory interface. create passes the
 * runtime Context and WorkerParameters to the delegate, and the delegate adds its injected
 * dependencies. Each static method wraps one new adapter in an InstanceFactory, so every get on
 * the returned provider yields that same adapter.
 */
package xyz.calvevan.data.background;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class DirectoryUpdateWorker_AssistedFactory_Impl implements DirectoryUpdateWorker_AssistedFactory {
  private final DirectoryUpdateWorker_Factory delegateFactory;

  DirectoryUpdateWorker_AssistedFactory_Impl(DirectoryUpdateWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DirectoryUpdateWorker create(Context context, WorkerParameters params) {
    // Returns a new worker on each call, because the delegate builds one per invocation.
    return delegateFactory.get(context, params);
  }

  public static Provider<DirectoryUpdateWorker_AssistedFactory> create(
      DirectoryUpdateWorker_Factory delegateFactory) {
    return InstanceFactory.create(new DirectoryUpdateWorker_AssistedFactory_Impl(delegateFactory));
  }

  /**
   * Does the same as create but returns dagger.internal.Provider, for callers that need that type.
   */
  public static dagger.internal.Provider<DirectoryUpdateWorker_AssistedFactory> createFactoryProvider(
      DirectoryUpdateWorker_Factory delegateFactory) {
    return InstanceFactory.create(new DirectoryUpdateWorker_AssistedFactory_Impl(delegateFactory));
  }
}
