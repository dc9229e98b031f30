/*
 * Traces the border of a set of hex cells as an ordered walk. The walk starts from the cell with
 * the largest r and, within that row, the smallest q. findOutline drives the walk and keeps one
 * visit state per cell: the cell it was first entered from, and the neighbours already left
 * towards. findNextOutlinePoint picks each step from that state. A cell passed more than once,
 * such as one in a one-cell-wide strip, appears once per pass in the result.
 */
package xyz.calvevan.data.map.placement

object OutlineFinder {
    /**
     * Throws from maxOf on an empty set. Fails with "unable to complete outline" when the start
     * cell has no neighbour passing the border test on the first step.
     */
    fun findOutline(positions: Set<CubeVector>): List<CubeVector> {
        val state = mutableListOf<CubeVectorVisitState>()
        val startRow = positions.maxOf { it.r }
        var cur = CubeVectorVisitState(
            positions.filter { it.r == startRow }.minBy { it.q },
            mutableSetOf(),
            origin = null
        )
        // A single cell is its own outline; the walk below would hit the error on its first step.
        if (positions.size == 1) {
            state += cur
        } else {
            // Example: A, B and C lie in a row, each the right neighbour of the previous, and A is
            // the start. The walk goes A to B, B to C, C back to B, then B, whose reused state now
            // has C visited, back to A. A has nothing left, so the result is A, B, C, B.
            do {
                state += cur
                val nextNode = findNextOutlinePoint(cur, positions) ?: error("unable to complete outline")
                // Reusing the existing state keeps its visited set, so neighbours already taken
                // from that cell fail the tests. It also keeps the origin from its first entry,
                // not the cell just left.
                val nextState = state.find { it.node == nextNode }
                    ?: CubeVectorVisitState(
                        nextNode,
                        mutableSetOf(),
                        cur.node
                    )
                // The step is recorded on the cell being left, not on the one entered.
                cur.visited += nextNode

                // The walk stops only after returning to the start cell when that cell has no step
                // left; arriving at the start with steps still open continues the walk.
                cur = nextState
            } while (!(cur.node == state.first().node && findNextOutlinePoint(cur, positions) == null))
        }

        return state.map { it.node }
    }

    /**
     * Returns a neighbour that passes the border test, or otherwise the origin, which is null only
     * for the start cell. A neighbour passes when it is in positions, has not been left towards
     * from this cell, and the neighbour before it in the cycle right, topRight, topLeft, left,
     * bottomLeft, bottomRight is outside positions.
     */
    private fun findNextOutlinePoint(cur: CubeVectorVisitState, positions: Set<CubeVector>): CubeVector? {
        val right = cur.node.neighbour(CubeNeighbourDirection.RIGHT)
        val topRight = cur.node.neighbour(CubeNeighbourDirection.TOP_RIGHT)
        val topLeft = cur.node.neighbour(CubeNeighbourDirection.TOP_LEFT)
        val left = cur.node.neighbour(CubeNeighbourDirection.LEFT)
        val bottomLeft = cur.node.neighbour(CubeNeighbourDirection.BOTTOM_LEFT)
        val bottomRight = cur.node.neighbour(CubeNeighbourDirection.BOTTOM_RIGHT)
        // Each branch tries the tests starting two places past the origin's direction in that
        // cycle, wrapping round, so the origin comes fifth. Arriving from right, for instance, the
        // search starts at topLeft.
        return when (cur.origin) {

            // first node visited
            null -> {
                // The start cell's search begins at right, and its fallback is null, which ends
                // the walk.
                when {
                    right !in cur.visited && right in positions && bottomRight !in positions -> right
                    topRight !in cur.visited && topRight in positions && right !in positions -> topRight
                    topLeft !in cur.visited && topLeft in positions && topRight !in positions -> topLeft
                    left !in cur.visited && left in positions && topLeft !in positions -> left
                    bottomLeft !in cur.visited && bottomLeft in positions && left !in positions -> bottomLeft
                    bottomRight !in cur.visited && bottomRight in positions && bottomLeft !in positions -> bottomRight
                    else -> cur.origin
                }
            }

            right -> {
                when {
                    topLeft !in cur.visited && topLeft in positions && topRight !in positions -> topLeft
                    left !in cur.visited && left in positions && topLeft !in positions -> left
                    bottomLeft !in cur.visited && bottomLeft in positions && left !in positions -> bottomLeft
                    bottomRight !in cur.visited && bottomRight in positions && bottomLeft !in positions -> bottomRight
                    right !in cur.visited && right in positions && bottomRight !in positions -> right
                    topRight !in cur.visited && topRight in positions && right !in positions -> topRight
                    else -> cur.origin
                }
            }

            topRight -> {
                when {
                    left !in cur.visited && left in positions && topLeft !in positions -> left
                    bottomLeft !in cur.visited && bottomLeft in positions && left !in positions -> bottomLeft
                    bottomRight !in cur.visited && bottomRight in positions && bottomLeft !in positions -> bottomRight
                    right !in cur.visited && right in positions && bottomRight !in positions -> right
                    topRight !in cur.visited && topRight in positions && right !in positions -> topRight
                    topLeft !in cur.visited && topLeft in positions && topRight !in positions -> topLeft
                    else -> cur.origin
                }
            }

            topLeft -> {
                when {
                    bottomLeft !in cur.visited && bottomLeft in positions && left !in positions -> bottomLeft
                    bottomRight !in cur.visited && bottomRight in positions && bottomLeft !in positions -> bottomRight
                    right !in cur.visited && right in positions && bottomRight !in positions -> right
                    topRight !in cur.visited && topRight in positions && right !in positions -> topRight
                    topLeft !in cur.visited && topLeft in positions && topRight !in positions -> topLeft
                    left !in cur.visited && left in positions && topLeft !in positions -> left
                    else -> cur.origin
                }
            }

            left -> {
                when {
                    bottomRight !in cur.visited && bottomRight in positions && bottomLeft !in positions -> bottomRight
                    right !in cur.visited && right in positions && bottomRight !in positions -> right
                    topRight !in cur.visited && topRight in positions && right !in positions -> topRight
                    topLeft !in cur.visited && topLeft in positions && topRight !in positions -> topLeft
                    left !in cur.visited && left in positions && topLeft !in positions -> left
                    bottomLeft !in cur.visited && bottomLeft in positions && left !in positions -> bottomLeft
                    else -> cur.origin
                }
            }

            bottomLeft -> {
                when {
                    right !in cur.visited && right in positions && bottomRight !in positions -> right
                    topRight !in cur.visited && topRight in positions && right !in positions -> topRight
                    topLeft !in cur.visited && topLeft in positions && topRight !in positions -> topLeft
                    left !in cur.visited && left in positions && topLeft !in positions -> left
                    bottomLeft !in cur.visited && bottomLeft in positions && left !in positions -> bottomLeft
                    bottomRight !in cur.visited && bottomRight in positions && bottomLeft !in positions -> bottomRight
                    else -> cur.origin
                }
            }

            bottomRight -> {
                when {
                    topRight !in cur.visited && topRight in positions && right !in positions -> topRight
                    topLeft !in cur.visited && topLeft in positions && topRight !in positions -> topLeft
                    left !in cur.visited && left in positions && topLeft !in positions -> left
                    bottomLeft !in cur.visited && bottomLeft in positions && left !in positions -> bottomLeft
                    bottomRight !in cur.visited && bottomRight in positions && bottomLeft !in positions -> bottomRight
                    // If no test passes, the fallback below returns the origin even when it failed
                    // here, so a dead end sends the walk back the way it came.
                    right !in cur.visited && right in positions && bottomRight !in positions -> right
                    else -> cur.origin
                }
            }

            else -> cur.origin
        }
    }

}
