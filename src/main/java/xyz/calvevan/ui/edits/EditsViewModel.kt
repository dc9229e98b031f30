/*
 * Exposes the user's edits newest first and a pathway lookup by id, and runs refreshes of the edit
 * repository. Each refresh call raises the refreshing flag and clears the last result at once,
 * then a viewModelScope coroutine waits one second, stores the repository's result and lowers the
 * flag.
 */
package xyz.calvevan.ui.edits

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.Duration
import java.util.UUID
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import xyz.calvevan.api.ApiResultType
import xyz.calvevan.dto.useredit.UserEditDto
import xyz.calvevan.repo.PathRepository
import xyz.calvevan.repo.UserEditRepository
import xyz.calvevan.repo.model.Pathway2

class EditsViewModel @Inject constructor(
    private val editRepository: UserEditRepository,
    pathRepository: PathRepository,
) : ViewModel() {

    private val _refreshing = MutableStateFlow(false)
    val refreshing: StateFlow<Boolean> = _refreshing

    private val _result = MutableStateFlow<ApiResultType?>(null)
    val result: StateFlow<ApiResultType?> = _result

    /**
     * Sorting ascending by created and then reversing gives newest first; entries with equal
     * created also come out in the reverse of their original order.
     */
    val list: Flow<List<UserEditDto>> = editRepository.getEdits().map { list -> list.sortedBy { it.created }.reversed() }

    /**
     * associateBy keeps the last pathway when two share an id.
     */
    val pathwaysById: Flow<Map<UUID, Pathway2>> = pathRepository.observeAllPaths().map { paths -> paths.associateBy { it.id } }

    init {
        refresh()
    }

    fun refresh() {
        _refreshing.value = true
        _result.value = null
        viewModelScope.launch {
            // Short pause before refreshing.
            delay(1.seconds.inWholeMilliseconds)
            _result.value = editRepository.refresh(Duration.ofMinutes(1))
            _refreshing.value = false
        }
    }
}
