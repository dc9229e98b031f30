/*
 * Implements the assisted factory for PracticeReminderWorker by handing each create call to
 * PracticeReminderWorker_Factory, which joins the run's context and params with the worker's ten
 * injected dependencies. Both static methods wrap a single new instance in a provider that returns
 * that same instance every time.
 */
package xyz.calvevan.data.background;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * Bridges the assisted-factory interface to PracticeReminderWorker_Factory, which supplies the injected
 * dependencies.
 */
public final class PracticeReminderWorker_AssistedFactory_Impl implements PracticeReminderWorker_AssistedFactory {
  private final PracticeReminderWorker_Factory delegateFactory;

  PracticeReminderWorker_AssistedFactory_Impl(PracticeReminderWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PracticeReminderWorker create(Context context, WorkerParameters params) {
    // Every call yields a new worker, and the delegate resolves all ten dependencies again for it.
    return delegateFactory.get(context, params);
  }

  public static Provider<PracticeReminderWorker_AssistedFactory> create(PracticeReminderWorker_Factory delegateFactory) {
    return InstanceFactory.create(new PracticeReminderWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<PracticeReminderWorker_AssistedFactory> createFactoryProvider(
      PracticeReminderWorker_Factory delegateFactory) {
    return InstanceFactory.create(new PracticeReminderWorker_AssistedFactory_Impl(delegateFactory));
  }
}
