/*
 * Backs a home screen built around a hex map. It passes repository flows through to the UI, and it
 * keeps the current selection in private MutableStateFlows: grid position, pathway, chapter id,
 * pre-test flag and bottom sheet target. Tile clicks and path opens load entities from the
 * repositories, fill in that selection, move the two bottom sheet states, and then animate the
 * shared MapState camera. Enrollment changes and course resets write their changes and then
 * enqueue unique "SyncWorker" work. The reset waits on WorkManager for the outcome. When the
 * instance is created, it makes sure an offline private profile exists and then records an app
 * open.
 */
package xyz.calvevan.ui.home

import androidx.compose.animation.core.tween
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import java.time.Clock
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.guava.await
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.calvevan.R
import xyz.calvevan.background.SyncWorker
import xyz.calvevan.compose.ui.hexMap.state.GridHelper
import xyz.calvevan.compose.ui.hexMap.state.GridOffset
import xyz.calvevan.compose.ui.hexMap.state.MapState
import xyz.calvevan.repo.AppEventRepository
import xyz.calvevan.repo.AuthRepository
import xyz.calvevan.repo.AvatarPartRepository
import xyz.calvevan.repo.MapRepository
import xyz.calvevan.repo.MetricsRepository
import xyz.calvevan.repo.NotificationRepository
import xyz.calvevan.repo.PathRepository
import xyz.calvevan.repo.PrePostTestRepository
import xyz.calvevan.repo.ReviewRepository
import xyz.calvevan.repo.SectionRepository
import xyz.calvevan.repo.StreakRepository
import xyz.calvevan.repo.SyncRepo
import xyz.calvevan.repo.TileRepository
import xyz.calvevan.repo.UserRepository
import xyz.calvevan.repo.model.KnownEmailSubscription
import xyz.calvevan.repo.model.MapTileEntity
import xyz.calvevan.repo.model.Pathway2
import xyz.calvevan.repo.model.PrePostTestType
import xyz.calvevan.repo.model.Section
import xyz.calvevan.repo.model.SubscribeToEmailListNotification
import xyz.calvevan.ui.common.UiActionState
import xyz.calvevan.util.Analytics
import xyz.calvevan.util.AnalyticsEvent
import xyz.calvevan.util.AnalyticsProperty
import xyz.calvevan.util.AnalyticsPropertyType
import xyz.calvevan.util.ConnectionStateListener
import xyz.calvevan.util.PreferenceProvider

/**
 * authRepository and connectionStateListener are plain constructor parameters, not properties;
 * they are read only by the initializers of authState and online.
 */
class HomeViewModel @Inject constructor(
    authRepository: AuthRepository,
    private val userRepository: UserRepository,
    private val reviewRepository: ReviewRepository,
    private val sectionRepository: SectionRepository,

    private val tileRepository: TileRepository,
    private val pathRepository: PathRepository,
    private val mapRepository: MapRepository,
    private val streakRepository: StreakRepository,

    private val syncRepo: SyncRepo,
    private val metricsRepository: MetricsRepository,
    internal val analytics: Analytics,
    private val appEventRepository: AppEventRepository,
    private val notificationRepository: NotificationRepository,
    internal val preferenceProvider: PreferenceProvider,
    private val prePostTestRepository: PrePostTestRepository,
    private val avatarPartRepository: AvatarPartRepository,
    private val workManager: WorkManager,
    private val clock: Clock,
    connectionStateListener: ConnectionStateListener
) : ViewModel() {

    /**
     * Exposed as the repository's own flow, so every collector sees the same sync flag that
     * SyncRepo maintains.
     */
    val syncing: StateFlow<Boolean> = syncRepo.syncing

    /**
     * The map camera and both shelf states live in the ViewModel, so they outlast configuration
     * changes. They are driven by suspend calls from this class as well as by the UI.
     */
    val mapState = MapState()
    val pathwayShelfSate = BottomSheet2State()
    val tileShelfSate = BottomSheet2State()

    val authState = authRepository.authState
    /**
     * With SharingStarted.Lazily, collection starts at the first subscriber and then runs for the
     * life of viewModelScope; until the listener emits, the value reads false.
     */
    val online = connectionStateListener.connectionState.stateIn(viewModelScope, SharingStarted.Lazily, false)
    val dailyGameParticipation = preferenceProvider.dailyGameParticipation

    val enrolledPathwayCount = pathRepository.observeEnrolledPathsCount()
    val privateProfile = userRepository.observePrivateProfile()
    val avatarPartsCount = avatarPartRepository.partsCount
    val streakDayCount = streakRepository.observeDaysWithStreakCount()
    val possibleStreakDay = streakRepository.observeStreakEvenIfNotCompleted()

    /**
     * These selection flows are cleared together by onCloseBottomSheet and by tileClicked when no
     * tile is found, so they describe one selection at a time.
     */
    private val _activePosition = MutableStateFlow<GridOffset?>(null)
    val activePosition: StateFlow<GridOffset?> = _activePosition
    private val _activePath = MutableStateFlow<Pathway2?>(null)
    val activePath: StateFlow<Pathway2?> = _activePath
    private val _hasPreTest = MutableStateFlow<Boolean>(false)
    val hasPreTest: StateFlow<Boolean> = _hasPreTest
    private val _activeChapterId = MutableStateFlow<UUID?>(null)
    val activeChapterId: StateFlow<UUID?> = _activeChapterId
    /**
     * This records the intended sheet position, separate from the live values of pathwayShelfSate
     * and tileShelfSate.
     */
    private val _bottomSheetTargetState = MutableStateFlow(BottomSheetValue.CLOSED)
    val bottomSheetTargetState: StateFlow<BottomSheetValue> = _bottomSheetTargetState
    private val _pathwayResetState = MutableStateFlow(UiActionState.DEFAULT)
    val pathwayResetState: StateFlow<UiActionState> = _pathwayResetState


    val mapTiles = mapRepository.allMapTiles
    val mapOutlines = mapRepository.pathOutlines
    val continentOutlines = mapRepository.continentOutlines
    val globalOutline = mapRepository.globalOutline
    val allPathways = pathRepository.observeAllPaths()
    /**
     * One-shot guard that lets openDeepLinkPath act at most once per ViewModel instance.
     */
    private var deepLinkPathOpened = false

    val showLabsInvitation = preferenceProvider.showLabInvitation

    fun observePathwayTiles(pathId: UUID) = tileRepository.observeTileAndStatsForPath(pathId)
    fun observePathway(pathId: UUID) = pathRepository.observePath(pathId)
    /**
     * A null id gives an empty flow, which completes without emitting, so the collector gets no
     * tile details.
     */
    fun observeTileDetails(tileId: UUID?) =
        if (tileId != null) tileRepository.observeTileAndStats(tileId) else flowOf()

    /**
     * Sets the target to CLOSED first, then closes the pathway sheet and then the tile sheet one
     * after the other, and only then clears the selection. It returns true in every case.
     */
    suspend fun onCloseBottomSheet(): Boolean {
        _bottomSheetTargetState.value = BottomSheetValue.CLOSED
        pathwayShelfSate.animateTo(BottomSheetValue.CLOSED)
        tileShelfSate.animateTo(BottomSheetValue.CLOSED)
        _activePosition.value = null
        _activeChapterId.value = null
        _activePath.value = null
        _hasPreTest.value = false
        return true
    }

    /**
     * Turns each tile of the path into a GridOffset and lets GridHelper build bounds around all of
     * them. Those bounds become a camera position, capped at zoom level 10, which the map animates
     * to over 500 ms.
     */
    suspend fun zoomPathIntoView(pathId: UUID, yCorrection: Float = 0f) {
        val path = mapRepository.getMapTileEntities(pathId)
        val offset = path.map {
            GridOffset(x = it.gridX, y = it.gridY)
        }
        val pathBounds = GridHelper.toVirtualMapBounds(offset)
        mapState.animateTo(
            pathBounds.toMapPosition(mapState.size, maxZoomLevel = 10, yCorrection = yCorrection),
            tween(500)
        )
    }

    suspend fun openDeepLinkPath(pathId: UUID) {
        // Later deep links are ignored even if they name a different path, because the flag is
        // never reset.
        if (!deepLinkPathOpened) {
            deepLinkPathOpened = true
            openPath(pathId)
        }
    }

    /**
     * The pre-test flag is true only when a test exists and its type is PRE; a null test gives
     * false. The pathway sheet animates to HALF, and the tile sheet is snapped shut without
     * animation so both sheets are not open together. The camera zoom runs last.
     */
    suspend fun openPath(pathId: UUID, yCorrection: Float = 0f) {
        val path = pathRepository.getPath(pathId)
        _activePath.value = path
        val hasPreTest = prePostTestRepository.getTest(pathId)
        _hasPreTest.value = hasPreTest?.type == PrePostTestType.PRE
        pathwayShelfSate.animateTo(BottomSheetValue.HALF)
        if (tileShelfSate.currentValue != BottomSheetValue.CLOSED) {
            tileShelfSate.snapTo(BottomSheetValue.CLOSED)
        }
        zoomPathIntoView(pathId, yCorrection)
    }

    /**
     * Returns false and resets all selection and sheets when no tile sits at the given grid cell.
     * Otherwise it selects the tile's path and chapter, chooses a sheet by zoom level and returns
     * true. The zoom is truncated with toInt. At 10.4 it becomes 10, so the pathway sheet opens
     * and the whole path is framed. At 3.7 it becomes 3, so the tile sheet opens and the camera
     * frames the single tile, capped at zoom 4.
     */
    suspend fun tileClicked(gridX: Int, gridY: Int, triggerShelf: Boolean = true, yCorrection: Float = 0f): Boolean {
        val tile = mapRepository.getMapTileEntityAt(x = gridX, y = gridY)
        if (tile == null) {
            _activePosition.value = null
            _activeChapterId.value = null
            _activePath.value = null
            _hasPreTest.value = false
            _bottomSheetTargetState.value = BottomSheetValue.CLOSED
            // Each sheet is animated only when it is not already CLOSED, so a tap on empty space
            // with nothing open starts no animation.
            if (pathwayShelfSate.currentValue != BottomSheetValue.CLOSED) {
                pathwayShelfSate.animateTo(BottomSheetValue.CLOSED)
            }
            if (tileShelfSate.currentValue != BottomSheetValue.CLOSED) {
                tileShelfSate.animateTo(BottomSheetValue.CLOSED)
            }
            return false
        }
        _activePosition.value = GridOffset(tile.gridX, tile.gridY)
        _activePath.value = pathRepository.getPath(tile.pathId)
        val hasPreTest = prePostTestRepository.getTest(tile.pathId)
        _hasPreTest.value = hasPreTest?.type == PrePostTestType.PRE
        _activeChapterId.value = tile.tileId
        // With triggerShelf false, the selection and camera still update, but neither sheet moves.
        if (triggerShelf) {
            if (mapState.zoomLevel.value.toInt() >= 10) {
                pathwayShelfSate.animateTo(BottomSheetValue.HALF)
                if (tileShelfSate.currentValue != BottomSheetValue.CLOSED) {
                    tileShelfSate.snapTo(BottomSheetValue.CLOSED)
                }
            } else {
                tileShelfSate.animateTo(BottomSheetValue.HALF)
                if (pathwayShelfSate.currentValue != BottomSheetValue.CLOSED) {
                    pathwayShelfSate.snapTo(BottomSheetValue.CLOSED)
                }
            }
        }
        // Only a CLOSED target is raised to HALF; any other target the user already set is kept.
        if (_bottomSheetTargetState.value == BottomSheetValue.CLOSED) {
            _bottomSheetTargetState.value = BottomSheetValue.HALF
        }

        // The zoom level is read again here, after the sheet calls have returned, so this branch
        // uses the value at that later moment.
        if (mapState.zoomLevel.value.toInt() >= 10) {
            zoomPathIntoView(tile.pathId, yCorrection)
        } else {
            val tileBounds = GridHelper.toVirtualMapBounds(
                listOf(GridOffset(tile.gridX, tile.gridY))
            )
            mapState.animateTo(tileBounds.toMapPosition(mapState.size, maxZoomLevel = 4, yCorrection = yCorrection), tween(500))
        }
        return true
    }

    /**
     * Progress is cleared remotely first. The local clear and unenrollment happen only if the
     * remote call reports success; otherwise the state goes straight to ERROR. The state moves
     * from IN_PROGRESS to SUCCESS or ERROR.
     */
    fun clearCourseProgress(pathId: UUID) {
        viewModelScope.launch {
            _pathwayResetState.value = UiActionState.IN_PROGRESS
            if (syncRepo.clearRemotePathProgress(pathId)) {
                syncRepo.clearLocalPathProgress(pathId)
                pathRepository.togglePathEnrollment(pathId, false)
                val clearSyncWork = OneTimeWorkRequest.Builder(SyncWorker::class.java)
                    .setInputData(
                        Data.Builder()
                            .putBoolean("Foreground", true)
                            .build()
                    )
                    .build()
                // REPLACE cancels any pending or running unique work named "SyncWorker", so the
                // WorkInfo awaited below belongs to this request.
                workManager.enqueueUniqueWork("SyncWorker", ExistingWorkPolicy.REPLACE, clearSyncWork)
                // The result comes from the WorkInfo once the work reaches a finished state; any
                // finished state other than SUCCEEDED is reported as ERROR.
                val res = workManager.getWorkInfoByIdFlow(clearSyncWork.id).first { it?.state?.isFinished == true }
                if (res?.state == WorkInfo.State.SUCCEEDED) {
                    _pathwayResetState.value = UiActionState.SUCCESS
                } else {
                    _pathwayResetState.value = UiActionState.ERROR
                }
            } else {
                _pathwayResetState.value = UiActionState.ERROR
            }
        }
    }

    suspend fun getMapTileEntity(tileId: UUID, pathId: UUID): MapTileEntity? {
        return mapRepository.getMapTileEntity(tileId, pathId)
    }

    fun observePathwayStats(pathId: UUID) = pathRepository.observePathStats(pathId)
    fun observePathwayDueCount(pathId: UUID) = reviewRepository.observePathwayReviewsDueCount(pathId)

    /**
     * Enrollment is written locally before the sync is queued, so the worker sees the new
     * enrollment.
     */
    fun toggleEnrolled(pathId: UUID, enrolled: Boolean = true) {
        viewModelScope.launch {
            pathRepository.togglePathEnrollment(pathId, enrolled)
            val syncWork = OneTimeWorkRequest.Builder(SyncWorker::class.java)
                .setInputData(
                    Data.Builder()
                        .putBoolean("Foreground", true)
                        .build()
                )
                .build()
            // APPEND_OR_REPLACE chains this request after existing "SyncWorker" work. It starts a
            // new chain if that work failed or was cancelled.
            workManager.enqueueUniqueWork("SyncWorker", ExistingWorkPolicy.APPEND_OR_REPLACE, syncWork)
            if (enrolled) {
                analytics.logEventWithProperties(
                    AnalyticsEvent.PATH_ENROLL,
                    AnalyticsProperty.StringProperty(AnalyticsPropertyType.PATH_ID, pathId.toString())
                )
                // Suspends until the ListenableFuture for this request's WorkInfo completes.
                workManager.getWorkInfoById(syncWork.id).await()
                val emailSub = userRepository.getEmailSubscription(KnownEmailSubscription.CONTENT_UPDATES.id)
                // A missing subscription record gives null and is skipped; only an explicit
                // non-member with an email on the private profile gets the in-app email list
                // prompt.
                if (emailSub?.isMember == false) {
                    val privateProfile = userRepository.getPrivateProfile()
                    if (privateProfile?.email != null) {
                        notificationRepository.enqueue(
                            SubscribeToEmailListNotification(
                                title = R.string.in_app_notification_email_list_content_title,
                                description = R.string.in_app_notification_email_list_content_description,
                                listId = 8L
                            )
                        )
                    }
                }
            }
            // Runs for both enrolling and unenrolling; the streak length falls back to 0 when
            // there is no streak.
            val streakDay = streakRepository.getStreak()
            metricsRepository.pathSubscription(pathId, enrolled, streakDay?.currentStreakLength ?: 0)
        }
    }

    fun clearSectionProgress(id: UUID) {
        viewModelScope.launch {
            sectionRepository.clearSectionProgress(id)
        }
    }

    fun toggleTileSuspended(tileId: UUID, suspended: Boolean) {
        viewModelScope.launch {
            tileRepository.toggleTileSuspended(tileId, suspended)
        }
    }

    /**
     * The section query is moved onto Dispatchers.IO, so callers can use this from the main
     * dispatcher.
     */
    suspend fun getSections(tileId: UUID, currentPathId: UUID): List<Section> {
        return withContext(Dispatchers.IO) {
            sectionRepository.getAllSectionsForTile(tileId, currentPathId, true)
        }
    }

    fun observeSectionStats(tileId: UUID) = sectionRepository.observeSectionStats(tileId)

    fun logAnalyticsEvent(analyticsEvent: AnalyticsEvent) {
        viewModelScope.launch {
            analytics.logEvent(analyticsEvent)
        }
    }

    /**
     * The accept or decline event is logged first, then the preference is set so the invitation is
     * not shown again.
     */
    fun hideLabInvitation(accepted: Boolean) {
        viewModelScope.launch {
            if (accepted) {
                analytics.logEvent(AnalyticsEvent.ACCEPT_LAB_INVITATION)
            } else {
                analytics.logEvent(AnalyticsEvent.DECLINE_LAB_INVITATION)
            }
            preferenceProvider.setShowLabInvitation(false)
        }
    }

    /**
     * Both calls share one coroutine, so onAppOpen runs only after ensurePrivateProfileOffline has
     * returned.
     */
    init {
        viewModelScope.launch {
            userRepository.ensurePrivateProfileOffline()
            appEventRepository.onAppOpen()
        }
    }
}
