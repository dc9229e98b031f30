/*
 * Keeps the latest user edits from the API in a state flow and skips the network call while the
 * last successful load is newer than a staleness window.
 */
package xyz.calvevan.repo

import java.time.Clock
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import xyz.calvevan.api.CalvevanApi
import xyz.calvevan.dto.useredit.UserEditDto

class UserEditRepository(
    private val api: CalvevanApi,
    private val clock: Clock
) {
    /**
     * Set only after a non-null payload, so failed or empty responses never count as fresh; null
     * forces a fetch.
     */
    private var _lastRefresh: Instant? = null

    private val _edits = MutableStateFlow<List<UserEditDto>>(emptyList())
    val edits: StateFlow<List<UserEditDto>> = _edits

    suspend fun refresh(maxStale: Duration = Duration.ofMinutes(30)) {
        // Skip the request while the last successful refresh is still fresh enough
        when {
            // With the default 30 minutes, a load 20 minutes ago returns early, while one 31
            // minutes ago fetches again.
            _lastRefresh?.let { Duration.between(it, clock.instant()) <= maxStale } == true -> return
        }

        val response = api.editsApi.getLatestEdits()
        when (val payload = response.payload) {
            // A null payload keeps the old list and timestamp, so the next call retries.
            null -> {}
            else -> {
                _edits.value = payload
                _lastRefresh = clock.instant()
            }
        }
    }
}
