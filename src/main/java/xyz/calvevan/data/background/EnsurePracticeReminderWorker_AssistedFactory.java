/*
 * Marks the factory type that Dagger implements to build an EnsurePracticeReminderWorker from the
 * Context and WorkerParameters that WorkManager supplies.
 */
package xyz.calvevan.data.background;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface EnsurePracticeReminderWorker_AssistedFactory extends WorkerAssistedFactory<EnsurePracticeReminderWorker> {
}
