/*
 * Declares the factory type that Dagger implements to create a SendBufferedApiRequestsWorker from
 * a context and worker parameters.
 */
package xyz.calvevan.background;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public abstract interface SendBufferedApiRequestsWorker_AssistedFactory extends WorkerAssistedFactory<SendBufferedApiRequestsWorker> {
}
