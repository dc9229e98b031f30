/*
 * Holds the UI state of a task session bar as StateFlows that a screen can collect: the bar type,
 * the active task and orb, an open shelf or modal, audio mode, the loaded audio track and the
 * playback speed. Each setter writes straight into its private MutableStateFlow, so collectors see
 * the new value at once. Device, experiment and stamp-count flows are passed through from
 * AccountRepo unchanged. Theme changes are the one path that calls the repo, and they run in
 * viewModelScope.
 */
package xyz.calvevan.components.session.sessionBars

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import xyz.calvevan.components.media.audio.TrackInfo
import xyz.calvevan.components.session.SessionTask3
import xyz.calvevan.data.entity.account.DeviceEntity
import xyz.calvevan.data.repo.AccountRepo
import xyz.calvevan.dto2.analytics.RetentionExperimentFeature
import xyz.calvevan.dto2.profile.ThemeMode

class TaskSessionBar3ViewModel @Inject constructor(
    private val accountRepo: AccountRepo
) : ViewModel() {


    /**
     * These three flows come straight from AccountRepo with no caching or transformation here.
     */
    val device: Flow<DeviceEntity?> = accountRepo.device
    val exp20Active: Flow<Boolean> = accountRepo.observeRetentionExperimentFeature(RetentionExperimentFeature.GATING_FIRST_7_CRANES)
    val stampCount: Flow<Int> = accountRepo.observeStampCount()


    /**
     * Starts as EMPTY until setType or setReviewType is called.
     */
    private val _currentType = MutableStateFlow(SessionBarType.EMPTY)
    val currentType: StateFlow<SessionBarType> = _currentType


    /**
     * Null means no shelf is open; closeShelfAndModal resets it to null.
     */
    private val _taskSession3ShelfType = MutableStateFlow<SessionBarShelfType?>(null)
    val taskSession3ShelfType: StateFlow<SessionBarShelfType?> =
        _taskSession3ShelfType

    /**
     * Null means no modal is open; a shelf and a modal can both be set at once.
     */
    private val _taskSession3ModalType = MutableStateFlow<SessionBarModalType?>(null)
    val taskSession3ModalType: StateFlow<SessionBarModalType?> =
        _taskSession3ModalType.asStateFlow()

    private val _audioMode = MutableStateFlow(false)
    val audioMode: StateFlow<Boolean> = _audioMode

    private val _activeOrb = MutableStateFlow<UUID?>(null)
    val activeOrb: StateFlow<UUID?> = _activeOrb

    private val _activeTask = MutableStateFlow<SessionTask3?>(null)
    val activeTask: StateFlow<SessionTask3?> = _activeTask

    private val _curAudioTrack = MutableStateFlow<TrackInfo?>(null)
    val curAudioTrack: StateFlow<TrackInfo?> = _curAudioTrack.asStateFlow()

    private val _playbackSpeed = MutableStateFlow(1f)
    val playbackSpeed: StateFlow<Float> = _playbackSpeed.asStateFlow()

    /**
     * The type and the task are always written together, so collectors of currentType can read
     * activeTask for the same bar.
     */
    fun setType(type: SessionBarType, task: SessionTask3){
        _currentType.value = type
        _activeTask.value = task
    }

    /**
     * The orb id is written before setType, so it is already in place when the type changes to a
     * review type.
     */
    fun setReviewType(orbId: UUID?, task: SessionTask3, noEdit: Boolean = false){
        _activeOrb.value = orbId

        // For example, noEdit = true gives REVIEW_NO_EDIT, and the default false gives REVIEW.
        val type = if(noEdit){
            SessionBarType.REVIEW_NO_EDIT
        }else{
             SessionBarType.REVIEW
        }

        setType(type, task)
    }

    fun openShelf(type: SessionBarShelfType){
        _taskSession3ShelfType.value = type
    }


    /**
     * The value is stored as given, starting from the 1f default.
     */
    fun updatePlaybackSpeed(newValue: Float){
        _playbackSpeed.value = newValue
    }

    fun loadAudioTrack(
        mediaId: UUID?,
        pageTitle: String,
        pathTitle: String,
        pathColor: Color,
        pathImageMediaId: UUID?,
    ) {
        // A null mediaId clears the current track instead of building a TrackInfo, and the color
        // is stored as an ARGB Int.
        _curAudioTrack.value = mediaId?.let {
            TrackInfo(
                pageTitle,
                pathTitle,
                pathImageMediaId,
                mediaId,
                pathColor.toArgb(),
                true
            )
        }
    }

    fun setAudioMode(value: Boolean){
        _audioMode.value = value
    }

    fun setTheme(themeMode: ThemeMode){
        // The repo call suspends, so it runs in viewModelScope and is cancelled when this
        // ViewModel is cleared.
        viewModelScope.launch {
            accountRepo.updateThemeLocally(themeMode)
        }
    }

    fun openModal(type: SessionBarModalType){
        _taskSession3ModalType.value = type
    }

    /**
     * Clears both the shelf and the modal, so one call returns the bar to a state with neither
     * open.
     */
    fun closeShelfAndModal(){
        _taskSession3ModalType.value = null
        _taskSession3ShelfType.value = null
    }



}
