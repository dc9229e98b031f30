/*
 * Drives the accept-team-invite modal by exposing the stored account and a joinState that starts
 * at PENDING. accept moves the state to JOINING, applies the handle picked in the given
 * EditHandleState when it is available, calls the team invite API for the assisted teamId, and
 * ends in ERROR or, after a pause, JOINED. The nested Factory supplies teamId at runtime while the
 * database and API client are injected.
 */
package xyz.calvevan.components.modals

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.calvevan.api.client.ApiResultType
import xyz.calvevan.api.client.CalvevanApiClient
import xyz.calvevan.components.profile.EditHandleState
import xyz.calvevan.data.AccountDatabase
import xyz.calvevan.data.entity.account.AccountEntity

class AcceptTeamInviteModalViewModel @AssistedInject constructor(
    @Assisted private val teamId: UUID,
    private val accountDatabase: AccountDatabase,
    private val api: CalvevanApiClient
) : ViewModel() {

	/**
	 * Read straight from the account DAO; this class only passes the flow on and never collects
	 * it.
	 */
	val account: Flow<AccountEntity?> = accountDatabase.accountDao().observeAccount()

    private val _joinState = MutableStateFlow(JoinState.PENDING)
    val joinState: StateFlow<JoinState> = _joinState.asStateFlow()

    fun accept(handleState: EditHandleState) {
        // Set before the coroutine starts so the UI shows JOINING at once, while the handle update
        // and API call are still pending.
        _joinState.value = JoinState.JOINING

        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // use the selected handle if it is available
                val selectedHandle = handleState.viewModel.newHandle.value
                // A null newHandle, or one not marked available, skips useHandle, and the invite
                // is still accepted.
                if (selectedHandle?.available == true) {
                    handleState.viewModel.useHandle()
                }

                val acceptResult = api.team().acceptInvite(
                    teamId,
                    "",
                    true,
                    false,
                    true,
                    true,
                    true
                )

                // Any result other than OK ends in ERROR whatever its HTTP status; the status and
                // message are only logged.
                if (acceptResult.result != ApiResultType.OK) {
                    Log.i(
                        "AcceptTeamInviteViewModel",
                        "api result: ${acceptResult.httpStatusCode} / ${acceptResult.errorMessage}"
                    )
                    _joinState.value = JoinState.ERROR
                } else {
                    // wait two seconds before reporting the join
                    delay(2000L)
                    _joinState.value = JoinState.JOINED
                }
            }
        }
    }

    @AssistedFactory
    interface Factory {
        fun create(teamId: UUID): AcceptTeamInviteModalViewModel
    }
}
