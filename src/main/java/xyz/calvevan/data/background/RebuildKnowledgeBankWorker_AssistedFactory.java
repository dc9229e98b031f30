package xyz.calvevan.data.background;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

/**
 * Lets the WorkManager factory build RebuildKnowledgeBankWorker from context and parameters.
 */
@AssistedFactory
public interface RebuildKnowledgeBankWorker_AssistedFactory extends WorkerAssistedFactory<RebuildKnowledgeBankWorker> {
}
