/*
 * Adapts RebuildKnowledgeBankWorker_Factory to the assisted-factory interface used for
 * WorkManager. The only state is the delegate, so one instance can serve any number of runs, and
 * each create call resolves the content database, content repo and clock afresh through the
 * delegate's providers.
 */
package xyz.calvevan.data.background;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * Bridges the assisted-factory interface to RebuildKnowledgeBankWorker_Factory, which supplies the injected
 * dependencies.
 */
public final class RebuildKnowledgeBankWorker_AssistedFactory_Impl implements RebuildKnowledgeBankWorker_AssistedFactory {
  private final RebuildKnowledgeBankWorker_Factory delegateFactory;

  RebuildKnowledgeBankWorker_AssistedFactory_Impl(RebuildKnowledgeBankWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public RebuildKnowledgeBankWorker create(Context context, WorkerParameters params) {
    // Context and params come from WorkManager for this run only, and a new worker is returned on
    // every call.
    return delegateFactory.get(context, params);
  }

  /**
   * InstanceFactory wraps one adapter instance, so the provider always returns that same object.
   * The second method does the same with Dagger's internal Provider type.
   */
  public static Provider<RebuildKnowledgeBankWorker_AssistedFactory> create(RebuildKnowledgeBankWorker_Factory delegateFactory) {
    return InstanceFactory.create(new RebuildKnowledgeBankWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<RebuildKnowledgeBankWorker_AssistedFactory> createFactoryProvider(
      RebuildKnowledgeBankWorker_Factory delegateFactory) {
    return InstanceFactory.create(new RebuildKnowledgeBankWorker_AssistedFactory_Impl(delegateFactory));
  }
}
