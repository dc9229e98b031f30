package xyz.calvevan.data.background;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

/**
 * Lets the WorkManager factory build SyncAccountWorker from context and parameters.
 */
@AssistedFactory
public interface SyncAccountWorker_AssistedFactory extends WorkerAssistedFactory<SyncAccountWorker> {
}
