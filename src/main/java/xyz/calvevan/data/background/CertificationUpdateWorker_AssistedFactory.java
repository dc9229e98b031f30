/*
 * Marks the factory type that Dagger implements to build a CertificationUpdateWorker from the
 * Context and WorkerParameters that WorkManager supplies.
 */
package xyz.calvevan.data.background;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface CertificationUpdateWorker_AssistedFactory extends WorkerAssistedFactory<CertificationUpdateWorker> {
}
