/*
 * Declares the assisted factory type through which UpdateFirebaseTokenWorker objects are built
 * from a context and worker parameters.
 */
package xyz.calvevan.data.background;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface UpdateFirebaseTokenWorker_AssistedFactory extends WorkerAssistedFactory<UpdateFirebaseTokenWorker> {
}
