/*
 * Places the hexagons of each path on a shared cube grid, keeping all taken cubes in one global
 * set and each continent's cubes in its own set. placePath calls tryPlacePath again and again.
 * Each attempt picks a start cube, then lets PathwayShaper place the rest of the hexagons in
 * render order. A full placement commits the cubes and pads two rings around them. A partial one
 * clears every position and returns its cubes so they are blocked before the next try.
 * finishContinent pads five rings outside the continent, in the global set only.
 */
package xyz.calvevan.util.hex2

import android.util.Log
import java.util.UUID

class AnchorStrategy {

    private val pathwayShaper = PathwayShaper()

    /**
     * Every taken cube: placed paths, their padding, continent padding and cubes blocked by failed
     * attempts.
     */
    private val globalPositions: MutableSet<CubeVector> = LinkedHashSet()
    /**
     * Only committed path cubes and their padding; blocked cubes never enter this map.
     */
    private val continentPositionsMap = mutableMapOf<UUID, MutableSet<CubeVector>>()
    private val continentAnchorMap = mutableMapOf<UUID, CubeVector>()
    private val pathAnchorMap = mutableMapOf<UUID, CubeVector>()
    private val origin = CubeVector(0, 0, 0)

    fun placePath(continentId: UUID, continentAnchor: CubeVector?, path: Path) {
        // A failed attempt blocks its cubes globally and tries again
        while (true) {
            val retryList = tryPlacePath(continentId, continentAnchor, path)
            if (retryList == null) {
                return
            }
            // Blocking the failed cubes makes the next attempt start and grow elsewhere. For
            // example, if a three-hexagon path gets two cubes and the shaper returns null for the
            // third, those two cubes become unusable.
            globalPositions.addAll(retryList)
        }
    }

    private fun tryPlacePath(continentId: UUID, continentAnchor: CubeVector?, path: Path): Set<CubeVector>? {

        val continentList = continentPositionsMap.getOrPut(continentId) { mutableSetOf() }

        // There are three cases: the very first path anywhere, the first path of this continent,
        // or a later path of this continent.
        val startCube: CubeVector? = if (globalPositions.isEmpty()) {
            // The first continent's anchor is the origin, whatever anchor was passed in.
            continentAnchorMap[continentId] = origin
            origin
        } else if (continentList.isEmpty()) {
            val nearestTo = continentAnchor ?: origin
            val findGlobalEdge = findGlobalEdge()
            // The !! requires OutlineFinder to return at least one cube.
            val globalEntry = findGlobalEdge.minByOrNull { it.distanceTo(nearestTo) }!!
            val next = findFreeNeighbour(globalEntry)!!
            continentAnchorMap[continentId] = next
            next
        } else {
            // The anchor read here was stored by one of the two branches above, when this
            // continent placed its first path.
            val nearestTo = path.anchor ?: continentAnchorMap[continentId]!!
            Log.i("Calvevan", "try place path: ${continentId} / ${path.id}")
            val findGlobalEdge = findGlobalEdge()
            // The start is limited to edge cubes that this continent owns, so the path grows out
            // of its own continent.
            val continentEdge = findGlobalEdge.filter { continentList.contains(it) }
            val minByOrNull = continentEdge.minByOrNull { it.distanceTo(nearestTo) }
            val globalEntry = minByOrNull!!

            findFreeNeighbour(globalEntry)
        }

        if (startCube == null) {
            error("Unable to find a start position for path $continentId / ${path.id}")
        }

        val pathCubes = mutableSetOf<CubeVector>()

        val sortedBy = path.positions.sortedBy { it.renderOrder }
        for (hexagon in sortedBy) {
            val nextPosition = if (pathCubes.isEmpty()) {
                startCube
            } else {
                // Uncommitted path cubes are not yet in the global set, so they count as free
                // here. The filter on the next line removes them.
                val predecessorNeighbours = pathCubes.flatMap { pathCube: CubeVector ->
                    findFreeNeighbours(pathCube)
                }
                val validContinentNeighbours = predecessorNeighbours
                    .filter { !pathCubes.contains(it) }

                val nextPosition = pathwayShaper.nextPosition(
                    startCube,
                    pathCubes,
                    path.positions.size,
                    validContinentNeighbours,
                    path.shape
                )
                nextPosition
            }

            hexagon.position = nextPosition

            // A null position stays on the hexagon and makes the check below fail.
            if (nextPosition != null) {
                pathCubes.add(nextPosition)
            }


        }

        //happy path
        if (!(path.positions.any { it.position == null })) {
            // The cubes are committed only once every hexagon has a position.
            pathCubes.forEach {
                globalPositions.add(it)
                continentPositionsMap[continentId]!!.add(it)
            }

            padPath(continentId, pathCubes)
            pathAnchorMap[path.id] = startCube

            return null
        }

        // Clearing every position lets the retry assign all of them from scratch.
        path.positions.forEach {
            it.position = null
        }

        return pathCubes
    }

    fun finishContinent(continentId: UUID) {

        padGlobalForContinent(continentId)

    }

    private fun padGlobalForContinent(continentId: UUID) {
        val continentPositions = continentPositionsMap.getOrPut(continentId) { mutableSetOf() }

        val findGlobalEdge = findGlobalEdge()
        // Edge cubes that belong to this continent are the seeds for the padding rings.
        var continentEdge = findGlobalEdge.filter { continentPositions.contains(it) }
        var nextNeighbours = continentEdge
            .flatMap { findFreeNeighbours(it) }
            .toSet()

        repeat(5) {

            globalPositions.addAll(nextNeighbours)
            // The previous ring is already in the global set, so only cubes further out count as
            // free. Each pass therefore adds the next ring out.
            nextNeighbours = nextNeighbours
                .flatMap { findFreeNeighbours(it) }
                .toSet()
        }

    }

    private fun padPath(continentId: UUID, pathPositions: Set<CubeVector>) {
        // This uses all neighbours, taken or not, so padding may cover cubes of other continents.
        var nextNeighbours = pathPositions.flatMap {
            findAllNeighbours(it)
        }.toSet()

        repeat(2) {

            globalPositions.addAll(nextNeighbours)
            continentPositionsMap[continentId]!!.addAll(nextNeighbours)
            val flatMap = nextNeighbours
                .flatMap { findAllNeighbours(it) }
            nextNeighbours = flatMap
                .toSet()
        }
        return
    }

    private fun padContinent(continentId: UUID) {
        val continentPositions = continentPositionsMap.getOrPut(continentId) { mutableSetOf() }

        val findGlobalEdge = findGlobalEdge()
        var continentEdge = findGlobalEdge.filter { continentPositions.contains(it) }
        var nextNeighbours = continentEdge
            .flatMap { findFreeNeighbours(it) }
            .toSet()

        globalPositions.addAll(nextNeighbours)
        continentPositionsMap[continentId]!!.addAll(nextNeighbours)

    }

    /**
     * getOrPut stores an empty set the first time an unknown id is queried.
     */
    fun getContinentPositions(continentId: UUID): Set<CubeVector> =
        continentPositionsMap.getOrPut(continentId) { mutableSetOf() }

    /**
     * This returns the live set, including padding and blocked cubes.
     */
    fun getAllPositions(): Set<CubeVector> = globalPositions

    fun getContinentAnchors(): Map<UUID, CubeVector> = continentAnchorMap

    fun getPathAnchors(): Map<UUID, CubeVector> = pathAnchorMap

    private fun findFreeNeighbour(position: CubeVector): CubeVector? {
        val freeNeighbours = findFreeNeighbours(position)
        val next = freeNeighbours.firstOrNull()
        return next
    }

    private fun findFreeNeighbours(position: CubeVector): List<CubeVector> {
        // The result is in the order of CubeNeighbourDirection, so findFreeNeighbour always
        // prefers the earliest free direction.
        return CubeNeighbourDirection.values()
            .map { position.neighbour(it) }
            .filter { !globalPositions.contains(it) }

    }

    private fun findAllNeighbours(position: CubeVector): List<CubeVector> {
        return CubeNeighbourDirection.values()
            .map { position.neighbour(it) }

    }

    /**
     * The outline is recomputed from the whole global set on every call.
     */
    private fun findGlobalEdge() = OutlineFinder.findOutline(globalPositions)
}
