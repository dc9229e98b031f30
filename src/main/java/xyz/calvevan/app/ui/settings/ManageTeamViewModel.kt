/*
 * Backs a team settings screen. It reads the team id from saved state, exposes the local
 * membership row as a flow, and writes each setting change straight into that row. Leaving the
 * team calls the API and then runs a main sync, and `leavingTeam` stays true while this is in
 * progress. Without a valid team id every action returns at once.
 */
package xyz.calvevan.app.ui.settings

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.WorkManager
import java.time.Clock
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.calvevan.api.client.ApiResultType
import xyz.calvevan.api.client.CalvevanApiClient
import xyz.calvevan.app.data.SyncRepo
import xyz.calvevan.data.AccountDatabase
import xyz.calvevan.data.entity.account.TeamMembershipEntity

class ManageTeamViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val accountDatabase: AccountDatabase,
    private val api: CalvevanApiClient,
    private val syncRepo: SyncRepo,
    private val workManager: WorkManager,
    private val clock: Clock,
) : ViewModel() {
    /**
     * A missing or malformed id makes `UUID.fromString` throw or the lookup return null, and
     * either way `teamId` becomes null instead of crashing.
     */
    val teamId: UUID? = runCatching { savedStateHandle.get<String>("teamId")
        ?.let { UUID.fromString(it) } }.getOrNull()

    val syncing: StateFlow<Boolean> = syncRepo.syncing

    val membership: Flow<TeamMembershipEntity?> = teamId?.let {
        accountDatabase.team().observeMembership(it)
    } ?: flowOf()

    private val _leavingTeam = MutableStateFlow(false)
    val leavingTeam: StateFlow<Boolean> = _leavingTeam.asStateFlow()

    fun updateNameInTeamLocally(nameInTeam: String) {
        val teamId = teamId ?: return

        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // This is a read-then-write: if no membership row exists, nothing is written. The
                // update copies the row with the new value and `localChanged = true`. The other
                // two update methods follow the same pattern.
                accountDatabase.team().getMembership(teamId)?.let { membership ->
                    accountDatabase.team().update(
                        membership.copy(nameInTeam = nameInTeam, localChanged = true)
                    )
                }
            }
        }
    }

    fun updateShareProgressLocally(enabled: Boolean) {
        val teamId = teamId ?: return

        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                accountDatabase.team().getMembership(teamId)?.let { membership ->
                    accountDatabase.team().update(
                        membership.copy(shareProgress = enabled, localChanged = true)
                    )
                }
            }
        }
    }

    fun updateShareActivityLocally(enabled: Boolean) {
        val teamId = teamId ?: return

        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                accountDatabase.team().getMembership(teamId)?.let { membership ->
                    accountDatabase.team().update(
                        membership.copy(shareActivityData = enabled, localChanged = true)
                    )
                }
            }
        }
    }

    /**
     * This suspends in the caller's scope rather than `viewModelScope`. `_leavingTeam` returns to
     * false when the result is not OK, or after the sync finishes.
     */
    suspend fun leaveTeam() {
        val teamId = teamId ?: return
        _leavingTeam.value = true

        withContext(Dispatchers.IO) {
            val apiResult = api.team().leaveTeam(teamId)
            if (apiResult.result != ApiResultType.OK) {
                _leavingTeam.value = false
                return@withContext
            }

            // After a successful leave, it waits 2000 ms before calling `mainSync`, and
            // `leavingTeam` stays true through the wait.
            delay(2000)
            syncRepo.mainSync()

            _leavingTeam.value = false
        }
    }
}
