/*
 * Sends user-suggested edits for path sections or reviews to the edits API, and exposes the user's
 * own edits plus the latest failure result. Each send method checks a shared in-flight flag, looks
 * up a streak length, calls the API and publishes only non-success result types. The edits list
 * comes straight from the repository, which is refreshed once when the view model is created.
 */
package xyz.calvevan.ui.learn.sheets

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import xyz.calvevan.api.ApiResultType
import xyz.calvevan.api.CalvevanApi
import xyz.calvevan.dto.ReviewType
import xyz.calvevan.dto.metric.DeviceType
import xyz.calvevan.dto.path.ContentDepth
import xyz.calvevan.dto.useredit.UserEditDto
import xyz.calvevan.dto.useredit.UserEditType
import xyz.calvevan.repo.StreakRepository
import xyz.calvevan.repo.UserEditRepository

class SuggestEditViewModel @Inject constructor(
    private val api: CalvevanApi,
    private val streakRepository: StreakRepository,
    private val editRepository: UserEditRepository
) : ViewModel() {

    /**
     * Shared by both send methods, so only one edit request runs at a time; a call made while one
     * is pending is dropped, not queued.
     */
    private var _sending = false

    val myEdits: StateFlow<List<UserEditDto>> = editRepository.edits

    init {
        viewModelScope. launch {
            editRepository.refresh()
        }
    }

    fun sendSectionEdit(
        pathId: UUID,
        sectionId: UUID,
        tileId: UUID,
        type: UserEditType,
        pathwayVersion: Int,
        depthLevel: ContentDepth,
        userComment: String?,
        modifiedSection: String?,
    ) {
        if (!_sending) {
            _sending = true
            viewModelScope.launch {
                // Clears the previous failure so an old error is not shown while the new request
                // runs.
                _result.value = null
                // Fall back to yesterday's streak when there is none for today yet
                val streak = streakRepository.getStreak() ?: streakRepository.getStreakRelativeToToday(-1)
                // The streak length sent is 0 when neither today's nor yesterday's lookup returns
                // a streak.
                val result = api.editsApi.createSectionEdit(
                    pathId,
                    sectionId,
                    tileId,
                    type,
                    pathwayVersion,
                    depthLevel,
                    userComment,
                    modifiedSection,
                    streak?.currentStreakLength ?: 0,
                    DeviceType.ANDROID
                )
                // On success the flow stays null, so observers see null both while sending and
                // after a successful send.
                if (result.result != ApiResultType.SUCCESS) {
                    _result.value = result.result
                }
                _sending = false
            }
        }
    }


    fun sendReviewEdit(
        pathId: UUID,
        sectionId: UUID,
        tileId: UUID,
        reviewId: UUID,
        reviewType: ReviewType,
        type: UserEditType,
        pathwayVersion: Int,
        depthLevel: ContentDepth,
        userComment: String?,
    ) {
        if (!_sending) {
            // Cleared before launching here, so observers see the reset as soon as the call
            // returns.
            _result.value = null
            _sending = true
            viewModelScope.launch {
                // Fall back to yesterday's streak when there is none for today yet
                val streak = streakRepository.getStreak() ?: streakRepository.getStreakRelativeToToday(-1)
                val result = api.editsApi.createReviewEdit(
                    pathId,
                    sectionId,
                    tileId,
                    reviewId,
                    reviewType,
                    type,
                    pathwayVersion,
                    depthLevel,
                    userComment,
                    streak?.currentStreakLength ?: 0,
                    DeviceType.ANDROID
                )
                if (result.result != ApiResultType.SUCCESS) {
                    _result.value = result.result
                }
                _sending = false
            }
        }
    }


    /**
     * Initializers and init blocks run top to bottom, so the init block above must not touch this;
     * the send methods run only after construction finishes.
     */
    private val _result = MutableStateFlow<ApiResultType?>(null)
    val result: StateFlow<ApiResultType?> get() = _result

}
