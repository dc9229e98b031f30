/*
 * Places each path's cells on a hex grid in cube coordinates, keeping all claimed cells in one
 * global set and each continent's cells in its own set. placePath retries tryPlacePath, which
 * picks a start cell beside the outline of what is already placed and lets PathwayShaper grow the
 * path from it. A successful path is padded by two rings, and finishContinent later claims five
 * more rings around the continent.
 */
package xyz.calvevan.data.map.placement

import java.util.UUID

class AnchorStrategy {
    private val globalPositions: MutableSet<CubeVector> = mutableSetOf()
    private val continentAnchorMap = mutableMapOf<UUID, CubeVector>()
    private val pathAnchorMap = mutableMapOf<UUID, CubeVector>()
    private val origin = CubeVector(0, 0, 0)

    /**
     * Each failed attempt's cells are claimed globally, so the next attempt treats them as taken
     * and starts elsewhere; the loop ends only on success or an exception.
     */
    fun placePath(continentId: UUID, continentAnchor: CubeVector?, path: Path) {
        var finished = false
        while (!finished) {
            val result = tryPlacePath(continentId, continentAnchor, path)
            result?.forEach {
                globalPositions.add(it)
            }
            finished = result == null
        }
    }

    // returns a new set of used up positions if failed, null if success
    private fun tryPlacePath(continentId: UUID, continentAnchor: CubeVector?, path: Path): Set<CubeVector>? {
        val continentPositions: MutableSet<CubeVector> =
            continentPositionsMap.computeIfAbsent(continentId) { mutableSetOf() }
        // Start cell: the origin for the very first path; for a continent's first path, a free
        // neighbour of the outline cell nearest its anchor; otherwise a free neighbour of the
        // nearest outline cell this continent owns.
        val anchor: CubeVector? = if (globalPositions.isEmpty()) {
            // if nothing has been placed yet, use origin
            continentAnchorMap[continentId] = origin
            origin
        } else if (continentPositions.isEmpty()) {
            // global items have been placed but not this continent, use continent anchor
            (continentAnchor ?: origin).let { targetAnchor ->
                val closestPosition = findGlobalEdge().minByOrNull { it.distanceTo(targetAnchor) }!!
                // Free neighbours are tried in CubeNeighbourDirection order, so the first free one
                // wins.
                val newAnchor = findFreeNeighbour(closestPosition)!!
                continentAnchorMap[continentId] = newAnchor
                newAnchor
            }
        } else {
            // global and continent items have been placed, use path anchor
            (path.anchor ?: continentAnchorMap[continentId]!!).let { anchor ->
                val globalEdge = findGlobalEdge().filter { continentPositions.contains(it) }
                val closestPosition = globalEdge.minByOrNull { it.distanceTo(anchor) }!!
                findFreeNeighbour(closestPosition)
            }
        }
        if (anchor == null) {
            throw IllegalStateException("Unable to find a start position for path $continentId / ${path.id}")
        }

        val positions = mutableSetOf<CubeVector>()

        // The first cell in renderOrder gets the anchor. Later cells come from PathwayShaper,
        // which is offered the free cells bordering this path's cells. The path's own cells are
        // filtered out because they are not in the global set yet.
        path.positions.sortedBy { it.renderOrder }.forEach {
            val nextPosition = if (positions.isEmpty()) {
                anchor
            } else {
                pathwayShaper.nextPosition(
                    anchor,
                    positions,
                    path.positions.size,
                    positions.flatMap { findFreeNeighbours(it) }.filter { position -> !positions.contains(position) },
                    path.shape
                )
            }
            it.position = nextPosition
            // A null from the shaper leaves this cell unset, which fails the whole attempt below.
            nextPosition?.let { positions.add(it) }
        }

        // On failure every cell is cleared and the tried cells go back to placePath to be claimed.
        return if (path.positions.any { it.position == null }) {
            // failed, reset positions
            path.positions.forEach { it.position = null }
            positions
        } else {
            // success, add positions to global positions
            positions.forEach { globalPositions.add(it); continentPositionsMap[continentId]!!.add(it) }
            // The two padding rings go into both the global and continent sets, so later paths
            // start outside that margin.
            padPath(continentId, positions)
            pathAnchorMap[path.id] = anchor
            null
        }
    }

    fun finishContinent(continentId: UUID) {
        padGlobalForContinent(continentId)
    }

    private fun padGlobalForContinent(continentId: UUID) {
        val continentPositions: MutableSet<CubeVector> =
            continentPositionsMap.computeIfAbsent(continentId) { mutableSetOf() }
        // Starts from the free cells beside this continent's outline; each of five rounds claims
        // the current ring in the global set only and moves one ring outward.
        var runner = findGlobalEdge().filter { continentPositions.contains(it) }
            .flatMap { findFreeNeighbours(it) }.toSet()
        repeat(5) {
            globalPositions.addAll(runner)
            runner = runner.flatMap { findFreeNeighbours(it) }.toSet()
        }
    }

    private fun padPath(continentId: UUID, positions: Set<CubeVector>) {
        // All neighbours count, taken or not, so the second round covers every cell within two
        // steps: a one-cell path adds 6, then 19 cells.
        var runner = positions.flatMap { findAllNeighbours(it) }.toSet()
        repeat(2) {
            globalPositions.addAll(runner)
            continentPositionsMap[continentId]!!.addAll(runner)
            runner = runner.flatMap { findAllNeighbours(it) }.toSet()
        }
    }

    /**
     * Creates an empty set for an unknown continent and returns the live set, so caller edits
     * affect placement.
     */
    fun getContinentPositions(continentId: UUID): MutableSet<CubeVector> =
        continentPositionsMap.computeIfAbsent(continentId) { mutableSetOf() }

    private val continentPositionsMap = mutableMapOf<UUID, MutableSet<CubeVector>>()

    fun getAllPositions(): Set<CubeVector> = globalPositions

    fun getContinentAnchors(): Map<UUID, CubeVector> = continentAnchorMap

    fun getPathAnchors(): Map<UUID, CubeVector> = pathAnchorMap

    private val pathwayShaper: PathwayShaper = PathwayShaper()

    private fun findFreeNeighbour(position: CubeVector): CubeVector? {
        return findFreeNeighbours(position).firstOrNull()
    }

    private fun findFreeNeighbours(position: CubeVector): List<CubeVector> {
        return CubeNeighbourDirection.values().map {
            position.neighbour(it)
        }.filter { !globalPositions.contains(it) }
    }

    private fun findAllNeighbours(position: CubeVector): List<CubeVector> {
        return CubeNeighbourDirection.values().map {
            position.neighbour(it)
        }
    }

    private fun findGlobalEdge(): List<CubeVector> {
        return OutlineFinder.findOutline(globalPositions)
    }
}
