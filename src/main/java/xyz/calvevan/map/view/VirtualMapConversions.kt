/*
 * Converts between hexagon cube coordinates and virtual map space for pointy-top hexagons with a
 * fixed size. It also converts screen points into zoomed map positions and derives outlines, paths
 * and bounding rectangles from tile positions. The spacing constants here are also the tile unit
 * that VirtualMapBounds pads by.
 */
package xyz.calvevan.map.view

import androidx.compose.ui.graphics.Path

import kotlin.math.PI
import kotlin.math.min
import kotlin.math.max
import kotlin.math.sqrt

import xyz.calvevan.data.map.placement.CubeOutlinePoint
import xyz.calvevan.data.map.placement.CubeVector
import xyz.calvevan.data.map.placement.HexagonVertex

object VirtualMapConversions {
    const val SIZE = 200f
    const val RADIUS = SIZE / 2
    /**
     * 60 degrees expressed in radians, the angle between neighboring hexagon corners.
     */
    const val RAD = (2 * PI / 6).toFloat()

    /**
     * Pointy-top spacing: neighbors in a row sit sqrt(3)*RADIUS apart, about 173.2, and rows sit
     * 1.5*RADIUS apart, which is 150.
     */
    val HORIZONTAL_SPACING = (sqrt(3.0) * RADIUS).toFloat()
    val VERTICAL_SPACING = RADIUS + (RADIUS / 2)

    val MAX_PATH_LABEL_WIDTH = HORIZONTAL_SPACING * 5
    val MAX_PATH_LABEL_HEIGHT = (VERTICAL_SPACING) * 2

    /**
     * Axial to pixel conversion that reads only q and r. For q = 1, r = 0 it gives x ≈ 173.2, y =
     * 0.
     */
    fun toVirtualMapPosition(cubeVector: CubeVector): VirtualMapPosition =
        VirtualMapPosition(
            x = RADIUS * ((sqrt(3.0) * cubeVector.q) + ((sqrt(3.0) / 2) * cubeVector.r)).toFloat(),
            y = cubeVector.r * (3f / 2) * RADIUS,
        )

    fun toVirtualMapPosition(q: Int, r: Int, s: Int): VirtualMapPosition =
        toVirtualMapPosition(CubeVector(q, r, s))

    /**
     * s is never read; q and r alone fix the position, and the float inputs allow points between
     * tile centers.
     */
    @Suppress("UNUSED_PARAMETER")
    fun toVirtualMapPosition(q: Float, r: Float, s: Float): VirtualMapPosition =
        VirtualMapPosition(
            x = RADIUS * ((sqrt(3.0) * q) + ((sqrt(3.0) / 2) * r)).toFloat(),
            y = r * (3f / 2) * RADIUS,
        )

    fun toZoomedMapPosition(screenX: Float, screenY: Float, mapState: MapPosition) =
        ZoomedVirtualMapPosition(
            x = screenX - mapState.screenOffsetX,
            y = screenY - mapState.screenOffsetY,
        )

    fun cubeOutlineToVirtualMapOutline(
        outline: List<CubeOutlinePoint>,
        scale: Float = 1.2f,
    ): List<VirtualMapPosition> = outline.map { point ->
        toVirtualMapPosition(point.position)
            .atVertexPoint(point.vertex, point.multiplier, scale)
    }

    /**
     * The path starts at the midpoint of the first edge and returns to the first point before
     * closing. The outline needs at least two points: an empty list throws in first(), and a
     * single point throws on index 1.
     */
    fun virtualMapOutlineToPath(outline: List<VirtualMapPosition>): Path {
        val path = Path()
        val startPoint = outline.first()
        val secondPoint = outline[1]
        path.moveTo(
            x = (startPoint.x + secondPoint.x) / 2,
            y = (startPoint.y + secondPoint.y) / 2,
        )

        outline.subList(1, outline.size).forEach { point ->
            path.lineTo(x = point.x, y = point.y)
        }
        path.lineTo(x = startPoint.x, y = startPoint.y)
        path.close()

        return path
    }

    /**
     * Measures hexagon corners rather than centers, so the bounds enclose whole tiles. The
     * infinite starting values make the first position set every edge.
     */
    fun toVirtualMapBounds(positions: List<VirtualMapPosition>): VirtualMapBounds {
        if (positions.isEmpty())
            throw IllegalArgumentException("Can't make bounds from an empty list")

        var endX = Float.NEGATIVE_INFINITY
        var endY = Float.NEGATIVE_INFINITY
        var offsetX = Float.POSITIVE_INFINITY
        var offsetY = Float.POSITIVE_INFINITY

        positions.forEach { position ->
            offsetX = min(offsetX, position.atVertexPoint(HexagonVertex.TOP_LEFT).x)
            offsetY = min(offsetY, position.atVertexPoint(HexagonVertex.TOP).y)
            endX = max(endX, position.atVertexPoint(HexagonVertex.BOTTOM_RIGHT).x)
            endY = max(endY, position.atVertexPoint(HexagonVertex.BOTTOM).y)
        }

        return VirtualMapBounds(
            offsetX = offsetX,
            offsetY = offsetY,
            endX = endX,
            endY = endY,
        )
    }
}
