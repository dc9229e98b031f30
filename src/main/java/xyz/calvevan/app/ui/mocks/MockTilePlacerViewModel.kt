/*
 * Builds a fixed hex map for display. A hardcoded continent is added to a TilePlacer2, and the
 * placer is then asked for each hexagon's cube vector and each path's outline. Those results
 * become MapTile and MapOutline objects that are pushed into the shared MapState. build raises the
 * building flag, does the work in viewModelScope, sets tiles and then outlines, recenters the map
 * and lowers the flag. The shape and the conversions each switch to Dispatchers.IO, and the placer
 * is filled with every continent before any vector or outline is requested.
 */
package xyz.calvevan.app.ui.mocks

import android.util.Range
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import xyz.calvevan.data.map.placement.Continent
import xyz.calvevan.data.map.placement.CubeOutlinePoint
import xyz.calvevan.data.map.placement.CubeVector
import xyz.calvevan.data.map.placement.Hexagon
import xyz.calvevan.data.map.placement.Path
import xyz.calvevan.data.map.placement.TilePlacer2
import xyz.calvevan.dto2.content.data.PathwayShape
import xyz.calvevan.map.painting.MapOutline
import xyz.calvevan.map.painting.MapTile
import xyz.calvevan.map.painting.OutlineBorder
import xyz.calvevan.map.painting.OutlineBorderStyle
import xyz.calvevan.map.painting.OutlineType
import xyz.calvevan.map.painting.TileFill
import xyz.calvevan.map.view.MapState
import xyz.calvevan.map.view.VirtualMapConversions
import xyz.calvevan.map.view.ZoomLevelState
import xyz.calvevan.util.extensions.darken

class MockTilePlacerViewModel @Inject constructor() : ViewModel() {

    /**
     * The single map state that build writes its tiles and outlines into; it lives as long as this
     * view model, so each build replaces what the previous one set.
     */
    val mapState = MapState(null)

    /**
     * True from the start of build until tiles and outlines are set and the map is recentered, so
     * the UI can show a busy state.
     */
    private val _building = MutableStateFlow(false)
    val building = _building.asStateFlow()

    fun build(

    ) {
        // Set before launching, so observers see the busy state at once rather than when the
        // coroutine first runs.
        _building.value = true
        viewModelScope.launch {
            // A new placer on every call, so this view model reuses no placement from an earlier
            // build.
            val placer = TilePlacer2()



            val continents = buildOddLookingShape()

            // All continents go in before any getVector or getPathOutline query below, so each
            // lookup runs against the full set of placed shapes.
            placer.addAll(continents)

            val allTiles = mutableListOf<MapTile>()
            continents.forEach { continent ->

                val continentTiles = mutableListOf<MapTile>()

                continent.paths.forEach { path ->

                    val pathId = path.id
                    // One vector per hexagon, in the path's position order; the ten hexagons of
                    // the sample path give ten vectors. The !! holds for the built shape because
                    // every Hexagon there gets a random UUID.
                    val cubeVectors = path.positions.map { position ->
                        placer.getVector(continent.id, path.id, position.id!!)
                    }

                    // The path id is copied into every tile, tying the tiles to their path.
                    val tiles = convertTileData(
                        pathId = pathId,
                        tileAnchors = cubeVectors
                    )

                    continentTiles.addAll(tiles)

                }

                // Tiles collect continent by continent and path by path, so the list order follows
                // the order of continents and paths.
                allTiles.addAll(continentTiles)

            }

            val outlines = mutableListOf<MapOutline>()
            continents.forEach { continent ->

                val continentOutlines = mutableListOf<MapOutline>()

                // Each path gets exactly one outline, keyed by the path's own id.
                continent.paths.forEach { path ->
                    val pathOutline = placer.getPathOutline(
                        continentId = continent.id,
                        pathId = path.id
                    )

                    val mapOutline = convertOutlineData(
                        id = path.id,
                        points = pathOutline
                    )

                    continentOutlines.add(mapOutline)

                }

                outlines.addAll(continentOutlines)

            }

            // Tiles are set first, then outlines, and recenter runs only once both are in place.
            mapState.setTiles(allTiles)
            mapState.setOutlines(outlines)

            mapState.recenter()

            // Cleared only when the whole sequence above completes.
            _building.value = false

        }
    }

    /**
     * Turns the placer's cube outline points into virtual-map vertices using the factor 1.4f.
     * Those vertices yield both the drawable path and the bounds. The outline has one solid blue
     * border and no fills or labels; the border shows from zoom 1 upward, while the outline itself
     * is limited to zoom 1 through the PATHWAY boundary.
     */
    private suspend fun convertOutlineData(
        id: UUID,
        points: List<CubeOutlinePoint>
    ): MapOutline {
        return withContext(Dispatchers.IO) {
            val outlineVertices = VirtualMapConversions.cubeOutlineToVirtualMapOutline(
                points,
                1.4f
            )

            val path = VirtualMapConversions.virtualMapOutlineToPath(outlineVertices)

            return@withContext MapOutline(
                id = id,
                outlinePath = path,
                type = OutlineType.PATH,
                bounds = VirtualMapConversions.toVirtualMapBounds(outlineVertices),
                fills = emptyList(),
                borders = listOf(
                    OutlineBorder(
                        style = OutlineBorderStyle.SOLID_14,
                        colour = Color(0xFF00AAFF),
                        zoomLevelVisibility = Range.create(1, Int.MAX_VALUE)
                    )
                ),
                labels = emptyList(),
                zoomLevelVisibility = Range.create(1, ZoomLevelState.PATHWAY.boundary)
            )
        }
    }

    /**
     * Maps each anchor to one tile, keeping the input order. Every tile gets a fresh random id, so
     * tile ids differ between builds even for the same shape.
     */
    private suspend fun convertTileData(
        pathId: UUID,
        tileAnchors: List<CubeVector>
    ): List<MapTile> {

        return withContext(Dispatchers.IO) {

            val fillColor = Color(0xFFAADD00)

            return@withContext tileAnchors.map { anchor ->

                val tileId = UUID.randomUUID()

                // The fill colour darkened by 0.5f, stored as the tile's continentColor.
                val outlineColor = fillColor.darken(0.5f)

                val anchorPoint = VirtualMapConversions.toVirtualMapPosition(anchor)

                // Unlike the outline border, this fill's range starts at zoom 0, so it is visible
                // at every zoom level the range covers.
                val fill = TileFill(
                    colour = fillColor,
                    alpha = 0.9f,
                    scale = 1f,
                    zoomLevelVisibility = Range.create(0, Int.MAX_VALUE)
                )

                MapTile(
                    id = tileId,
                    pathId = pathId,
                    pathColor = fillColor,
                    continentColor = outlineColor,
                    virtualMapPosition = anchorPoint,
                    cubeVector = anchor,
                    fills = listOf(fill),
                    borders = emptyList(),
                    overlays = emptyList(),
                    orbOverlay = null
                )
            }
        }
    }

    /**
     * One continent holding one ANCHORED path of ten hexagons. Each cube vector sums to zero, for
     * example (1, 3, -4) gives 1 + 3 - 4 = 0. The first five cells run along y = 0 from (-3, 0, 3)
     * to (1, 0, -1), then the path bends through (1, -1, 0) and (2, -1, -1) and heads up along x =
     * 1 to (1, 3, -4).
     */
    private suspend fun buildOddLookingShape(): List<Continent> = withContext(Dispatchers.IO) {
        return@withContext listOf(
            Continent(
                id = UUID.randomUUID(),
                renderOrder = 0,
                paths = mutableListOf(
                    Path(
                        id = UUID.randomUUID(),
                        shape = PathwayShape.ANCHORED,
                        renderOrder = 0,
                        positions = listOf(
                            Hexagon(
                                id = UUID.randomUUID(),
                                renderOrder = 0,
                                position = CubeVector(-3, 0, 3),
                            ),
                            Hexagon(
                                id = UUID.randomUUID(),
                                renderOrder = 1,
                                position = CubeVector(-2, 0, 2),
                            ),
                            Hexagon(
                                id = UUID.randomUUID(),
                                renderOrder = 2,
                                position = CubeVector(-1, 0, 1),
                            ),
                            Hexagon(
                                id = UUID.randomUUID(),
                                renderOrder = 3,
                                position = CubeVector(0, 0, 0),
                            ),
                            Hexagon(
                                id = UUID.randomUUID(),
                                renderOrder = 4,
                                position = CubeVector(1, 0, -1),
                            ),
                            Hexagon(
                                id = UUID.randomUUID(),
                                renderOrder = 5,
                                position = CubeVector(1, -1, 0),
                            ),
                            Hexagon(
                                id = UUID.randomUUID(),
                                renderOrder = 6,
                                position = CubeVector(2, -1, -1),
                            ),
                            Hexagon(
                                id = UUID.randomUUID(),
                                renderOrder = 7,
                                position = CubeVector(1, 1, -2),
                            ),
                            Hexagon(
                                id = UUID.randomUUID(),
                                renderOrder = 8,
                                position = CubeVector(1, 2, -3),
                            ),
                            Hexagon(
                                id = UUID.randomUUID(),
                                renderOrder = 8,
                                position = CubeVector(1, 3, -4),
                            ),
                        ),
                        anchor = null,
                    ),
                ),
                anchor = null,
                storedHash = 1,
                computedHash = 2
            )
        )
    }

}
