package xyz.calvevan.data.background;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

/**
 * Lets the WorkManager factory build FileCacheCleanupWorker from context and parameters.
 */
@AssistedFactory
public interface FileCacheCleanupWorker_AssistedFactory extends WorkerAssistedFactory<FileCacheCleanupWorker> {
}
