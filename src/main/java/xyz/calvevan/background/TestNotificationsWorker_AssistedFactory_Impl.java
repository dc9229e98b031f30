/*
 * Implements the TestNotificationsWorker assisted factory by forwarding every create call to a
 * TestNotificationsWorker_Factory. That worker needs only the two run-time arguments, so the
 * adapter adds nothing beyond delegation.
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
public final class TestNotificationsWorker_AssistedFactory_Impl implements TestNotificationsWorker_AssistedFactory {
  private final TestNotificationsWorker_Factory delegateFactory;

  TestNotificationsWorker_AssistedFactory_Impl(TestNotificationsWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public TestNotificationsWorker create(Context appContext, WorkerParameters workerParams) {
    return delegateFactory.get(appContext, workerParams);
  }

  // Wraps one adapter in a provider that returns that same instance on every get.
  public static Provider<TestNotificationsWorker_AssistedFactory> create(
      TestNotificationsWorker_Factory delegateFactory) {
    return InstanceFactory.create(new TestNotificationsWorker_AssistedFactory_Impl(delegateFactory));
  }
}
