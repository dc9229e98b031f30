/*
 * Adapts EnsurePracticeReminderWorker_Factory to the assisted-factory interface. create passes the
 * runtime Context and WorkerParameters to the delegate, and the delegate adds the injected account
 * repository and WorkManager. Each static method wraps one new adapter in an InstanceFactory, so
 * every get on the returned provider yields that same adapter.
 */
package xyz.calvevan.data.background;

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
  public EnsurePracticeReminderWorker create(Context context, WorkerParameters params) {
    // Returns a new worker on each call, because the delegate builds one per invocation.
    return delegateFactory.get(context, params);
  }

  public static Provider<EnsurePracticeReminderWorker_AssistedFactory> create(
      EnsurePracticeReminderWorker_Factory delegateFactory) {
    return InstanceFactory.create(new EnsurePracticeReminderWorker_AssistedFactory_Impl(delegateFactory));
  }

  /**
   * Does the same as create but returns dagger.internal.Provider, for callers that need that type.
   */
  public static dagger.internal.Provider<EnsurePracticeReminderWorker_AssistedFactory> createFactoryProvider(
      EnsurePracticeReminderWorker_Factory delegateFactory) {
    return InstanceFactory.create(new EnsurePracticeReminderWorker_AssistedFactory_Impl(delegateFactory));
  }
}
