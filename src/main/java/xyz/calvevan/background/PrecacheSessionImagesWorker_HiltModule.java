/*
 * Adds the PrecacheSessionImagesWorker assisted factory to the string-keyed worker factory map,
 * keyed by the worker's fully qualified class name.
 */
package xyz.calvevan.background;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface PrecacheSessionImagesWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("xyz.calvevan.background.PrecacheSessionImagesWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      PrecacheSessionImagesWorker_AssistedFactory factory);
}
