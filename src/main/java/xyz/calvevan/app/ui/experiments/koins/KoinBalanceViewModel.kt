/*
 * Drives unlocking a pathway with exp29 koins and exposes the account, stamp count and
 * collected-day count for the balance screen. unlockPathway moves a private state flow from LOCKED
 * through UNLOCKING to UNLOCKED. It charges the balance partway through, then enrolls in the
 * record and unlocks its first tile. reset returns the state to LOCKED.
 */
package xyz.calvevan.app.ui.experiments.koins

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.calvevan.data.entity.account.AccountEntity
import xyz.calvevan.data.experiments.ExperimentPreferenceProvider
import xyz.calvevan.data.repo.AccountRepo
import xyz.calvevan.data.repo.ContentRepo

@HiltViewModel
class KoinBalanceViewModel @Inject constructor(
    private val accountRepo: AccountRepo,
    private val contentRepo: ContentRepo,
    private val experimentPreferenceProvider: ExperimentPreferenceProvider,
) : ViewModel() {
    val account: Flow<AccountEntity?> = accountRepo.account
    val stampCount: Flow<Int> = accountRepo.observeStampCount()
    val collectedDays: StateFlow<Int> = experimentPreferenceProvider.exp29CollectedDays

    /**
     * Only this class writes the state; the UI reads the read-only view below.
     */
    private val _pathUnlockingState = MutableStateFlow(PathUnlockingState.LOCKED)
    val pathUnlockingState = _pathUnlockingState.asStateFlow()

    /**
     * Spends 20 koins, then after short delays marks the pathway as unlocked,
     * enrolls in it and unlocks its first tile.
     */
    fun unlockPathway(recordId: UUID) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Setting the state before the delay lets observers see UNLOCKING at once.
                // Timeline: UNLOCKING at 0 ms, balance charged at 500 ms, UNLOCKED at 1500 ms,
                // enroll and first-tile unlock from 2500 ms.
                _pathUnlockingState.value = PathUnlockingState.UNLOCKING
                delay(500)
                accountRepo.changeExp29Balance(-20)
                // The child coroutine inherits the IO context, and withContext does not return
                // until it finishes.
                launch {
                    delay(1000)
                    _pathUnlockingState.value = PathUnlockingState.UNLOCKED
                    delay(1000)
                    contentRepo.enroll(recordId)
                    contentRepo.unlockFirstTileOfPathway(recordId)
                }
            }
        }
    }

    /**
     * Only the visible state is reset; the charged koins and the enrollment stay as they are.
     */
    fun reset() {
        _pathUnlockingState.value = PathUnlockingState.LOCKED
    }
}
