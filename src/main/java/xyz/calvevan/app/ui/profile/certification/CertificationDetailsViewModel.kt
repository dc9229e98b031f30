/*
 * Exposes one certification, its latest activity and a remove action for a screen. The id comes
 * from saved state, and without a valid id both flows are empty and remove only toggles the
 * removing flag. Removal runs in viewModelScope, setting removed and then clearing removing when
 * the repository call returns.
 */
package xyz.calvevan.app.ui.profile.certification

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.filterNotNull
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.Clock
import java.time.LocalDate
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import xyz.calvevan.data.AccountDatabase
import xyz.calvevan.data.entity.account.CertificationActivityEntity
import xyz.calvevan.data.entity.account.CertificationEntity
import xyz.calvevan.data.repo.AccountRepo

class CertificationDetailsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    accountDatabase: AccountDatabase,
    private val accountRepo: AccountRepo,
    clock: Clock,
) : ViewModel() {

    /**
     * A missing key gives null, and a malformed string makes UUID.fromString throw, which
     * runCatching turns into null.
     */
    val certificationId: UUID? = runCatching {
        savedStateHandle.get<String>("certificationId")?.let(UUID::fromString)
    }.getOrNull()

    private val _removing = MutableStateFlow(false)
    val removing = _removing.asStateFlow()

    private val _removed = MutableStateFlow(false)
    val removed = _removed.asStateFlow()

    /**
     * filterNotNull drops emissions while the row is absent, for example after removal, so
     * collectors keep the last entity they saw.
     */
    val certification: Flow<CertificationEntity> = certificationId
        ?.let { accountDatabase.certification().observe(it).filterNotNull() }
        ?: emptyFlow()

    // Activity dated after today is not shown yet.
    val latestActivity: Flow<CertificationActivityEntity?> =
        if (certificationId != null) {
            // The date check uses the injected clock, so tests can fix today; activity dated today
            // still shows, since isBefore is strict.
            accountDatabase.certification().observeLatestActivity(certificationId).map { entity ->
                if (entity != null && LocalDate.now(clock).isBefore(entity.localDate)) {
                    null
                } else {
                    entity
                }
            }
        } else {
            emptyFlow()
        }

    fun remove() {
        // This is set synchronously, before the coroutine starts, so the UI sees the busy state at
        // once.
        _removing.value = true
        viewModelScope.launch {
            certificationId?.let {
                accountRepo.removeCertification(it)
                _removed.value = true
            }
            _removing.value = false
        }
    }
}
