/*
 * Passes the repositories' map, sync and account flows through to the screen. It turns tile, orb
 * and outline rows into the paint models the map view draws, running each conversion on the
 * default dispatcher. Callers pass in the background colour, because the faint tints and completed
 * orb pills are composited over it. convertPathOutlineData takes the already converted tiles so it
 * can leave out paths that have no tile. Search keeps its flag, term and result in three state
 * flows, which deActivateSearch resets together. mapState comes from the route argument and opens
 * path shelves through openPathShelf.
 */
package xyz.calvevan.app.ui.map

import android.util.Range
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.Clock
import java.time.Instant
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.calvevan.app.data.SyncRepo
import xyz.calvevan.components.knowledgeBank.MapOrbDataBuilder
import xyz.calvevan.data.entity.account.AccountEntity
import xyz.calvevan.data.entity.content.HowWhyEntity
import xyz.calvevan.data.entity.content.OrbEntity
import xyz.calvevan.data.entity.content.PathwayEntity
import xyz.calvevan.data.map.MapOrbData
import xyz.calvevan.data.map.MapOutlineData
import xyz.calvevan.data.map.MapTileData
import xyz.calvevan.data.map.placement.CubeVector
import xyz.calvevan.data.repo.AccountRepo
import xyz.calvevan.data.repo.ContentRepo
import xyz.calvevan.data.repo.MapRepo
import xyz.calvevan.dto2.analytics.RetentionExperimentFeature
import xyz.calvevan.map.painting.MapOutline
import xyz.calvevan.map.painting.MapTile
import xyz.calvevan.map.painting.OrbOverlay
import xyz.calvevan.map.painting.OutlineBorder
import xyz.calvevan.map.painting.OutlineBorderStyle
import xyz.calvevan.map.painting.OutlineFill
import xyz.calvevan.map.painting.OutlineLabel
import xyz.calvevan.map.painting.OutlineLabelSize
import xyz.calvevan.map.painting.OutlineLabelVisibility
import xyz.calvevan.map.painting.OutlineType
import xyz.calvevan.map.painting.OverlayType
import xyz.calvevan.map.painting.TileBorder
import xyz.calvevan.map.painting.TileBorderStyle
import xyz.calvevan.map.painting.TileFill
import xyz.calvevan.map.painting.TileOverlay
import xyz.calvevan.map.view.MapState
import xyz.calvevan.map.view.VirtualMapConversions
import xyz.calvevan.map.view.ZoomLevelState
import xyz.calvevan.theme.DefaultColorTokens
import xyz.calvevan.util.extensions.contrastColor
import xyz.calvevan.util.extensions.parse

/**
 * The home map: the tiles, orbs and outlines from the content database turned into what the map
 * paints, the pathway search, and the experiment icons. The route's pathId opens that path's shelf
 * once the tiles are set.
 */
@HiltViewModel
class HomeMapViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val mapRepo: MapRepo,
    private val contentRepo: ContentRepo,
    val clock: Clock,
    syncRepo: SyncRepo,
    accountRepo: AccountRepo,
) : ViewModel() {

    // "map/{pathId}" is also navigated to with the placeholder itself, which is no path.
    val mapState = MapState(
        savedStateHandle.get<String>("pathId")?.let { runCatching { UUID.fromString(it) }.getOrNull() }
    )

    /**
     * One Boolean flow per retention experiment feature: NEWS_FEED for the feed icon and
     * FITNESS_SCORE for the score icon.
     */
    val feedIcon: Flow<Boolean> = accountRepo.observeRetentionExperimentFeature(RetentionExperimentFeature.NEWS_FEED)
    val scoreIcon: Flow<Boolean> = accountRepo.observeRetentionExperimentFeature(RetentionExperimentFeature.FITNESS_SCORE)
    /**
     * Passed straight through from SyncRepo; account below re-reads on every emission of this
     * flow.
     */
    val syncing: StateFlow<Boolean> = syncRepo.syncing
    val lastSync: Flow<Instant?> = contentRepo.observeLastSync()

    // Read again each time a sync starts or ends, so the account a sync brings in shows up.
    val account: Flow<AccountEntity?> = syncing.map { accountRepo.getAccount() }

    /**
     * The tile and orb flows are the inputs to convertMapTileData, and the two outline flows feed
     * the matching outline conversions.
     */
    val mapTileData: Flow<List<MapTileData>> = mapRepo.observerMapTiles()
    val mapOrbData: Flow<List<MapOrbData>> = mapRepo.observeMapOrbs()
    val pathOutlineData: Flow<List<MapOutlineData>> = mapRepo.pathOutlines
    val continentOutlineData: Flow<List<MapOutlineData>> = mapRepo.continentOutlines

    /**
     * searchActive is only a flag that the two activate methods flip. searchTerm and searchResult
     * are written by updatePathwaySearch and cleared together by deActivateSearch.
     */
    private val _searchActive = MutableStateFlow(false)
    val searchActive: StateFlow<Boolean> = _searchActive.asStateFlow()
    private val _searchTerm = MutableStateFlow("")
    val searchTerm: StateFlow<String> = _searchTerm.asStateFlow()
    private val _searchResult = MutableStateFlow<List<PathwayEntity>>(emptyList())
    val searchResult: StateFlow<List<PathwayEntity>> = _searchResult.asStateFlow()

    /**
     * Only raises the flag; the term and result are left as they are.
     */
    fun activateSearch() {
        _searchActive.value = true
    }

    /**
     * Clears the term as well as the result. A search still in flight for the old term then finds
     * the term changed and drops its result. Example: a search for "ri" still running when this is
     * called compares "ri" with "" and discards what it found.
     */
    fun deActivateSearch() {
        _searchActive.value = false
        _searchTerm.value = ""
        _searchResult.value = emptyList()
    }

    /**
     * The term is stored synchronously before the search launches, so the check after the
     * suspending query compares against the newest term. Example: typing "ma" then "map" launches
     * two searches, and only the "map" result is kept, even if "ma" finishes last.
     */
    fun updatePathwaySearch(term: String) {
        _searchTerm.value = term
        viewModelScope.launch {
            // A blank term gives an empty list without querying. Other terms are trimmed for the
            // query but compared untrimmed against searchTerm.
            val result = if (term.isBlank()) emptyList() else contentRepo.findPathwayByTitle(term.trim())
            // A slower search for an older term must not replace the result of the current one.
            if (_searchTerm.value == term) _searchResult.value = result
        }
    }

    /**
     * Launched in viewModelScope because MapState.openPathShelf suspends, so the call is cancelled
     * with the scope if the view model is cleared first.
     */
    fun openPathShelf(pathId: UUID) {
        viewModelScope.launch { mapState.openPathShelf(pathId) }
    }

    /**
     * Plain suspending reads through ContentRepo on the caller's coroutine; they do not touch any
     * of the map flows or search state.
     */
    suspend fun getOrbs(tileId: UUID): List<OrbEntity> = contentRepo.getOrbsForTile(tileId)

    suspend fun getAnsweredHowWhy(orbId: UUID): List<HowWhyEntity> = contentRepo.getAnsweredHowWhy(orbId)

    /**
     * Up close (up to PATHWAY tiles across) a tile shows its path colour, progress and orbs; further
     * out it takes its continent's colour. Unenrolled tiles are a faint tint of the path colour.
     */
    suspend fun convertMapTileData(
        backgroundColor: Color,
        tileData: List<MapTileData>,
        orbData: List<MapOrbData>,
    ): List<MapTile> = withContext(Dispatchers.Default) {
        // Groups the orb rows by tile id. The clock is read once, so every tile in this pass is
        // built against the same instant.
        val orbsByTile = MapOrbDataBuilder().convertMapOrbData(orbData, clock.instant())
        // android.util.Range is inclusive at both ends, so near and far split at PATHWAY.boundary
        // without overlap. A zoom equal to the boundary is near, and boundary + 1 is far.
        val near = Range.create(0, ZoomLevelState.PATHWAY.boundary)
        val far = Range.create(ZoomLevelState.PATHWAY.boundary + 1, Int.MAX_VALUE)
        // Covers every non-negative zoom and is given to the tile itself, so the tile is always
        // present and only its fills, borders and overlays switch with zoom.
        val all = Range.create(0, Int.MAX_VALUE)
        tileData.map { tile ->
            val pathColor = Color.parse(tile.pathColor, DefaultColorTokens.DefaultPathColor)
            val continentColor = Color.parse(tile.continentColor, DefaultColorTokens.DefaultContinentColor)
            // The path colour at 0.17 alpha composited onto the passed background. The unenrolled
            // fill and the dashed border share this tint.
            val faint = pathColor.copy(alpha = 0.17f).compositeOver(backgroundColor)
            // Only the path-coloured fills and the solid border take this half alpha for suspended
            // tiles; the faint fill and dashed border are not given it.
            val alpha = if (tile.suspended) 0.5f else 1f
            val cubeVector = CubeVector(tile.anchorQ, tile.anchorR, tile.anchorS)
            // The continent fill comes first and shows only when zoomed out. When near, a complete
            // enrolled tile gets one full path fill. Otherwise it gets the faint base, plus a
            // partial path fill with fillPercent equal to progress when enrolled with progress
            // above zero. Example: enrolled at 0.4 gives continent, faint and a 0.4 path fill;
            // unenrolled at any progress gives continent and faint only.
            val fills = buildList {
                add(TileFill(colour = continentColor, zoomLevelVisibility = far))
                if (tile.enrolled && tile.progress >= 1f) {
                    add(TileFill(colour = pathColor, alpha = alpha, zoomLevelVisibility = near))
                } else {
                    add(TileFill(colour = faint, zoomLevelVisibility = near))
                    if (tile.enrolled && tile.progress > 0f) {
                        add(TileFill(colour = pathColor, alpha = alpha, fillPercent = tile.progress, zoomLevelVisibility = near))
                    }
                }
            }
            // The order of the branches matters. A suspended tile shows DISABLED even when
            // enrolled and complete, and TICK goes only to complete, enrolled tiles that are not
            // suspended.
            val overlays = when {
                tile.suspended -> listOf(TileOverlay(type = OverlayType.DISABLED, zoomLevelVisibility = near, colour = pathColor.contrastColor()))
                tile.enrolled && tile.progress >= 1f -> listOf(TileOverlay(type = OverlayType.TICK, zoomLevelVisibility = near, colour = Color.White))
                else -> emptyList()
            }
            // Enrolment alone picks the border, whatever the progress. Enrolled tiles get a solid
            // path-coloured border at the suspension alpha; others get a dashed border in the
            // faint tint.
            val borders = if (tile.enrolled) {
                listOf(TileBorder(colour = pathColor, alpha = alpha, style = TileBorderStyle.SOLID_04, zoomLevelVisibility = near))
            } else {
                listOf(TileBorder(colour = faint, style = TileBorderStyle.DASHED, zoomLevelVisibility = near))
            }
            // A tile with no grouped orbs gets a null orbOverlay. The overlay shows from zoom 0 to
            // ORBIT.boundary inclusive, and its completed pill is the path colour at 0.7 alpha
            // over the background.
            val orbOverlay = orbsByTile[tile.tileId]?.let { orbs ->
                OrbOverlay(
                    totalHeight = orbs.totalHeight,
                    dimensions = orbs.dimensions,
                    rows = orbs.rows,
                    pillColorCompleted = pathColor.copy(alpha = 0.7f).compositeOver(backgroundColor),
                    circleColorCompleted = DefaultColorTokens.OnOrbPillColorOnDark,
                    pillColorNotStarted = Color.Black.copy(alpha = 0.1f),
                    circleColorNotStarted = Color.Black.copy(alpha = 0.2f),
                    zoomLevelVisibility = Range.create(0, ZoomLevelState.ORBIT.boundary),
                )
            }
            // pathId is carried on each tile so convertPathOutlineData can tell which paths have
            // tiles. The position is derived from the cube anchor through VirtualMapConversions.
            MapTile(
                id = tile.tileId,
                pathId = tile.pathId,
                pathColor = pathColor,
                continentColor = continentColor,
                virtualMapPosition = VirtualMapConversions.toVirtualMapPosition(cubeVector),
                cubeVector = cubeVector,
                fills = fills,
                borders = borders,
                overlays = overlays,
                orbOverlay = orbOverlay,
                zoomLevelVisibility = all,
            )
        }
    }

    /**
     * Continents: a fill and a large label when zoomed out beyond CONTINENTS_LABEL tiles across,
     * a thin border below that.
     */
    suspend fun convertContinentOutlineData(
        backgroundColor: Color,
        continentData: List<MapOutlineData>,
    ): List<MapOutline> = withContext(Dispatchers.Default) {
        // Starts at CONTINENTS_LABEL.boundary inclusive, so the continent label and fill appear
        // from that zoom outward.
        val labelLevels = Range.create(ZoomLevelState.CONTINENTS_LABEL.boundary, Int.MAX_VALUE)
        // Outlines with fewer than two points are dropped before conversion, so every outline
        // passed to VirtualMapConversions has at least two vertices.
        continentData.filter { it.outline.size >= 2 }.map { continent ->
            val colour = Color.parse(continent.continentColor, DefaultColorTokens.DefaultContinentColor)
            val vertices = VirtualMapConversions.cubeOutlineToVirtualMapOutline(continent.outline)
            // The border shows from PATHWAY.boundary outward, which overlaps the label and fill
            // range. noBlur only removes the blur colour and keeps the 0.3 fill.
            MapOutline(
                id = continent.id,
                outlinePath = VirtualMapConversions.virtualMapOutlineToPath(vertices),
                type = OutlineType.CONTINENT,
                bounds = VirtualMapConversions.toVirtualMapBounds(vertices),
                labels = listOf(
                    OutlineLabel(
                        text = continent.label,
                        backgroundColor = backgroundColor,
                        borderColor = colour,
                        labelColor = colour,
                        size = OutlineLabelSize.HUGE,
                        outlineLabelVisibility = setOf(OutlineLabelVisibility.DEFAULT, OutlineLabelVisibility.SELECTED),
                        editorsChoice = continent.editorsChoice,
                        zoomLevelVisibility = labelLevels,
                    )
                ),
                fills = listOf(
                    OutlineFill(
                        colour = colour,
                        alpha = 0.3f,
                        blurColor = if (continent.noBlur) null else colour.copy(alpha = 0.2f),
                        zoomLevelVisibility = labelLevels,
                    )
                ),
                borders = listOf(
                    OutlineBorder(
                        style = OutlineBorderStyle.SOLID_7,
                        colour = colour,
                        alpha = 0.5f,
                        zoomLevelVisibility = Range.create(ZoomLevelState.PATHWAY.boundary, Int.MAX_VALUE),
                    )
                ),
                zoomLevelVisibility = Range.create(0, Int.MAX_VALUE),
            )
        }
    }

    /**
     * Paths that have tiles on the map get an outline in their colour (stronger when enrolled) and
     * a label between PATHWAY and CONTINENTS_LABEL tiles across; the selected path's border is
     * thicker.
     */
    suspend fun convertPathOutlineData(
        backgroundColor: Color,
        pathOutlineData: List<MapOutlineData>,
        tiles: List<MapTile>,
    ): List<MapOutline> = withContext(Dispatchers.Default) {
        // Built from already converted tiles, so this needs convertMapTileData's output. A path
        // with no tile in that list gets no outline at all.
        val pathsOnMap = tiles.map { it.pathId }.toSet()
        // Both ranges end at CONTINENTS_LABEL.boundary inclusive, the same value where continent
        // labels begin, so at that exact zoom both path and continent labels are in range.
        val visible = Range.create(0, ZoomLevelState.CONTINENTS_LABEL.boundary)
        // Path labels start at PATHWAY.boundary inclusive, but the path fill starts one above it,
        // so at exactly that zoom the label shows without the fill.
        val labelLevels = Range.create(ZoomLevelState.PATHWAY.boundary, ZoomLevelState.CONTINENTS_LABEL.boundary)
        // Both conditions must hold: the path has a converted tile, and its outline has at least
        // two points.
        pathOutlineData.filter { it.id in pathsOnMap && it.outline.size >= 2 }.map { path ->
            val colour = Color.parse(path.colour, DefaultColorTokens.DefaultPathColor)
            val vertices = VirtualMapConversions.cubeOutlineToVirtualMapOutline(path.outline)
            // Enrolled paths get a label filled with their colour and contrasting text, a 0.25
            // fill and a SOLID_14 border. Other paths get a background-coloured label, a 0.1 fill
            // and a DASHED_7 border. selectedBorders is SOLID_21 in either case.
            MapOutline(
                id = path.id,
                outlinePath = VirtualMapConversions.virtualMapOutlineToPath(vertices),
                type = OutlineType.PATH,
                bounds = VirtualMapConversions.toVirtualMapBounds(vertices),
                labels = listOf(
                    OutlineLabel(
                        text = path.label,
                        backgroundColor = if (path.enrolled) colour else backgroundColor,
                        borderColor = colour,
                        labelColor = if (path.enrolled) colour.contrastColor() else colour,
                        size = OutlineLabelSize.STANDARD,
                        outlineLabelVisibility = setOf(OutlineLabelVisibility.DEFAULT, OutlineLabelVisibility.SELECTED),
                        editorsChoice = path.editorsChoice,
                        zoomLevelVisibility = labelLevels,
                    )
                ),
                fills = listOf(
                    OutlineFill(
                        colour = colour,
                        alpha = if (path.enrolled) 0.25f else 0.1f,
                        blurColor = if (path.noBlur) null else colour.copy(alpha = 0.15f),
                        zoomLevelVisibility = Range.create(ZoomLevelState.PATHWAY.boundary + 1, ZoomLevelState.CONTINENTS_LABEL.boundary),
                    )
                ),
                borders = listOf(
                    OutlineBorder(
                        style = if (path.enrolled) OutlineBorderStyle.SOLID_14 else OutlineBorderStyle.DASHED_7,
                        colour = colour,
                        zoomLevelVisibility = visible,
                    )
                ),
                selectedBorders = listOf(
                    OutlineBorder(
                        style = OutlineBorderStyle.SOLID_21,
                        colour = colour,
                        zoomLevelVisibility = visible,
                    )
                ),
                zoomLevelVisibility = visible,
            )
        }
    }
}
