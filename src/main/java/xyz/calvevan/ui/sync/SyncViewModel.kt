/*
 * Bridges the sync and account screens to the repositories and WorkManager. Sync state, errors and
 * the private profile are passed through as repository flows. Each action runs in viewModelScope,
 * so it is cancelled when the ViewModel is cleared. Only the progress deletion keeps local state,
 * a flag that is true while the deletion is running. Reset chains two steps in order: it clears
 * offline data, then requests a sync.
 */
package xyz.calvevan.ui.sync

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import xyz.calvevan.background.SyncWorker
import xyz.calvevan.repo.SyncRepo
import xyz.calvevan.repo.clearOfflineData
import xyz.calvevan.repo.UserRepository

@HiltViewModel
class SyncViewModel
    @Inject
    constructor(
        private val syncRepo: SyncRepo,
        private val userRepository: UserRepository,
        private val workManager: WorkManager,
    ) : ViewModel() {
        val syncing: StateFlow<Boolean> = syncRepo.syncing
        val pathwaySyncError = syncRepo.lastPathwaySyncError
        val syncStage = syncRepo.syncStage
        val syncErrorString = syncRepo.syncErrorString
        val privateProfile = userRepository.observePrivateProfile()
        private val _deletingLearningProgress = MutableStateFlow(false)
        val deletingLearningProgress: StateFlow<Boolean> = _deletingLearningProgress
        // The MEDIUM localized style takes its locale from the default when this formatter is
        // created.
        val dateTimeFormatter = DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM)

        fun standardSync() {
            viewModelScope.launch {
                // With a fixed unique name and the KEEP policy, a request made while "SyncWorker"
                // work is still pending or running is dropped. Repeated taps therefore never queue
                // a second sync.
                workManager.enqueueUniqueWork(
                    "SyncWorker",
                    ExistingWorkPolicy.KEEP,
                    OneTimeWorkRequest.Builder(SyncWorker::class.java).build(),
                )
            }
        }

        fun clearLearningProgress() {
            // The flag is set synchronously, before the coroutine starts, so observers see true at
            // once. It is cleared only after clearUserProgress returns.
            _deletingLearningProgress.value = true
            viewModelScope.launch {
                userRepository.clearUserProgress()
                _deletingLearningProgress.value = false
            }
        }

        fun reset() {
            viewModelScope.launch {
                // clearOfflineData suspends until it finishes, so the sync below is queued only
                // after local data is cleared.
                syncRepo.clearOfflineData()
                standardSync()
            }
        }

        fun clearPublicProfileCache() {
            viewModelScope.launch {
                userRepository.clearPublicProfileCache()
            }
        }
    }
