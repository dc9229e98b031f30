/*
 * Bridges the WorkManager worker factory contract to WidgetsUpdateWorker_Factory. create receives
 * the context and parameters known only when the job runs and forwards them to the delegate, which
 * constructs the worker. The two static methods wrap one impl in a provider so the dependency
 * graph can hand it out.
 */
package xyz.calvevan.app.background;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class WidgetsUpdateWorker_AssistedFactory_Impl implements WidgetsUpdateWorker_AssistedFactory {
  private final WidgetsUpdateWorker_Factory delegateFactory;

  WidgetsUpdateWorker_AssistedFactory_Impl(WidgetsUpdateWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public WidgetsUpdateWorker create(Context appContext, WorkerParameters workerParams) {
    // Passes both run-time arguments through unchanged; the worker is built fresh on each call.
    return delegateFactory.get(appContext, workerParams);
  }

  /**
   * InstanceFactory wraps one fixed object, so every get() on the returned provider yields this
   * same impl rather than a new one.
   */
  public static Provider<WidgetsUpdateWorker_AssistedFactory> create(
      WidgetsUpdateWorker_Factory delegateFactory) {
    return InstanceFactory.create(new WidgetsUpdateWorker_AssistedFactory_Impl(delegateFactory));
  }

  /**
   * Same wrapping as create above, typed as dagger.internal.Provider for callers that need that
   * interface instead of javax.inject.Provider.
   */
  public static dagger.internal.Provider<WidgetsUpdateWorker_AssistedFactory> createFactoryProvider(
      WidgetsUpdateWorker_Factory delegateFactory) {
    return InstanceFactory.create(new WidgetsUpdateWorker_AssistedFactory_Impl(delegateFactory));
  }
}
