/*
 * Declares the factory type that builds a WidgetsUpdateWorker from the two values WorkManager
 * supplies at run time.
 */
package xyz.calvevan.app.background;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface WidgetsUpdateWorker_AssistedFactory extends WorkerAssistedFactory<WidgetsUpdateWorker> {
}
