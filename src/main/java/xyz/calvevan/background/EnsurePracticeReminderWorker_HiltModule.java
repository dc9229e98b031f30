/*
 * Adds the EnsurePracticeReminderWorker assisted factory to the string-keyed map of worker
 * factories, with the worker's fully qualified class name as the key.
 */
package xyz.calvevan.background;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface EnsurePracticeReminderWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("xyz.calvevan.background.EnsurePracticeReminderWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      EnsurePracticeReminderWorker_AssistedFactory factory);
}
