/*
 * Builds mock data for a session-complete result screen: loadMock clears each exposed StateFlow,
 * then on an IO coroutine fills them from the content repository, database and local cache. The
 * flags choose what is filled: newOrb adds the chosen orb and its tile's map orbs, dueReviews adds
 * randomly picked saved orbs, and the path is loaded whenever any orb exists. loading turns
 * SUCCESS only after the selected flows are set, so observers should read the others once it does.
 */
package xyz.calvevan.app.ui.mocks.resultScreens

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.Clock
import java.time.Duration
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.calvevan.components.knowledgeBank.MapOrbDataBuilder
import xyz.calvevan.data.ContentDatabase
import xyz.calvevan.data.cache.LocalContentCache
import xyz.calvevan.data.content.MapOrbs
import xyz.calvevan.data.content.OrbSessionProgress
import xyz.calvevan.data.content.OrbWithData
import xyz.calvevan.data.content.PathWithData
import xyz.calvevan.data.entity.content.OrbEntity
import xyz.calvevan.data.repo.ContentRepo
import xyz.calvevan.dto2.content.data.OrbDataContentDto
import xyz.calvevan.dto2.content.data.PathwayDataContentDto
import xyz.calvevan.util.resource.LoadState

class SessionCompleteMockViewModel @Inject constructor(
    private val contentRepo: ContentRepo,
    private val contentDatabase: ContentDatabase,
    private val clock: Clock,
    private val localContentCache: LocalContentCache,
) : ViewModel() {

    /**
     * Knowledge bank orbs; both the chosen orb and the saved review orbs are drawn from this list.
     */
    private val _orbs = MutableStateFlow<List<OrbEntity>>(emptyList())
    val orbs: StateFlow<List<OrbEntity>> = _orbs

    private val _loading = MutableStateFlow(LoadState.LOADING)
    val loading: StateFlow<LoadState> = _loading

    private val _path = MutableStateFlow<PathWithData?>(null)
    val path: StateFlow<PathWithData?> = _path

    private val _orb = MutableStateFlow<OrbWithData?>(null)
    val orb: StateFlow<OrbWithData?> = _orb

    private val _tileOrbs = MutableStateFlow<MapOrbs?>(null)
    val tileOrbs: StateFlow<MapOrbs?> = _tileOrbs

    private val _savedOrbs = MutableStateFlow<List<OrbSessionProgress>>(emptyList())
    val savedOrbs: StateFlow<List<OrbSessionProgress>> = _savedOrbs

    /**
     * State is reset synchronously before launching, so while loading is LOADING no value from an
     * earlier call stays visible.
     */
    fun loadMock(newOrb: Boolean, dueReviews: Boolean, action: Boolean) {
        _loading.value = LoadState.LOADING
        _orbs.value = emptyList()
        _orb.value = null
        _path.value = null
        _tileOrbs.value = null
        _savedOrbs.value = emptyList()

        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                _orbs.value = contentRepo.getKnowledgeBankData()

                // Ascending sort then reverse puts the orb with the highest completed value first;
                // an empty knowledge bank gives null, skipping the orb, tile and path steps.
                val orbToUse = orbs.value.sortedBy { it.completed }.reversed().firstOrNull()

                if (newOrb && orbToUse != null) {
                    // The forced non-null cast means a missing cached data DTO throws here, so the
                    // later steps do not run and loading never reaches SUCCESS.
                    _orb.value =
                        OrbWithData(
                            orbToUse,
                            localContentCache.getDataDto<OrbDataContentDto>(
                                orbToUse.contentItemId,
                                orbToUse.contentItemVersion,
                                orbToUse.type
                            )!! as OrbDataContentDto
                        )

                    val tileOrRegion =
                        contentRepo.getTileForOrbInFirstPath(orbToUse.contentItemId)

                    // Only a tile or region with a content item id can supply map orbs; otherwise
                    // tileOrbs stays null.
                    if (tileOrRegion != null && tileOrRegion.contentItemId != null) {
                        val orbs =
                            contentRepo.getMapOrbDataForTile(tileOrRegion.contentItemId!!)
                        // Only the chosen orb is highlighted; of the converted map only the first
                        // value is kept, or null when the map is empty.
                        val mapOrbData = MapOrbDataBuilder(
                            highlightOrbs = setOf(orbToUse.contentItemId),
                        ).convertMapOrbData(orbs, clock.instant()).values.firstOrNull()
                        _tileOrbs.value = mapOrbData
                    }
                }


                if (orbToUse != null) {
                    val pathEntity = contentDatabase.pathwayDao().getPathForOrb(
                        orbToUse.contentItemId
                    )
                    // An orb with no path leaves path null; the trailing 0 is passed to
                    // PathWithData as given.
                    _path.value = pathEntity?.let {
                        PathWithData(
                            it,
                            localContentCache.getDataDto<PathwayDataContentDto>(
                                it.contentItemId,
                                it.contentItemVersion,
                                it.type
                            )!! as PathwayDataContentDto
                            ,
                            0
                        )
                    }
                }

                // Without due reviews loading finishes here and savedOrbs stays empty.
                if (!dueReviews) {
                    _loading.value = LoadState.SUCCESS
                    return@withContext
                }

                val limit = 5

                // Picks up to 5 random orbs, each with a random spacing of 0 to 99 whole days; the
                // after spacing doubles it, so 30 days gives 60. Orbs unknown to getOrb or lacking
                // cached data are dropped, so the list may hold fewer than 5.
                _savedOrbs.value =
                    orbs.value.shuffled().take(limit).map { it.contentItemId to Duration.ofDays((Math.random() * 100).toLong()) }
                        .distinctBy { it.first }.mapNotNull { (id, nextDuration) ->
                            val orb = contentRepo.getOrb(id) ?: return@mapNotNull null
                            // Unlike the chosen orb above, a missing data DTO here only drops this
                            // orb instead of throwing.
                            val orbData =
                                localContentCache.getDataDto(orb.contentItemId, orb.contentItemVersion, orb.type)
                                        as OrbDataContentDto?
                                    ?: return@mapNotNull null

                            OrbSessionProgress(
                                orbId = id,
                                entity = orb,
                                orbTitle = orbData.title,
                                orbColor = orb.fallbackColor,
                                spacingMinBefore = nextDuration,
                                spacingMinAfter = nextDuration.multipliedBy(2),
                                animationStarted = false
                            )
                        }

                _loading.value = LoadState.SUCCESS
            }
        }
    }
}
