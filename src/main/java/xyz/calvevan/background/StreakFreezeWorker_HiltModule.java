/*
 * Adds the StreakFreezeWorker assisted factory to the string-keyed worker factory map, keyed by
 * its fully qualified class name.
 */
package xyz.calvevan.background;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface StreakFreezeWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("xyz.calvevan.background.StreakFreezeWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      StreakFreezeWorker_AssistedFactory factory);
}
