/*
 * Adapts CacheFeatureImagesWorker_Factory to the assisted-factory interface. create passes the
 * runtime Context and WorkerParameters to the delegate, and the delegate adds its injected
 * dependencies. Each static method wraps one new adapter in an InstanceFactory, so every get on
 * the returned provider yields that same adapter.
 */
package xyz.calvevan.data.background;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class CacheFeatureImagesWorker_AssistedFactory_Impl implements CacheFeatureImagesWorker_AssistedFactory {
  private final CacheFeatureImagesWorker_Factory delegateFactory;

  CacheFeatureImagesWorker_AssistedFactory_Impl(
      CacheFeatureImagesWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CacheFeatureImagesWorker create(Context context, WorkerParameters params) {
    // Returns a new worker on each call, because the delegate builds one per invocation.
    return delegateFactory.get(context, params);
  }

  public static Provider<CacheFeatureImagesWorker_AssistedFactory> create(
      CacheFeatureImagesWorker_Factory delegateFactory) {
    return InstanceFactory.create(new CacheFeatureImagesWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<CacheFeatureImagesWorker_AssistedFactory> createFactoryProvider(
      CacheFeatureImagesWorker_Factory delegateFactory) {
    // Does the same as create but returns dagger.internal.Provider, for callers that need that
    // type.
    return InstanceFactory.create(new CacheFeatureImagesWorker_AssistedFactory_Impl(delegateFactory));
  }
}
