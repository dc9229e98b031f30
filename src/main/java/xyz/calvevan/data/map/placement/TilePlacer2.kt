/*
 * Holds continents, lays out their paths in render order through an AnchorStrategy, then computes
 * one offset that moves all placed positions to non-negative q and r. Callers add continents with
 * addAll and run build before reading. Every position or outline point returned here has that
 * offset added. Lookups use non-null assertions, so unknown IDs throw.
 */
package xyz.calvevan.data.map.placement

import java.util.UUID

class TilePlacer2 {
    /**
     * Keyed by continent id, so adding a continent with an existing id replaces the earlier one.
     */
    private val continents = mutableMapOf<UUID, Continent>()
    private val anchorStrategy = AnchorStrategy()
    private val outlineMaker = OutlineMaker()
    /**
     * Stays zero until build runs. It is recomputed on every build.
     */
    private var transformVector = CubeVector(0, 0, 0)

    /**
     * Throws NullPointerException if the continent, path or tile is missing, or if the tile has no
     * position yet.
     */
    fun getVector(continentId: UUID, pathId: UUID, tileId: UUID): CubeVector {
        val continent = continents[continentId]!!
        val path = continent.paths.firstOrNull { it.id == pathId }!!
        val tile = path.positions.firstOrNull { it.id == tileId }!!
        return tile.position!!.add(transformVector)
    }

    fun getPathOutline(continentId: UUID, pathId: UUID): List<CubeOutlinePoint> {
        val continent = continents[continentId]!!
        val path = continent.paths.firstOrNull { it.id == pathId }!!
        val positions = path.positions.map { it.position!! }
        return outlineMaker.buildOutline(positions.toSet(), OutlineType.FINE, false)
            .map { CubeOutlinePoint(it.position.add(transformVector), it.vertex, it.multiplier) }
    }

    fun getContinentOutline(continentId: UUID): List<CubeOutlinePoint> {
        // Positions come from the anchor strategy rather than from the stored tiles, so the result
        // is empty until build has placed this continent.
        val positions = anchorStrategy.getContinentPositions(continentId)
        return if (positions.isEmpty()) {
            emptyList()
        } else {
            outlineMaker.buildOutline(positions.toSet(), OutlineType.COURSE)
                .map { CubeOutlinePoint(it.position.add(transformVector), it.vertex, it.multiplier) }
        }
    }

    fun getGlobalOutline(): List<CubeOutlinePoint> {
        val allPositions = anchorStrategy.getAllPositions()
        return if (allPositions.isEmpty()) {
            emptyList()
        } else {
            outlineMaker.buildOutline(allPositions.toSet(), OutlineType.COURSE)
                .map { CubeOutlinePoint(it.position.add(transformVector), it.vertex, it.multiplier) }
        }
    }

    fun addAll(list: List<Continent>) {
        for (continent in list) {
            continents[continent.id] = continent
        }
    }

    fun getContinentAnchors(): Map<UUID, CubeVector> {
        return anchorStrategy.getContinentAnchors()
    }

    fun getPathAnchors(): Map<UUID, CubeVector> {
        return anchorStrategy.getPathAnchors()
    }

    fun build() {
        // Continents are placed in ascending renderOrder, and so are the paths inside each one.
        // finishContinent closes each continent only after all of its paths are placed.
        for ((id, continent) in continents.toList().sortedBy { it.second.renderOrder }) {
            for (path in continent.paths.sortedBy { it.renderOrder }) {
                anchorStrategy.placePath(id, continent.anchor, path)
            }
            anchorStrategy.finishContinent(id)
        }

        // Offset that moves negative q and r coordinates back to zero
        val allPositions = anchorStrategy.getAllPositions()
        if (allPositions.isNotEmpty()) {
            // Clamped to zero, so the offset only ever shifts coordinates up: a minimum q of -3
            // gives an offset of 3, while a minimum of 2 gives 0. s takes the opposite of both,
            // so shifted positions keep q + r + s = 0.
            val minQ = allPositions.minOf { it.q }.coerceAtMost(0)
            val minR = allPositions.minOf { it.r }.coerceAtMost(0)
            transformVector = CubeVector(minQ * -1, minR * -1, minQ + minR)
        } else {
            // Resetting to zero keeps a rebuild with no positions from keeping the earlier offset.
            transformVector = CubeVector(0, 0, 0)
        }
    }

    companion object {
        fun createAnchor(q: Int?, r: Int?, s: Int?): CubeVector? {
            // Builds an anchor only when all three coordinates are given. Any null coordinate
            // yields null.
            return if (q != null && r != null && s != null) {
                CubeVector(q, r, s)
            } else {
                null
            }
        }
    }
}
