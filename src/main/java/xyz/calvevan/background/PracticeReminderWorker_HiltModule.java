/*
 * Adds the PracticeReminderWorker assisted factory to the string-keyed worker factory map, under
 * the worker's fully qualified class name.
 */
package xyz.calvevan.background;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface PracticeReminderWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("xyz.calvevan.background.PracticeReminderWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      PracticeReminderWorker_AssistedFactory factory);
}
