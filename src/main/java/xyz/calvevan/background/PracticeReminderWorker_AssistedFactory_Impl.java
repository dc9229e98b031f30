/*
 * Implements the PracticeReminderWorker assisted factory by forwarding every create call to a
 * PracticeReminderWorker_Factory, which adds the injected dependencies to the two run-time
 * arguments.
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
public final class PracticeReminderWorker_AssistedFactory_Impl implements PracticeReminderWorker_AssistedFactory {
  private final PracticeReminderWorker_Factory delegateFactory;

  PracticeReminderWorker_AssistedFactory_Impl(PracticeReminderWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PracticeReminderWorker create(Context appContext, WorkerParameters workerParams) {
    return delegateFactory.get(appContext, workerParams);
  }

  // Wraps one new implementation in an InstanceFactory, a provider that returns that same object
  // on every get, so all lookups share one delegate.
  public static Provider<PracticeReminderWorker_AssistedFactory> create(
      PracticeReminderWorker_Factory delegateFactory) {
    return InstanceFactory.create(new PracticeReminderWorker_AssistedFactory_Impl(delegateFactory));
  }
}
