/*
 * Implements the StreakFreezeWorker assisted factory by forwarding every create call to a
 * StreakFreezeWorker_Factory. That delegate adds the streak and item repositories.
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
public final class StreakFreezeWorker_AssistedFactory_Impl implements StreakFreezeWorker_AssistedFactory {
  private final StreakFreezeWorker_Factory delegateFactory;

  StreakFreezeWorker_AssistedFactory_Impl(StreakFreezeWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public StreakFreezeWorker create(Context appContext, WorkerParameters workerParams) {
    return delegateFactory.get(appContext, workerParams);
  }

  // Wraps one new adapter in a provider that returns that same object on every get, so lookups
  // share it.
  public static Provider<StreakFreezeWorker_AssistedFactory> create(
      StreakFreezeWorker_Factory delegateFactory) {
    return InstanceFactory.create(new StreakFreezeWorker_AssistedFactory_Impl(delegateFactory));
  }
}
