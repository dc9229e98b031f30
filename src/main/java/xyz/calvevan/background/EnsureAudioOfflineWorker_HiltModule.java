/*
 * Registers the EnsureAudioOfflineWorker assisted factory in a string-keyed map of worker
 * factories, keyed by the worker's fully qualified class name.
 */
package xyz.calvevan.background;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface EnsureAudioOfflineWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("xyz.calvevan.background.EnsureAudioOfflineWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      EnsureAudioOfflineWorker_AssistedFactory factory);
}
