package xyz.calvevan.util.hex2

import kotlin.math.absoluteValue

import xyz.calvevan.dto.path.PathwayShape

/**
 * Determines the next position for the given pathway shape.
 */
class PathwayShaper() {

    /**
     * Determines the next position for a path given its shape.
     */
    fun nextPosition(
        anchor: CubeVector,
        placed: Set<CubeVector>,
        total: Int,
        available: List<CubeVector>,
        shape: PathwayShape,
    ): CubeVector? {
        // The when is exhaustive over PathwayShape, so adding a shape will not compile until it
        // gets a branch here.
        return when (shape) {
            PathwayShape.HORIZONTAL -> nextPositionHorizontal(
                anchor,
                placed,
                total,
                available
            )

            PathwayShape.VERTICAL_WEST -> nextPositionVertical(
                anchor,
                placed,
                total,
                available
            )

            PathwayShape.ANCHORED -> nextPositionAnchored(anchor, placed, total, available)
            // This shape always takes the available tile farthest from the anchor by distanceTo,
            // so tiles spread outward regardless of how many are placed.
            PathwayShape.VERTICAL_EAST -> nextPositionSpread(anchor, placed, total, available)
            PathwayShape.CORNER -> nextPositionCorner(anchor, placed, total, available)
        }
    }

    /**
     * Returns the next logical position for the given pre-existing tiles
     */
    private fun nextPositionHorizontal(
        anchor: CubeVector,
        placed: Set<CubeVector>,
        total: Int,
        available: List<CubeVector>,
    ): CubeVector? {
        // Every third tile is placed closest to the anchor, the others furthest from it along q
        return if (placed.size % 3 == 0) {
            // Returns null when nothing is available; among equally close tiles the first in the
            // list wins.
            available.minByOrNull { it.distanceTo(anchor) }
        } else {
            // The sort is stable and the result is then reversed, so among tiles tied on |q| the
            // last one in available wins. With offsets of |q| 2, 3, 3 from the anchor, the second
            // 3 is chosen.
            available
                .sortedBy { it.subtract(anchor).q.absoluteValue }
                .reversed()
                .firstOrNull()
        }
    }

    private fun nextPositionVertical(
        anchor: CubeVector,
        placed: Set<CubeVector>,
        total: Int,
        available: List<CubeVector>,
    ): CubeVector? {
        // Every third tile is placed closest to the anchor, the others furthest from it along r
        return if (placed.size % 3 == 0) {
            available.minByOrNull { it.distanceTo(anchor) }
        } else {
            available
                .sortedBy { it.subtract(anchor).r.absoluteValue }
                .reversed()
                .firstOrNull()
        }
    }

    /**
     * Place each tile as close to the anchor as possible.
     */
    private fun nextPositionAnchored(
        anchor: CubeVector,
        placed: Set<CubeVector>,
        total: Int,
        available: List<CubeVector>,
    ): CubeVector? {
        // The next position is anchored to the anchor hexagon
        return available.minByOrNull { it.distanceTo(anchor) }
    }

    /**
     * Places tiles in order to spread the pathway out as much as possible.
     */
    private fun nextPositionSpread(
        anchor: CubeVector,
        placed: Set<CubeVector>,
        total: Int,
        available: List<CubeVector>,
    ): CubeVector? {
        return available.maxByOrNull { it.distanceTo(anchor) }
    }

    /** Places shapes in a horizontal then vertical direction. */
    private fun nextPositionCorner(
        anchor: CubeVector,
        placed: Set<CubeVector>,
        total: Int,
        available: List<CubeVector>,
    ): CubeVector? {
        // Integer division: with total 5 the first 2 tiles use the horizontal rule and the
        // remaining 3 the vertical one. With total 0 or 1 every tile uses the vertical rule.
        return if (placed.size < (total / 2)) {
            nextPositionHorizontal(anchor, placed, total, available)
        } else {
            nextPositionVertical(anchor, placed, total, available)
        }
    }
}
