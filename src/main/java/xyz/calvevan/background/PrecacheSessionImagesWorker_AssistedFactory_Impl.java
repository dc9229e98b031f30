/*
 * Implements the PrecacheSessionImagesWorker assisted factory as a thin adapter. Each create call
 * is delegated to the stored PrecacheSessionImagesWorker_Factory.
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
public final class PrecacheSessionImagesWorker_AssistedFactory_Impl implements PrecacheSessionImagesWorker_AssistedFactory {
  private final PrecacheSessionImagesWorker_Factory delegateFactory;

  PrecacheSessionImagesWorker_AssistedFactory_Impl(
      PrecacheSessionImagesWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PrecacheSessionImagesWorker create(Context appContext, WorkerParameters workerParams) {
    // The delegate resolves the database and file cache at this point, so dependencies are fetched
    // per worker rather than once when the adapter is built.
    return delegateFactory.get(appContext, workerParams);
  }

  // Returns a provider that yields this single adapter instance on every get.
  public static Provider<PrecacheSessionImagesWorker_AssistedFactory> create(
      PrecacheSessionImagesWorker_Factory delegateFactory) {
    return InstanceFactory.create(new PrecacheSessionImagesWorker_AssistedFactory_Impl(delegateFactory));
  }
}
