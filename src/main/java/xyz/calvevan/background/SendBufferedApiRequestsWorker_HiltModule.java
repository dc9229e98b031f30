/*
 * Adds the SendBufferedApiRequestsWorker assisted factory to the string-keyed worker factory map,
 * under the worker's fully qualified class name.
 */
package xyz.calvevan.background;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface SendBufferedApiRequestsWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("xyz.calvevan.background.SendBufferedApiRequestsWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      SendBufferedApiRequestsWorker_AssistedFactory factory);
}
