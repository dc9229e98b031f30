/*
 * Declares the factory type that Dagger implements to create a PracticeReminderWorker from a
 * context and worker parameters.
 */
package xyz.calvevan.background;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public abstract interface PracticeReminderWorker_AssistedFactory extends WorkerAssistedFactory<PracticeReminderWorker> {
}
