/*
 * Walks around a hex set from neighbour to neighbour and returns the hexes in walk order. Each
 * reached node gets one visit state, reused on return, recording the neighbours already left from
 * it. findNextOutlinePoint picks the next step or backtracks to the node's origin.
 */
package xyz.calvevan.util.hex2

object OutlineFinder {

    fun findOutline(positions: Set<CubeVector>): List<CubeVector> {
        // Start is the hex with the largest r, then the smallest q in that row; an empty set
        // throws.
        val cur = positions.maxBy { it.r }.let { top ->
            positions.filter { it.r == top.r }.map { it.q }.min()
                .let { leftMost -> CubeVectorVisitState(positions.first { it.q == leftMost && it.r == top.r }, mutableSetOf(), null) }
        }

        val completedOutLine = mutableListOf<CubeVectorVisitState>()

        var curIt = cur
        do {
            // Appended on every arrival, so backtracking repeats hexes: a row A, B, C stepping
            // RIGHT gives A, B, C, B.
            completedOutLine.add(curIt)
            // Only the start has a null origin, so a one-hex set throws here.
            val nextOutlinePoint = findNextOutlinePoint(curIt, positions) ?: throw IllegalStateException("unable to complete outline")
            // reuse the state of an already visited point, if any
            val next = completedOutLine.firstOrNull { it.node == nextOutlinePoint }
                ?: CubeVectorVisitState(nextOutlinePoint, mutableSetOf(), curIt.node)
            curIt.visited.add(nextOutlinePoint)
            curIt = next
        } while (!(curIt.node == cur.node && findNextOutlinePoint(curIt, positions) == null))

        return completedOutLine.map { it.node }
    }

    private fun findNextOutlinePoint(it: CubeVectorVisitState, positions: Set<CubeVector>): CubeVector? {
        return it.node.neighbour(CubeNeighbourDirection.RIGHT).let { n0 ->
            it.node.neighbour(CubeNeighbourDirection.TOP_RIGHT).let { n1 ->
                it.node.neighbour(CubeNeighbourDirection.TOP_LEFT).let { n2 ->
                    it.node.neighbour(CubeNeighbourDirection.LEFT).let { n3 ->
                        it.node.neighbour(CubeNeighbourDirection.BOTTOM_LEFT).let { n4 ->
                            it.node.neighbour(CubeNeighbourDirection.BOTTOM_RIGHT).let { n5 ->
                                when {
                                    // Directions are tried counter-clockwise from RIGHT; a
                                    // candidate must be in the set, be neither the origin nor
                                    // already left from here, and the neighbour one direction
                                    // earlier must lie outside the set.
                                    it.origin != n0 && !it.visited.contains(n0) && positions.contains(n0) && !positions.contains(n5) -> n0
                                    it.origin != n1 && !it.visited.contains(n1) && positions.contains(n1) && !positions.contains(n0) -> n1
                                    it.origin != n2 && !it.visited.contains(n2) && positions.contains(n2) && !positions.contains(n1) -> n2
                                    it.origin != n3 && !it.visited.contains(n3) && positions.contains(n3) && !positions.contains(n2) -> n3
                                    it.origin != n4 && !it.visited.contains(n4) && positions.contains(n4) && !positions.contains(n3) -> n4
                                    it.origin != n5 && !it.visited.contains(n5) && positions.contains(n5) && !positions.contains(n4) -> n5
                                    else -> it.origin
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
