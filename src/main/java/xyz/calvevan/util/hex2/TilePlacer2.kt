/*
 * Collects continents and their paths of tile ids through addTiles, then build() hands each path
 * to the anchor strategy in the order continents and paths were added, and closes each continent.
 * Build then stores a shift vector that every getter adds to cube positions before converting them
 * to offset coordinates. Outlines use FINE for a single path and COURSE for a continent or the
 * whole map. The order addTiles, then build, then the getters is needed, since shifts and placed
 * positions only exist after build.
 */
package xyz.calvevan.util.hex2

import java.util.UUID

import xyz.calvevan.dto.path.PathwayShape

/**
 * Places the tiles of continents and their paths on a hex grid and builds
 * outlines for paths, continents and the whole map.
 */
class TilePlacer2() {
    /**
     * Keyed by continent id; each continent keeps its paths in a mutable list that addTiles
     * appends to.
     */
    private val continents = mutableMapOf<UUID, Continent>()
    private val anchorStrategy = AnchorStrategy()
    private val outlineMaker = OutlineMaker()
    /**
     * Stays at zero until build() runs, so getters called earlier return unshifted positions.
     */
    private var transformVector: CubeVector = CubeVector(0, 0, 0)

    fun getPosition(continentId: UUID, pathId: UUID, tileId: UUID): OffsetPosition {
        val continent = continents[continentId]!!
        val path = continent.paths.firstOrNull { it.id == pathId }!!
        // Every lookup uses !!, so an unknown id throws instead of returning null.
        val tile = path.positions.firstOrNull { it.id == tileId }!!
        // Tiles are created with a null position in addTiles, so this throws until the tile has
        // been given a position.
        val position = tile.position!!.add(transformVector)
        return position.toOffsetPosition()
    }

    fun getPathOutline(continentId: UUID, pathId: UUID): List<OffsetOutlinePoint> {
        val continent = continents[continentId]!!
        val path = continent.paths.firstOrNull { it.id == pathId }!!
        val positions = path.positions.map { it.position!! }
        val pathOutline = outlineMaker.buildOutline(
            positions = positions.toSet(),
            outlineType = OutlineType.FINE,
            debug = false,
        )
        return pathOutline.map {
            OffsetOutlinePoint(
                position = it.position.add(transformVector).toOffsetPosition(),
                vertex = it.vertex,
                multiplier = it.multiplier,
            )
        }
    }

    fun getContinentOutline(continentId: UUID): List<OffsetOutlinePoint> {
        val continentPositions = anchorStrategy.getContinentPositions(continentId)
        if (continentPositions.isEmpty()) return emptyList()
        // Continent and global outlines are read from the anchor strategy's placed positions
        // rather than from the stored paths.
        return outlineMaker.buildOutline(continentPositions.toSet(), OutlineType.COURSE).map {
            OffsetOutlinePoint(
                position = it.position.add(transformVector).toOffsetPosition(),
                vertex = it.vertex,
                multiplier = it.multiplier,
            )
        }
    }

    fun getGlobalOutline(): List<OffsetOutlinePoint> {
        val globalPositions = anchorStrategy.getAllPositions()
        if (globalPositions.isEmpty()) return emptyList()
        return outlineMaker.buildOutline(globalPositions.toSet(), OutlineType.COURSE).map {
            OffsetOutlinePoint(
                position = it.position.add(transformVector).toOffsetPosition(),
                vertex = it.vertex,
                multiplier = it.multiplier,
            )
        }
    }

    fun addTiles(
        pathId: UUID,
        shape: PathwayShape,
        pathAnchor: CubeVector?,
        continentId: UUID,
        continentAnchor: CubeVector?,
        tiles: List<UUID>,
    ) {
        // The order is read before the new entry is inserted, so the first continent gets 0 and
        // the second gets 1. A repeated continent id reuses the entry and ignores the new
        // continentAnchor.
        val continent = continents.computeIfAbsent(continentId) {
            Continent(
                id = continentId,
                renderOrder = continents.size,
                paths = mutableListOf(),
                anchor = continentAnchor,
            )
        }
        // The path's render order is the count of paths already in the continent; tile render
        // order is the index in tiles.
        val path = Path(
            id = pathId,
            shape = shape,
            renderOrder = continent.paths.size,
            positions = tiles.mapIndexed { i, tileId ->
                Hexagon(
                    id = tileId,
                    renderOrder = i,
                    position = null,
                )
            },
            anchor = pathAnchor,
        )
        continent.paths.add(path)
    }

    fun createAnchor(q: Int?, r: Int?, s: Int?): CubeVector? {
        // A partial anchor, such as q and r without s, yields null.
        return if (q != null && r != null && s != null) {
            CubeVector(
                q = q,
                r = r,
                s = s,
            )
        } else null
    }

    fun getContinentAnchors(): Map<UUID, CubeVector> {
        return anchorStrategy.getContinentAnchors()
    }
    fun getPathAnchors(): Map<UUID, CubeVector> {
        return anchorStrategy.getPathAnchors()
    }

    fun build() {
        // Continents are visited in ascending renderOrder, which is their insertion order.
        continents.toList().sortedBy { it.second.renderOrder }.forEach { (continentId, continent) ->
            // Place each path of the continent in render order
            continent.paths.sortedBy { it.renderOrder }.forEach { path ->
                anchorStrategy.placePath(continentId, continent.anchor, path)
            }
            anchorStrategy.finishContinent(continentId)
        }

        // We've finished placing tiles.  Shift the map so that no position
        // has a negative q or r.
        val allPositions = anchorStrategy.getAllPositions()
        // Only negative minimums shift the map. For example, min q of -3 and min r of 2 give minX
        // -3 and minY 0, which yields a transform of (3, 0, 0).
        val minX = allPositions.minOf { it.q }.coerceAtMost(0)
        val minY = allPositions.minOf { it.r }.coerceAtMost(0)
        transformVector = CubeVector(minX * -1, minY * -1, 0)
    }
}
