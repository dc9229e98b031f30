/*
 * Declares the assisted factory that builds UpdateFirebaseTokenWorker from a Context and
 * WorkerParameters supplied at run time.
 */
package xyz.calvevan.background;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface UpdateFirebaseTokenWorker_AssistedFactory
    extends WorkerAssistedFactory<UpdateFirebaseTokenWorker> {}
