package xyz.calvevan.data.background;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

/**
 * Lets the WorkManager factory build ProgressSyncWorker from context and parameters.
 */
@AssistedFactory
public interface ProgressSyncWorker_AssistedFactory extends WorkerAssistedFactory<ProgressSyncWorker> {
}
