/*
 * Declares the factory type that builds an AddItemWorker from a context and worker parameters.
 */
package xyz.calvevan.background;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface AddItemWorker_AssistedFactory extends WorkerAssistedFactory<AddItemWorker> {
}
