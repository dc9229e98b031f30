/*
 * Backs a profile screen. It passes through repository flows for the private profile, crowns,
 * streaks and all paths, and loads per-path stats, the user's own path ratings and the fully read
 * tile count once in a coroutine at construction. Editing a handle runs through newHandle:
 * startEditHandle seeds it from the stored profile, updateNewHandleText replaces it on each edit,
 * checkHandle validates and reserves it, and useHandle confirms it only after a check has marked
 * it available. checkingHandle is a busy flag that both checkHandle and useHandle raise and clear.
 * sync queues a single foreground SyncWorker.
 */
package xyz.calvevan.ui.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import java.time.Clock
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import xyz.calvevan.background.SyncWorker
import xyz.calvevan.dto.profile.HandleUnavailableReason
import xyz.calvevan.dto.rating.PathRatingDto
import xyz.calvevan.repo.AuthRepository
import xyz.calvevan.repo.PathRatingRepository
import xyz.calvevan.repo.PathRepository
import xyz.calvevan.repo.StreakRepository
import xyz.calvevan.repo.TileRepository
import xyz.calvevan.repo.UserRepository
import xyz.calvevan.repo.model.Pathway2
import xyz.calvevan.repo.model.PathwayStats2
import xyz.calvevan.repo.model.StreakDay
import xyz.calvevan.util.Analytics
import xyz.calvevan.util.AnalyticsEvent
import xyz.calvevan.util.PreferenceProvider

class ProfileViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val pathRepository: PathRepository,
    private val tileRepository: TileRepository,
    streakRepository: StreakRepository,
    private val authRepository: AuthRepository,
    private val preferenceProvider: PreferenceProvider,
    private val ratingRepository: PathRatingRepository,
    private val analytics: Analytics,
    val clock: Clock,
    private val workManager: WorkManager,
) : ViewModel() {
    val privateProfile = userRepository.observePrivateProfile()

    private val _checkingHandle = MutableStateFlow(false)
    val checkingHandle: StateFlow<Boolean> = _checkingHandle

    private val _newHandle = MutableStateFlow<NewHandleState?>(null)
    val newHandle: StateFlow<NewHandleState?> = _newHandle

    private val _completedTileCount = MutableStateFlow(0)
    val completedTileCount: StateFlow<Int> = _completedTileCount

    val crownCount = streakRepository.observeTotalCrownCount()
    val possibleStreakState: Flow<StreakDay?> = streakRepository.observeStreakEvenIfNotCompleted()
    val streakState: Flow<StreakDay?> = streakRepository.observeStreak()
    val streakYesterday: Flow<StreakDay?> = streakRepository.observeStreak(-1)
    val allPaths: Flow<List<Pathway2>> = pathRepository.observeAllPaths()

    private val _pathStats = MutableStateFlow<List<PathwayStats2>>(emptyList())
    val pathStats: StateFlow<List<PathwayStats2>> = _pathStats

    private val _pathRatings = MutableStateFlow<Map<UUID, PathRatingDto>>(emptyMap())
    val pathRatings: StateFlow<Map<UUID, PathRatingDto>> = _pathRatings

    /**
     * The private profile is ensured first, and then the stats, ratings and tile count are loaded
     * in order inside the same coroutine.
     */
    init {
        viewModelScope.launch {
            userRepository.ensurePrivateProfileOffline()

            val stats = pathRepository.getAllEnrolledPathIds()
                .mapNotNull { pathRepository.getPathStats(it) }

            _pathStats.value = stats

            // Load existing path ratings
            val pathIds = pathRepository.getAllEnrolledPathIds()
            // Paths without a rating are dropped, so with three enrolled paths and one rated, the
            // map holds a single entry keyed by that path's ID.
            _pathRatings.value = pathIds.mapNotNull { pathId ->
                ratingRepository.getMyRating(pathId)?.let { pathId to it }
            }.toMap()

            _completedTileCount.value = tileRepository.getFullyReadTilesCount()
        }
    }

    fun checkHandle() {
        // Does nothing when no edit is open or the edit has no text yet.
        val state = newHandle.value ?: return
        val handle = state.handle ?: return

        // Client-side validation: handles must be more than 2 characters
        if (handle.length < 3) {
            // A two-letter handle such as "ab" is marked ERROR right away, with no repository
            // call, and the busy flag is never raised.
            _newHandle.value = state.copy(unavailableReason = HandleUnavailableReason.ERROR)
            return
        }

        _checkingHandle.value = true
        viewModelScope.launch {
            val result = userRepository.checkAndReserveHandle(handle)
            // The text may have changed while the request ran; a stale result is thrown away so it
            // cannot overwrite the newer state, and no analytics event is logged for it.
            if (newHandle.value?.handle != handle) {
                _checkingHandle.value = false
                return@launch
            }
            // A null result or one with no reason falls through to ERROR; the copy starts from the
            // state captured before launch, whose handle matches the current text.
            _newHandle.value = if (result?.available == true) {
                state.copy(available = true)
            } else if (result?.unavailableReason != null) {
                state.copy(unavailableReason = result.unavailableReason)
            } else {
                state.copy(unavailableReason = HandleUnavailableReason.ERROR)
            }
            analytics.logEvent(AnalyticsEvent.HANDLE_CHECK)
            _checkingHandle.value = false
        }
    }

    fun updateNewHandleText(handle: String) {
        // Building a fresh state clears any earlier availability or reason, so a past check never
        // carries over to edited text.
        _newHandle.value = NewHandleState(handle)
    }

    fun startEditHandle() {
        viewModelScope.launch {
            // If the stored profile has no handle, no edit state is created.
            val profile = userRepository.getPrivateProfile()
            if (profile != null && profile.handle != null) {
                _newHandle.value = NewHandleState(profile.handle)
            }
        }
    }

    fun stopEditHandle() {
        _newHandle.value = null
    }

    fun useHandle() {
        _checkingHandle.value = true
        viewModelScope.launch {
            // The state is read when the coroutine runs, so a handle counts only if the latest
            // check marked it available; otherwise the call just toggles the busy flag.
            val handle = newHandle.value?.handle
            if (newHandle.value?.available == true && handle != null) {
                userRepository.confirmHandle(handle)
                _newHandle.value = null
                analytics.logEvent(AnalyticsEvent.HANDLE_USE)
            }
            _checkingHandle.value = false
        }
    }

    fun enablePublicPathways() {
        viewModelScope.launch {
            userRepository.updatePublicPathway(true)
        }
    }

    fun sync() {
        val request = OneTimeWorkRequestBuilder<SyncWorker>()
            .setInputData(workDataOf("Foreground" to true))
            .build()

        // With KEEP, a request is ignored while unique work named "SyncWorker" is still pending or
        // running, so repeated taps queue one sync.
        workManager.enqueueUniqueWork(
            "SyncWorker",
            ExistingWorkPolicy.KEEP,
            request,
        )
    }
}
