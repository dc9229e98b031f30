/*
 * Adds the MakeOfflineWorker assisted factory to a string-keyed map of worker factories, under the
 * worker's fully qualified class name, so that name can find it.
 */
package xyz.calvevan.background;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface MakeOfflineWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("xyz.calvevan.background.MakeOfflineWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      MakeOfflineWorker_AssistedFactory factory);
}
