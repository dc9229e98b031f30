/*
 * Adds PracticeReminderWorker's assisted factory to a map of worker factories keyed by class name.
 */
package xyz.calvevan.data.background;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

/**
 * Registers the factory under the worker's class name. The key must equal the fully qualified
 * class name or WorkManager cannot find it.
 */
@dagger.Module
public interface PracticeReminderWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("xyz.calvevan.data.background.PracticeReminderWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(PracticeReminderWorker_AssistedFactory factory);
}
