/*
 * Adds DirectoryUpdateWorker's assisted factory to a Dagger map keyed by the worker's fully
 * qualified class name, so Hilt can look the factory up by that name.
 */
package xyz.calvevan.data.background;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface DirectoryUpdateWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("xyz.calvevan.data.background.DirectoryUpdateWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      DirectoryUpdateWorker_AssistedFactory factory);
}
