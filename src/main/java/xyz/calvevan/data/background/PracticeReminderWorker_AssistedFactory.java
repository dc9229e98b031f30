package xyz.calvevan.data.background;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

/**
 * Lets the WorkManager factory build PracticeReminderWorker from context and parameters.
 */
@AssistedFactory
public interface PracticeReminderWorker_AssistedFactory extends WorkerAssistedFactory<PracticeReminderWorker> {
}
