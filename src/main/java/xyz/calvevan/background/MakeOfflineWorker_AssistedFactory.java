/*
 * Declares the factory type that produces a MakeOfflineWorker from a context and worker
 * parameters.
 */
package xyz.calvevan.background;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface MakeOfflineWorker_AssistedFactory extends WorkerAssistedFactory<MakeOfflineWorker> {
}
