/*
 * Loads the data for a stamp-earned session task once, when the view model is created, and exposes
 * it as read-only flows. The task comes through the assisted factory at creation; the repository
 * is injected. One coroutine in viewModelScope first reads the stamp count from epoch day 0 up to
 * the task's date, then reads the activities from 14 days before that date up to it. The state
 * turns SUCCESS only after both values are written.
 */
package xyz.calvevan.components.session.sessionTasks

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.time.LocalDate
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import xyz.calvevan.components.session.SessionTask3StampEarned
import xyz.calvevan.data.entity.account.ActivityDayEntity
import xyz.calvevan.data.repo.AccountRepo
import xyz.calvevan.util.resource.LoadState

class SessionTaskStampEarnedUiViewModel @AssistedInject constructor(
    @Assisted private val task: SessionTask3StampEarned,
    private val accountRepo: AccountRepo
) : ViewModel() {
    
    /**
     * Stays LOADING until both loads below finish; an exception in either load sets
     * FAILED.
     */
    private val _state = MutableStateFlow(LoadState.LOADING)
    val state = _state.asStateFlow()

    /**
     * Null until the count load returns, and it stays null if that call throws.
     */
    private val _totalStampsBefore = MutableStateFlow<Int?>(null)
    val totalStampsBefore = _totalStampsBefore.asStateFlow()

    /**
     * Empty until loaded. It also stays empty if either load throws.
     */
    private val _activities = MutableStateFlow<Map<LocalDate, ActivityDayEntity>>(emptyMap())
    val activities = _activities.asStateFlow()

    /**
     * Lets callers supply the task at creation while the repository is injected.
     */
    @AssistedFactory
    interface SessionTaskStampEarnedUiViewModelFactory {
        fun create(task: SessionTask3StampEarned): SessionTaskStampEarnedUiViewModel
    }

    init {
        // Either call that throws ends the coroutine before SUCCESS is set. Values already written
        // stay, so if getActivities fails, totalStampsBefore keeps its count while the state
        // becomes FAILED.
        viewModelScope.launch(CoroutineExceptionHandler { _, _ -> _state.value = LoadState.FAILED }) {
            _totalStampsBefore.value =
                accountRepo.getStampCount(
                    from = LocalDate.ofEpochDay(0),
                    to = task.forDate
                )
            _activities.value =
                accountRepo
                    .getActivities(task.forDate.minusDays(14), task.forDate)
                    .associateBy { it.localDate }
            _state.value = LoadState.SUCCESS
        }
    }

}
