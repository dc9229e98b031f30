/*
 * Starts a one-time SyncWorker run when the view model is created and exposes that run's WorkInfo
 * as LiveData.
 */
package xyz.calvevan.ui.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import javax.inject.Inject
import xyz.calvevan.background.SyncWorker

class LoadPathwaysViewModel @Inject constructor(workManager: WorkManager) : ViewModel() {
    val syncWork: LiveData<WorkInfo?>

    init {
        val syncWorkRequest = OneTimeWorkRequestBuilder<SyncWorker>().build()
        // Under the unique name, pending work gets this request appended after it, while failed or
        // cancelled work is replaced.
        workManager
            .enqueueUniqueWork(
                "SyncWorker",
                ExistingWorkPolicy.APPEND_OR_REPLACE,
                syncWorkRequest
            )
        // Observes by this request's id, so earlier runs under the same name are not tracked.
        syncWork = workManager.getWorkInfoByIdLiveData(syncWorkRequest.id)
    }
}
