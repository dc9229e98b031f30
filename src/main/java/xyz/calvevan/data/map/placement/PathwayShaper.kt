/*
 * Chooses the next cube position for a pathway tile from a list of free candidates, using an
 * anchor, the count of tiles already placed and the planned total. nextPosition routes each shape
 * to one selection rule. An empty candidate list gives null for every shape.
 */
package xyz.calvevan.data.map.placement

import kotlin.math.abs
import xyz.calvevan.dto2.content.data.PathwayShape

class PathwayShaper {
    fun nextPosition(
        anchor: CubeVector,
        placed: Set<CubeVector>,
        total: Int,
        available: List<CubeVector>,
        shape: PathwayShape
    ): CubeVector? {
        // VERTICAL_EAST uses the spread rule, not the r-axis rule that VERTICAL_WEST uses.
        return when (shape) {
            PathwayShape.HORIZONTAL -> nextPositionHorizontal(anchor, placed, total, available)
            PathwayShape.VERTICAL_WEST -> nextPositionVertical(anchor, placed, total, available)
            PathwayShape.ANCHORED -> nextPositionAnchored(anchor, placed, total, available)
            PathwayShape.VERTICAL_EAST -> nextPositionSpread(anchor, placed, total, available)
            PathwayShape.CORNER -> nextPositionCorner(anchor, placed, total, available)
        }
    }

    private fun nextPositionHorizontal(anchor: CubeVector, placed: Set<CubeVector>, total: Int, available: List<CubeVector>): CubeVector? {
        // Placement counts 0, 3, 6 and so on take the candidate nearest the anchor. The other two
        // of every three take the candidate with the largest absolute q offset, so five tiles go
        // nearest, far, far, nearest, far.
        return if (placed.size % 3 == 0) {
            available.minByOrNull { it.distanceTo(anchor) }
        } else {
            available.sortedBy{ abs(it.subtract(anchor).q) }.reversed().firstOrNull()
        }
    }

    private fun nextPositionVertical(anchor: CubeVector, placed: Set<CubeVector>, total: Int, available: List<CubeVector>): CubeVector? {
        // Same three-step cycle as the horizontal rule, but the far steps pick the largest
        // absolute r offset from the anchor.
        return if (placed.size % 3 == 0) {
            available.minByOrNull { it.distanceTo(anchor) }
        } else {
            available.sortedBy{ abs(it.subtract(anchor).r) }.reversed().firstOrNull()
        }
    }

    private fun nextPositionAnchored(anchor: CubeVector, placed: Set<CubeVector>, total: Int, available: List<CubeVector>): CubeVector? {
        return available.minByOrNull { it.distanceTo(anchor) }
    }

    private fun nextPositionSpread(anchor: CubeVector, placed: Set<CubeVector>, total: Int, available: List<CubeVector>): CubeVector? {
        // Always takes the candidate farthest from the anchor.
        return available.maxByOrNull { it.distanceTo(anchor) }
    }

    private fun nextPositionCorner(anchor: CubeVector, placed: Set<CubeVector>, total: Int, available: List<CubeVector>): CubeVector? {
        // Integer division splits the path: with a total of 7, total / 2 is 3, so placements 0 to
        // 2 follow the horizontal rule and 3 onward follow the vertical rule.
        return if (placed.size < total / 2) {
            nextPositionHorizontal(anchor, placed, total, available)
        } else {
            nextPositionVertical(anchor, placed, total, available)
        }
    }
}
