/*
 * Turns a set of hex tile positions into a closed list of tile-corner points that trace their
 * outer boundary. buildOutline gets the ordered boundary tiles from OutlineFinder, then for each
 * pair of consecutive tiles calls findNextFineEdgePoints to walk the corners of the current tile
 * up to the one it shares with the next tile. It then closes the loop on the first point. For
 * COURSE outlines, one pass of removeMiddlePointsIfOuterAreSame3 randomly drops some points,
 * drawing from a seeded generator that the instance holds. The result then goes through
 * fixCenterPointsBetweenTwoTiles, which swaps certain tile-to-tile steps for a point on a
 * neighbouring tile.
 */
package xyz.calvevan.data.map.placement

import android.util.Log
import kotlin.random.Random

class OutlineMaker {

    /**
     * The seed is fixed, so a new instance thins the same input the same way; later calls on the
     * same instance carry on the sequence and may thin differently.
     */
    private val random = Random(1L)

    fun buildOutline(
        positions: Set<CubeVector>,
        outlineType: OutlineType,
        debug: Boolean = false,
    ): List<CubeOutlinePoint> {
        // The walk below follows this tile order and finally steps from the last tile back to the
        // first.
        val outlinePoint = OutlineFinder.findOutline(positions)
        if (debug) {
            Log.i("Calvevan", "Outline: $outlinePoint")
        }
        val points = mutableListOf<CubeOutlinePoint>()

        when {
            outlinePoint.isEmpty() -> throw IllegalStateException("Can't build an outline without any points")
            // A lone tile gets every HexagonVertex value in declaration order, with a copy of the
            // first appended so the path ends where it starts.
            outlinePoint.size == 1 -> {
                val outlinePoint1 = outlinePoint[0]
                HexagonVertex.values().forEach { vertex ->
                    points += CubeOutlinePoint(outlinePoint1, vertex)
                }
                points += points[0].copy()

            }
            else -> {
                val firstOnTheLeft = outlinePoint.first()
                val cr = firstOnTheLeft.neighbour(CubeNeighbourDirection.RIGHT)
                val tr = firstOnTheLeft.neighbour(CubeNeighbourDirection.TOP_RIGHT)
                val tl = firstOnTheLeft.neighbour(CubeNeighbourDirection.TOP_LEFT)
                val cl = firstOnTheLeft.neighbour(CubeNeighbourDirection.LEFT)
                val bl = firstOnTheLeft.neighbour(CubeNeighbourDirection.BOTTOM_LEFT)
                // The start corner sits next to the first missing neighbour, checked in the order
                // bottom-right, right, top-right, top-left, left, bottom-left; each direction maps
                // to the same vertex as endVertex in findNextFineEdgePoints. A tile whose six
                // neighbours are all present is not on the boundary and fails here.
                val firstVertex = when {
                    !positions.contains(firstOnTheLeft.neighbour(CubeNeighbourDirection.BOTTOM_RIGHT)) -> HexagonVertex.BOTTOM
                    !positions.contains(cr) -> HexagonVertex.BOTTOM_RIGHT
                    !positions.contains(tr) -> HexagonVertex.TOP_RIGHT
                    !positions.contains(tl) -> HexagonVertex.TOP
                    !positions.contains(cl) -> HexagonVertex.TOP_LEFT
                    !positions.contains(bl) -> HexagonVertex.BOTTOM_LEFT
                    else -> error("Unable to find start vertex")
                }

                points += CubeOutlinePoint(firstOnTheLeft, firstVertex)

                // Each step starts from points.last(), the corner where the previous step entered
                // the current tile.
                outlinePoint.indices.forEach {
                    if (it == outlinePoint.lastIndex) {
                        points.addAll(findNextFineEdgePoints(points.last(), outlinePoint.first()))
                        // close the path
                        check(points.first().position == points.last().position) { "Unable to close this path" }
                        // If the return step entered the first tile at another corner, keep
                        // walking with nextCcw up to the start corner, then append a copy of the
                        // start.
                        if (points.first().vertex != points.last().vertex) {
                            var v = points.last().vertex.nextCcw()
                            while (v != points.first().vertex) {
                                points.add(points.first().copy(vertex = v))
                                v = v.nextCcw()
                            }
                            points.add(points.first().copy())
                        }
                    } else {
                        points.addAll(findNextFineEdgePoints(points.last(), outlinePoint[it + 1]))
                    }
                }


            }
        }

        // The pass edits points in place; it returns false, so the body runs once.
        if (outlineType == OutlineType.COURSE) {
            do {
                val r = removeMiddlePointsIfOuterAreSame3(points)
            } while (r)
        }

        return fixCenterPointsBetweenTwoTiles(points)
    }

    /**
     * Removes the middle point of window i, i+1, i+2 when point i's corner and the direction from
     * its tile to point i+2's tile form one of six listed pairs. i stops at size - 4, so the final
     * point is never compared; with 5 points only the pairs (0,2) and (1,3) are checked.
     */
    private fun removeMiddlePointsIfOuterAreSame(points: MutableList<CubeOutlinePoint>): Boolean {
        if (points.size < 3) return false
        // Points on different tiles that are not neighbours match no branch and give false.
        val functionMakePathTurnLessSteep = { a: CubeOutlinePoint, b: CubeOutlinePoint ->
            a.position != b.position &&
                when {
                    a.vertex == HexagonVertex.TOP && a.position.directionOfNeighbour(b.position) == CubeNeighbourDirection.LEFT -> true
                    a.vertex == HexagonVertex.BOTTOM && a.position.directionOfNeighbour(b.position) == CubeNeighbourDirection.RIGHT -> true
                    a.vertex == HexagonVertex.TOP_LEFT && a.position.directionOfNeighbour(b.position) == CubeNeighbourDirection.BOTTOM_LEFT -> true
                    a.vertex == HexagonVertex.TOP_RIGHT && a.position.directionOfNeighbour(b.position) == CubeNeighbourDirection.TOP_LEFT -> true
                    a.vertex == HexagonVertex.BOTTOM_RIGHT && a.position.directionOfNeighbour(b.position) == CubeNeighbourDirection.TOP_RIGHT -> true
                    a.vertex == HexagonVertex.BOTTOM_LEFT && a.position.directionOfNeighbour(b.position) == CubeNeighbourDirection.BOTTOM_RIGHT -> true
                    else -> false
                }
        }

        val indexesToRemove = mutableListOf<Int>()
        for (i in 0 until points.size - 3) {
            val a = points[i]
            val b = points[i + 2]
            if (functionMakePathTurnLessSteep(a, b)) {
                indexesToRemove += i + 1
            }
        }
        // Removing from the highest index down keeps the lower indexes still to be removed valid.
        indexesToRemove.asReversed().forEach { points.removeAt(it) }
        return false
    }

    /**
     * Five-point form: when both (i, i+2) and (i+2, i+4) match the corner and direction pairs,
     * points i+1 and i+3 are removed. i stops at size - 7, so with 8 points only windows starting
     * at 0 and 1 are checked.
     */
    private fun removeMiddlePointsIfOuterAreSame2(points: MutableList<CubeOutlinePoint>): Boolean {
        if (points.size < 6) return false
        val functionMakePathTurnLessSteep = { a: CubeOutlinePoint, b: CubeOutlinePoint, c: CubeOutlinePoint ->
            a.position != c.position &&
                when {
                    a.vertex == HexagonVertex.TOP && a.position.directionOfNeighbour(c.position) == CubeNeighbourDirection.LEFT -> true
                    a.vertex == HexagonVertex.BOTTOM && a.position.directionOfNeighbour(c.position) == CubeNeighbourDirection.RIGHT -> true
                    a.vertex == HexagonVertex.TOP_LEFT && a.position.directionOfNeighbour(c.position) == CubeNeighbourDirection.BOTTOM_LEFT -> true
                    a.vertex == HexagonVertex.TOP_RIGHT && a.position.directionOfNeighbour(c.position) == CubeNeighbourDirection.TOP_LEFT -> true
                    a.vertex == HexagonVertex.BOTTOM_RIGHT && a.position.directionOfNeighbour(c.position) == CubeNeighbourDirection.TOP_RIGHT -> true
                    a.vertex == HexagonVertex.BOTTOM_LEFT && a.position.directionOfNeighbour(c.position) == CubeNeighbourDirection.BOTTOM_RIGHT -> true
                    else -> false
                }
        }

        val indexesToRemove = mutableListOf<Int>()
        for (i in 0 until points.size - 6) {
            val a = points[i]
            val b = points[i + 1]
            val c = points[i + 2]
            val d = points[i + 3]
            val e = points[i + 4]
            if (functionMakePathTurnLessSteep(a, b, c) &&
                functionMakePathTurnLessSteep(c, d, e)
            ) {
                indexesToRemove += i + 1
                indexesToRemove += i + 3
            }
        }
        indexesToRemove.asReversed().forEach { points.removeAt(it) }
        return false
    }


    /**
     * Same test as removeMiddlePointsIfOuterAreSame, except a match removes the middle point only
     * when a random draw exceeds 0.5. A draw is made only for a window that matches a branch, so
     * how many windows match changes the draws that later windows get.
     */
    private fun removeMiddlePointsIfOuterAreSame3(points: MutableList<CubeOutlinePoint>): Boolean {
        if (points.size < 3) return false
        val functionMakePathTurnLessSteep = { a: CubeOutlinePoint, b: CubeOutlinePoint, c: CubeOutlinePoint ->
            a.position != c.position &&
                when {
                    a.vertex == HexagonVertex.TOP && a.position.directionOfNeighbour(c.position) == CubeNeighbourDirection.LEFT -> random.nextFloat() > 0.5f
                    a.vertex == HexagonVertex.BOTTOM && a.position.directionOfNeighbour(c.position) == CubeNeighbourDirection.RIGHT -> random.nextFloat() > 0.5f
                    a.vertex == HexagonVertex.TOP_LEFT && a.position.directionOfNeighbour(c.position) == CubeNeighbourDirection.BOTTOM_LEFT -> random.nextFloat() > 0.5f
                    a.vertex == HexagonVertex.TOP_RIGHT && a.position.directionOfNeighbour(c.position) == CubeNeighbourDirection.TOP_LEFT -> random.nextFloat() > 0.5f
                    a.vertex == HexagonVertex.BOTTOM_RIGHT && a.position.directionOfNeighbour(c.position) == CubeNeighbourDirection.TOP_RIGHT -> random.nextFloat() > 0.5f
                    a.vertex == HexagonVertex.BOTTOM_LEFT && a.position.directionOfNeighbour(c.position) == CubeNeighbourDirection.BOTTOM_RIGHT -> random.nextFloat() > 0.5f
                    else -> false
                }
        }

        val indexesToRemove = mutableListOf<Int>()
        for (i in 0 until points.size - 3) {
            val a = points[i]
            val b = points[i + 1]
            val c = points[i + 2]
            if (functionMakePathTurnLessSteep(a, b, c)
            ) {
                indexesToRemove += i + 1
            }
        }
        indexesToRemove.asReversed().forEach { points.removeAt(it) }
        return false
    }

    /**
     * Gives the points to append when moving from cur to the adjacent tile next: the corners of
     * cur's tile after cur.vertex up to but not including endVertex, then one point on next. The
     * !! throws if next is not a neighbour of cur's tile.
     */
    private fun findNextFineEdgePoints(
        cur: CubeOutlinePoint,
        next: CubeVector,
    ): MutableList<CubeOutlinePoint> {
        val nextDirection = cur.position.directionOfNeighbour(next)!!
        val endVertex = when (nextDirection) {
            CubeNeighbourDirection.RIGHT -> HexagonVertex.BOTTOM_RIGHT
            CubeNeighbourDirection.TOP_RIGHT -> HexagonVertex.TOP_RIGHT
            CubeNeighbourDirection.TOP_LEFT -> HexagonVertex.TOP
            CubeNeighbourDirection.LEFT -> HexagonVertex.TOP_LEFT
            CubeNeighbourDirection.BOTTOM_LEFT -> HexagonVertex.BOTTOM_LEFT
            CubeNeighbourDirection.BOTTOM_RIGHT -> HexagonVertex.BOTTOM
        }
        val intermediate = mutableListOf<CubeOutlinePoint>()
        // If cur.vertex is already the one before endVertex, no intermediate points are added.
        var vertex = cur.vertex.nextCcw()
        // The walk starts one past cur.vertex, so if cur.vertex equals endVertex the loop does not
        // stop there and carries on until endVertex comes round again.
        while (vertex != endVertex) {
            intermediate += CubeOutlinePoint(cur.position, vertex)
            vertex = vertex.nextCcw()
        }
        // firstVertex is the corner at which the path enters next: moving RIGHT, the walk stops
        // before cur's BOTTOM_RIGHT and enters next at BOTTOM_LEFT.
        val firstVertex = when (nextDirection) {
            CubeNeighbourDirection.RIGHT -> HexagonVertex.BOTTOM_LEFT
            CubeNeighbourDirection.TOP_RIGHT -> HexagonVertex.BOTTOM
            CubeNeighbourDirection.TOP_LEFT -> HexagonVertex.BOTTOM_RIGHT
            CubeNeighbourDirection.LEFT -> HexagonVertex.TOP_RIGHT
            CubeNeighbourDirection.BOTTOM_LEFT -> HexagonVertex.TOP
            CubeNeighbourDirection.BOTTOM_RIGHT -> HexagonVertex.TOP_LEFT
        }

        intermediate += CubeOutlinePoint(next, firstVertex)
        return intermediate
    }

    // fix a couple cases where two tiles would have a dip when they really
    // should align
    private fun fixCenterPointsBetweenTwoTiles(points: List<CubeOutlinePoint>): List<CubeOutlinePoint> {
        // Each point is compared with its predecessor in the input list, and index 0 with the last
        // point. Replaced points never feed into later comparisons, and the output keeps the
        // input's length.
        return points.indices.map { index ->
            val cur = points[index]
            val last = when (index) {
                0 -> points.last()
                else -> points[index - 1]
            }
            if (
                last.position != cur.position
            ) {
                // For example, BOTTOM on tile P followed by BOTTOM_LEFT on another tile becomes
                // BOTTOM of P's top-right neighbour, with 2 as the third argument; the other
                // branches turn the corners and directions the same way.
                if (last.vertex == HexagonVertex.BOTTOM && cur.vertex == HexagonVertex.BOTTOM_LEFT) {
                    CubeOutlinePoint(last.position.neighbour(CubeNeighbourDirection.TOP_RIGHT), HexagonVertex.BOTTOM, 2)
                } else if (last.vertex == HexagonVertex.BOTTOM_RIGHT && cur.vertex == HexagonVertex.BOTTOM) {
                    CubeOutlinePoint(last.position.neighbour(CubeNeighbourDirection.TOP_LEFT), HexagonVertex.BOTTOM_RIGHT, 2)
                } else if (last.vertex == HexagonVertex.TOP_RIGHT && cur.vertex == HexagonVertex.BOTTOM_RIGHT) {
                    CubeOutlinePoint(last.position.neighbour(CubeNeighbourDirection.LEFT), HexagonVertex.TOP_RIGHT, 2)
                } else if (last.vertex == HexagonVertex.TOP && cur.vertex == HexagonVertex.TOP_RIGHT) {
                    CubeOutlinePoint(last.position.neighbour(CubeNeighbourDirection.BOTTOM_LEFT), HexagonVertex.TOP, 2)
                } else if (last.vertex == HexagonVertex.TOP_LEFT && cur.vertex == HexagonVertex.TOP) {
                    CubeOutlinePoint(last.position.neighbour(CubeNeighbourDirection.BOTTOM_RIGHT), HexagonVertex.TOP_LEFT, 2)
                } else if (last.vertex == HexagonVertex.BOTTOM_LEFT && cur.vertex == HexagonVertex.TOP_LEFT) {
                    CubeOutlinePoint(last.position.neighbour(CubeNeighbourDirection.RIGHT), HexagonVertex.BOTTOM_LEFT, 2)
                } else {
                    cur
                }
            } else {
                cur
            }
        }
    }
}
