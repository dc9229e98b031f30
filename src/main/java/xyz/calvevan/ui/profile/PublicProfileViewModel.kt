/*
 * Backs a public profile screen. It reads a handle from saved state, fetches that user's public
 * profile on creation and on each refresh, and passes through repository flows for paths, enrolled
 * path ids and the viewer's private profile. Loading and reporting progress are state flows the UI
 * observes. Reporting fetches the profile again, so the report carries its handle and user id
 * along with the reporter's id.
 */
package xyz.calvevan.ui.profile

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import java.time.Clock
import java.util.UUID

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import xyz.calvevan.dto.metric.ReportedUserReason
import xyz.calvevan.dto.profile.PublicProfileDto
import xyz.calvevan.repo.MetricsRepository
import xyz.calvevan.repo.PathRepository
import xyz.calvevan.repo.UserRepository
import xyz.calvevan.repo.model.OperationState
import xyz.calvevan.repo.model.Pathway2
import xyz.calvevan.repo.model.UserProfileEntity
import xyz.calvevan.util.Analytics
import xyz.calvevan.util.AnalyticsEvent

class PublicProfileViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    pathRepository: PathRepository,
    private val userRepository: UserRepository,
    private val metricsRepository: MetricsRepository,
    val clock: Clock,
    private val analytics: Analytics,
) : ViewModel() {

    /**
     * Null when the saved state has no "handle"; refresh then fetches nothing and reporting cannot
     * succeed.
     */
    val handle = savedStateHandle.get<String>("handle")
    val allPaths: Flow<List<Pathway2>> = pathRepository.observeAllPaths()

    private val _loadingHandle = MutableStateFlow(false)
    val loadingHandle: StateFlow<Boolean> = _loadingHandle

    private val _publicProfile = MutableStateFlow<PublicProfileDto?>(null)
    val publicProfile: StateFlow<PublicProfileDto?> = _publicProfile

    val privateProfile: Flow<UserProfileEntity?> = userRepository.observePrivateProfile()

    val loggedInUserPathIds: Flow<List<UUID>> = pathRepository.observeAllEnrolledPathIds()

    private val _reportingUserState = MutableStateFlow(OperationState.NOT_STARTED)
    val reportingUserState: StateFlow<OperationState> = _reportingUserState

    init {
        // Runs the first fetch at creation, so loadingHandle is already true before the UI first
        // reads it.
        refresh()
    }

    fun refresh() {
        _loadingHandle.value = true
        viewModelScope.launch {
            handle?.let {
                // A null result replaces any profile loaded earlier.
                _publicProfile.value = userRepository.getPublicProfile(it)
            }
            // Runs after the fetch finishes, whether or not a handle existed.
            _loadingHandle.value = false
        }
    }

    fun reportProfile(reason: ReportedUserReason) {
        // Set before the coroutine starts, so the UI shows progress immediately.
        _reportingUserState.value = OperationState.IN_PROGRESS
        viewModelScope.launch {
            // The reporter's id comes from the logged-in private profile; without one, nothing is
            // sent.
            val privateProfile = userRepository.getPrivateProfile()
            var sent = false
            if (handle != null && privateProfile != null) {
                // Fetched again instead of read from publicProfile, so reporting does not wait for
                // refresh to finish.
                userRepository.getPublicProfile(handle)?.let { profile ->
                    metricsRepository.reportHandle(
                        handle = profile.handle,
                        profileUserId = profile.userId,
                        loggedInUserId = privateProfile.id,
                        reason = reason,
                    )
                    // Logged only after reportHandle returns; sent then marks the report as a
                    // success.
                    analytics.logEvent(AnalyticsEvent.PUBLIC_PROFILE_REPORTED)
                    sent = true
                }
            }
            // Success only when a report was sent; a missing handle, reporter or profile
            // returns the state to not started.
            _reportingUserState.value = if (sent) OperationState.SUCCESS else OperationState.NOT_STARTED
        }
    }
}
