/*
 * Keeps a session's task groups in a state flow that the UI can observe, and replaces the whole
 * list on each change so collectors receive a new value. loadSession swaps in a fresh list and
 * drops any REPEAT group added earlier. repeatReview adds a repeated review to the one REPEAT
 * group. completed marks a task done in place.
 */
package xyz.calvevan.components.session

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.Clock
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import xyz.calvevan.data.repo.AccountRepo
import xyz.calvevan.dto2.content.release.ReviewType

class TaskSession3ViewModel @Inject constructor(
    val clock: Clock,
    private val accountRepo: AccountRepo,
) : ViewModel() {
    private val _tasks = MutableStateFlow<List<SessionTask3Group>>(emptyList())
    val tasks: StateFlow<List<SessionTask3Group>> = _tasks

    /**
     * Starts at -1, and no method in this class changes it.
     */
    var maxCompletedPage: Int = -1

    fun loadSession(
        initial: List<SessionTask3Group>
    ) {
        _tasks.value = initial
    }

    fun repeatReview(
        task: SessionTask3RepeatableReview,
        selectedQuestionIndex: Int,
        selectedReviewType: ReviewType,
    ) {
        viewModelScope.launch {

            // Append to the existing REPEAT group, or create one if none exists yet
            val repeat = tasks.value.find { it.type == SessionTask3GroupType.REPEAT }
            if (repeat == null) {
                // The new REPEAT group goes at the end of the list, with SHRINK behaviour and no
                // color.
                _tasks.value += SessionTask3Group(
                    type = SessionTask3GroupType.REPEAT,
                    behaviour = SessionTaskGroupBehavior.SHRINK,
                    color = null,
                    tasks = listOf(task.repeated(selectedQuestionIndex, selectedReviewType)),
                )
            } else {
                _tasks.value = tasks.value.map {
                    if (it == repeat) {
                        it.copy(tasks = it.tasks + task.repeated(selectedQuestionIndex, selectedReviewType))
                    } else {
                        it
                    }
                }
            }
        }
    }

    fun completed(task: SessionTask3Completable ) {
        _tasks.value = tasks.value.map{group ->
            group.copy(
            tasks = group.tasks.map {
                // Equality decides the match, so every equal task in any group is replaced, and
                // group order is kept.
                if (it == task) task.completed() else it
            }
        )}
    }
}
