/*
 * Declares the factory type that builds an EnsureAudioOfflineWorker from a context and worker
 * parameters.
 */
package xyz.calvevan.background;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface EnsureAudioOfflineWorker_AssistedFactory extends WorkerAssistedFactory<EnsureAudioOfflineWorker> {
}
