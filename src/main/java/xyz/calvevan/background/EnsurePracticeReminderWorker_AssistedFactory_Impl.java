/*
 * Adapts EnsurePracticeReminderWorker_Factory to the assisted-factory interface: create forwards
 * the context and worker parameters, and the delegate supplies the user repository.
 */
package xyz.calvevan.background;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class EnsurePracticeReminderWorker_AssistedFactory_Impl implements EnsurePracticeReminderWorker_AssistedFactory {
  private final EnsurePracticeReminderWorker_Factory delegateFactory;

  EnsurePracticeReminderWorker_AssistedFactory_Impl(
      EnsurePracticeReminderWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public EnsurePracticeReminderWorker create(Context appContext, WorkerParameters workerParams) {
    return delegateFactory.get(appContext, workerParams);
  }

  /**
   * Returns a provider fixed to one new Impl wrapping the delegate; every get on it returns that
   * Impl rather than a new one.
   */
  public static Provider<EnsurePracticeReminderWorker_AssistedFactory> create(
      EnsurePracticeReminderWorker_Factory delegateFactory) {
    return InstanceFactory.create(new EnsurePracticeReminderWorker_AssistedFactory_Impl(delegateFactory));
  }
}
