/*
 * Provides the cohort page's data by reading the "cohortId" navigation argument from saved state
 * and parsing it into a UUID. That UUID drives a database observation of the cohort, exposed next
 * to a stream of the current account.
 */
package xyz.calvevan.app.ui.cohort

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import java.util.UUID

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

import xyz.calvevan.data.AccountDatabase
import xyz.calvevan.data.entity.account.AccountEntity
import xyz.calvevan.data.entity.account.TeamCohortEntity

@HiltViewModel
class CohortPageViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val accountDatabase: AccountDatabase,
) : ViewModel() {
    // A missing or malformed id yields null instead of failing
    val cohortId = runCatching {
        savedStateHandle.get<String>("cohortId")?.let {
            UUID.fromString(it)
        }
    }.getOrNull()
    /**
     * With no valid id this is an empty flow, which completes without emitting, so collectors
     * never receive even a null.
     */
    val cohort: Flow<TeamCohortEntity?> = cohortId?.let { accountDatabase.team().observeCohort(it) } ?: emptyFlow()
    val account: Flow<AccountEntity?> = accountDatabase.accountDao().observeAccount()
}
