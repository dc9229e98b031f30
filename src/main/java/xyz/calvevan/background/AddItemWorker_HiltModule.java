/*
 * Registers the AddItemWorker assisted factory in a string-keyed map of worker factories, using
 * the worker's fully qualified class name as the key.
 */
package xyz.calvevan.background;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface AddItemWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("xyz.calvevan.background.AddItemWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(AddItemWorker_AssistedFactory factory);
}
