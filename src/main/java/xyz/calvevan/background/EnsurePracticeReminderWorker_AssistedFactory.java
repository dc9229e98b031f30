/*
 * Declares the factory type that builds an EnsurePracticeReminderWorker from a context and worker
 * parameters.
 */
package xyz.calvevan.background;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface EnsurePracticeReminderWorker_AssistedFactory extends WorkerAssistedFactory<EnsurePracticeReminderWorker> {
}
