/*
 * Declares the factory type that Dagger implements to create a StreakFreezeWorker from a context
 * and worker parameters.
 */
package xyz.calvevan.background;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public abstract interface StreakFreezeWorker_AssistedFactory extends WorkerAssistedFactory<StreakFreezeWorker> {
}
