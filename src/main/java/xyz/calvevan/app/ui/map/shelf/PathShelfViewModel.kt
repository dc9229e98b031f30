/*
 * Backs the pathway shelf screen: loadData reads the pathway, its tiles, orbs, due reviews, record
 * id and certification count from the local databases and content cache into state flows, which
 * the screen observes. The other public methods act on the same pathway or its record. Some of
 * them patch these flows in place so the screen updates without another load. loadData must run
 * first, because several methods read the path and record id it sets. The shelf colour and content
 * alpha are kept as Compose animatables on this object.
 */
package xyz.calvevan.app.ui.map.shelf

import androidx.compose.animation.Animatable
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.Clock
import java.time.LocalDate
import java.time.ZoneId
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.calvevan.api.client.ApiResultType
import xyz.calvevan.api.client.CalvevanApiClient
import xyz.calvevan.data.AccountDatabase
import xyz.calvevan.data.ContentDatabase
import xyz.calvevan.data.cache.LocalContentCache
import xyz.calvevan.data.content.PathWithData
import xyz.calvevan.data.content.TileWithData
import xyz.calvevan.data.entity.content.ContentRatingEntity
import xyz.calvevan.data.entity.content.OrbEntity
import xyz.calvevan.data.entity.content.PathwayRecordEntity
import xyz.calvevan.data.entity.content.UpdateStatus
import xyz.calvevan.data.repo.AccountRepo
import xyz.calvevan.data.repo.ContentRepo
import xyz.calvevan.data.tools.Child
import xyz.calvevan.data.tools.CertificationUpdateService
import xyz.calvevan.data.tools.PacingInfo
import xyz.calvevan.data.tools.PathwaySyncService
import xyz.calvevan.data.tools.ProgressUpdater
import xyz.calvevan.data.tools.RebuildMapService
import xyz.calvevan.dto2.content.ContentItemType
import xyz.calvevan.dto2.content.data.PathwayDataContentDto
import xyz.calvevan.dto2.content.data.TileDataContentDto
import xyz.calvevan.util.analytics.Analytics
import xyz.calvevan.util.analytics.AnalyticsEvent
import xyz.calvevan.util.extensions.atLocalMidnight

@HiltViewModel
class PathShelfViewModel @Inject constructor(
    private val localContentCache: LocalContentCache,
    private val contentDatabase: ContentDatabase,
    private val contentRepo: ContentRepo,
    private val accountRepo: AccountRepo,
    private val accountDatabase: AccountDatabase,
    private val certificationUpdateService: CertificationUpdateService,
    private val apiClient: CalvevanApiClient,
    private val clock: Clock,
    private val analytics: Analytics,
) : ViewModel() {
    /**
     * Animated shelf colours and content opacity. switchBackgroundColorAndHideContent drives the
     * background and alpha; nothing in this class animates the content colour.
     */
    val backgroundColor = Animatable(Color.Black)
    val contentColor = Animatable(Color.White)
    val contentAlpha = Animatable(1f)

    private val _path = MutableStateFlow<PathWithData?>(null)
    val path: StateFlow<PathWithData?> = _path

    private val _certificationCount = MutableStateFlow(0)
    val certificationCount = _certificationCount.asStateFlow()

    private val _tiles = MutableStateFlow<List<TileWithData>>(emptyList())
    val tiles: StateFlow<List<TileWithData>> = _tiles

    private val _orbs = MutableStateFlow<List<OrbEntity>>(emptyList())
    val orbs: StateFlow<List<OrbEntity>> = _orbs

    private val _dueReviews = MutableStateFlow(0)
    val dueReviews: StateFlow<Int> = _dueReviews

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading

    private val _updatingRecord = MutableStateFlow(false)
    val updatingRecord: StateFlow<Boolean> = _updatingRecord

    private val _resettingPathway = MutableStateFlow(false)
    val resettingPathway: StateFlow<Boolean> = _resettingPathway

    private val _recordId = MutableStateFlow<UUID?>(null)
    val recordId = _recordId.asStateFlow()

    /**
     * Sets loading to true, does every database and cache read on the IO dispatcher, and sets
     * loading back to false only after all the flows below are filled.
     */
    suspend fun loadData(pathId: UUID) {
        _loading.value = true

        withContext(Dispatchers.IO) {
            // The path stays null when the pathway row is missing or the cache holds no data for
            // its current contentItemVersion. In that case the analytics step below logs nothing.
            _path.value = contentDatabase.pathwayDao().get(pathId)?.let { path ->
                (localContentCache.getDataDto(
                    id = pathId,
                    version = path.contentItemVersion,
                    type = ContentItemType.PATHWAY,
                ) as PathwayDataContentDto?)?.let { data ->
                    val rating = contentDatabase.contentRating().get(pathId)?.rating

                    PathWithData(
                        entity = path,
                        data = data,
                        userRating = rating,
                    )
                }
            }

            // Must be set before the certification count at the end of this block, which reads it
            // back through recordId.
            _recordId.value =
                contentDatabase.pathwayRecordDao().getByContentId(pathId)?.directoryRecordId

            // Converted to a set so the per-tile membership test below is a hash lookup rather
            // than a list scan.
            val exp29IdsOfTilesToShow =
                contentDatabase.experimentDao().getExp29UnlockedTileIds().toSet()

            // Tiles whose data is missing from the cache for their version are dropped by
            // mapNotNull, so this list can be shorter than the tiles stored for the pathway.
            _tiles.value =
                contentDatabase.tileDao().getAllForPathway(pathId).mapNotNull { tile ->
                    (localContentCache.getDataDto(
                        id = tile.contentItemId,
                        version = tile.contentItemVersion,
                        type = ContentItemType.TILE,
                    ) as TileDataContentDto?)?.let {
                        TileWithData(
                            entity = tile,
                            data = it,
                            exp29Unlocked = exp29IdsOfTilesToShow.contains(tile.contentItemId),
                        )
                    }
                }

            _orbs.value = contentDatabase.orbDao().getOrbsForPath(pathId)

            // Due reviews are counted against the current instant converted by atLocalMidnight,
            // which comes from the injected clock.
            _dueReviews.value =
                contentDatabase.multiReviewDao()
                    .getDueCountForPathway(pathId, clock.instant().atLocalMidnight())

            // Reads the path assigned above. Any progress above zero counts as enrolled; for
            // example, 0.01 logs the enrolled event and 0 logs the not-enrolled one.
            path.value?.also {
                if (it.entity.progress > 0f) {
                    analytics.logEvent(AnalyticsEvent.SHELF_OPEN_ENROLLED)
                } else {
                    analytics.logEvent(AnalyticsEvent.SHELF_OPEN_NOT_ENROLLED)
                }
            }

            // With no record id the count is 0 and the certification table is not queried.
            _certificationCount.value = recordId.value?.let {
                accountDatabase.certification().getEnrolledCertificationCountForRecord(it)
            } ?: 0
        }

        _loading.value = false
    }

    /**
     * A null id yields a flow that emits one null and completes, so callers can collect it either
     * way.
     */
    fun observeRecord(recordId: UUID?): Flow<PathwayRecordEntity?> =
        recordId?.let { contentDatabase.pathwayRecordDao().observe(it) } ?: flowOf(null)

    /**
     * withContext waits for both child coroutines, so this call returns only when both 500 ms
     * animations have finished. The two animations run in parallel.
     */
    suspend fun switchBackgroundColorAndHideContent(toBackgroundColor: Color) {
        withContext(Dispatchers.Main) {
            launch {
                backgroundColor.animateTo(
                    targetValue = toBackgroundColor,
                    animationSpec = tween(500),
                )
            }

            launch {
                contentAlpha.animateTo(
                    targetValue = 0f,
                    animationSpec = tween(500),
                )
            }
        }
    }

    /**
     * Resets the shelf state between pathways. The orbs list, certification count, loading flag
     * and animatables keep their values until the next loadData.
     */
    fun clearData() {
        _path.value = null
        _tiles.value = emptyList()
        _updatingRecord.value = false
        _resettingPathway.value = false
        _recordId.value = null
        _dueReviews.value = 0
    }

    /**
     * The first-path install event is checked before enroll runs, so the enrolled count still
     * excludes this pathway. The event fires only when there are no enrolled pathways and the
     * account's join date, in the system time zone, is today. A missing account gives a null join
     * date and no event.
     */
    fun enroll(recordId: UUID) {
        viewModelScope.launch {
            if (contentRepo.getEnrolledCount() == 0) {
                val joinDate = accountRepo.getAccount()?.joined?.atZone(ZoneId.systemDefault())?.toLocalDate()
                val today = LocalDate.now(clock)

                if (joinDate == today) {
                    analytics.logEvent(AnalyticsEvent.INSTALL_FIRST_PATH)
                }
            }

            contentRepo.enroll(recordId)
        }
    }

    /**
     * Writes the rating with the current clock time. This does not update the userRating held in
     * the path flow; that changes on the next loadData.
     */
    fun ratePathway(
        pathId: UUID,
        stars: Int,
    ) {
        viewModelScope.launch {
            contentDatabase.contentRating().upsert(
                ContentRatingEntity(
                    contentItemId = pathId,
                    rating = stars,
                    lastChange = clock.instant(),
                )
            )
        }
    }

    /**
     * The flag is raised synchronously, before the coroutine starts, so the screen shows the busy
     * state at once. It is cleared only after both the record update and the session completion
     * finish.
     */
    fun pausePathway(
        recordId: UUID,
        paused: Boolean,
    ) {
        _updatingRecord.value = true

        viewModelScope.launch {
            contentRepo.toggleRecordSuspension(recordId, paused)
            accountRepo.completeOpenSessions()

            _updatingRecord.value = false
        }
    }

    /**
     * Same pattern as pausePathway: the flag covers both the reset and the completion of open
     * sessions.
     */
    fun resetPathway(recordId: UUID) {
        _resettingPathway.value = true

        viewModelScope.launch {
            contentRepo.resetPathway(recordId)
            accountRepo.completeOpenSessions()

            _resettingPathway.value = false
        }
    }

    /**
     * Repairs stored review progress first, so the update below starts from fixed values. It then
     * feeds every review and markdown page of the pathway to ProgressUpdater with force set.
     */
    fun recalculatePathwayProgress(pathId: UUID) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                contentDatabase.multiReviewDao().fixAllReviewsWithInvalidProgress(clock.instant())

                val allReviewIds =
                    contentDatabase.multiReviewDao().getAllIdsForPathway(pathId)

                val allMarkdownPageIds =
                    contentDatabase.markdownPageDao().getAllIdsForPathway(pathId)

                ProgressUpdater(
                    contentDatabase,
                    allReviewIds.map { Child(it, ContentItemType.REVIEW) } + allMarkdownPageIds.map { Child(it, ContentItemType.MARKDOWN_PAGE) },
                    clock,
                    force = true,
                ).update()
            }
        }
    }

    /**
     * A tile id with no row returns early and changes nothing. Otherwise the stored tile, the
     * in-memory list and the path's progress are updated, in that order.
     */
    fun toggleTileSuspension(
        tileId: UUID,
        suspended: Boolean,
    ) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val tile = contentDatabase.tileDao().get(tileId) ?: return@withContext

                contentDatabase.tileDao().update(
                    tile.copy(
                        suspended = suspended,
                        lastChange = clock.instant(),
                    ),
                )

                // Patches only the suspended flag in the in-memory copy. The lastChange written to
                // the database is not copied here.
                _tiles.value = tiles.value.map {
                    if (it.entity.contentItemId == tileId) {
                        it.copy(entity = it.entity.copy(suspended = suspended))
                    } else {
                        it
                    }
                }

                ProgressUpdater(
                    contentDatabase,
                    listOf(Child(tileId, ContentItemType.TILE)),
                    clock,
                ).update()

                // The tile suspension likely affected the parent path progress, so we
                // need to update the UI to reflect the progress change
                path.value?.let {
                    // Rereads the pathway after ProgressUpdater has run. It keeps the cached data
                    // and user rating and swaps in only the entity, which carries the new
                    // progress.
                    val updatedPath =
                        contentDatabase.pathwayDao().get(it.entity.contentItemId)

                    if (updatedPath != null) {
                        _path.value =
                            PathWithData(
                                entity = updatedPath,
                                data = it.data,
                                userRating = it.userRating,
                            )
                    }
                }
            }
        }
    }

    /**
     * Marks the record ENQUEUED before calling the API. A non-OK result sets the status back to
     * UPDATED and stops there.
     */
    fun majorVersionUpgrade(recordId: UUID) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                contentRepo.setRecordStatus(recordId, UpdateStatus.ENQUEUED)

                val result = apiClient.content().upgradeToLatestMajorVersion(recordId)

                if (result.result != ApiResultType.OK) {
                    contentRepo.setRecordStatus(recordId, UpdateStatus.UPDATED)

                    return@withContext
                }

                val dto = result.payload

                if (dto != null) {
                    // The record is synced first and the map is rebuilt afterwards, so the rebuild
                    // reads the synced content.
                    PathwaySyncService(
                        contentDb = contentDatabase,
                        api = apiClient,
                        localContentCache = localContentCache,
                        analytics = analytics,
                        clock = clock,
                    ).syncRecord(dto)

                    RebuildMapService(
                        contentDb = contentDatabase,
                        analytics = analytics,
                    ).rebuild()
                }
            }
        }
    }

    /**
     * Returns null when no record id has been loaded or when any step throws. Otherwise it returns
     * one entry per certification: the last item of that certification's pacing list.
     * Certifications whose pacing list is empty are left out.
     */
    suspend fun getLatestCertificationPacing(): List<PacingInfo>? {
        return withContext(Dispatchers.IO) {
            runCatching {
                val recordId = recordId.value ?: return@runCatching null

                val allCertsForRecord =
                    accountDatabase.certification().getCertificationsForPathwayRecord(recordId)

                allCertsForRecord.mapNotNull { cert ->
                    certificationUpdateService.getPacingForRecord(
                        date = LocalDate.now(clock),
                        certification = cert,
                        recordId = recordId,
                    ).lastOrNull()
                }
            }.getOrNull()
        }
    }
}
