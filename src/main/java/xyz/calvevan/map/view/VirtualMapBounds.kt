/*
 * An axis-aligned rectangle in unzoomed virtual map space, stored as its top-left offset and
 * bottom-right end. Every operation returns a new instance. Bounds can be grown, padded by whole
 * tiles, scaled about their center, or tested against points and other bounds. The toMapPosition
 * overloads turn the rectangle into a zoom and screen offset that fit it inside a view of a given
 * pixel size, with an optional vertical anchor.
 */
package xyz.calvevan.map.view

import androidx.compose.ui.unit.IntSize

import xyz.calvevan.map.view.VirtualMapConversions.HORIZONTAL_SPACING
import xyz.calvevan.map.view.VirtualMapConversions.VERTICAL_SPACING

data class VirtualMapBounds(
    val offsetX: Float,
    val offsetY: Float,
    val endX: Float,
    val endY: Float,
) {

    /**
     * Grows the rectangle just enough to include the position. Each edge only moves outward, so a
     * point already inside leaves it unchanged.
     */
    fun extended(position: VirtualMapPosition) = VirtualMapBounds(
        offsetX = offsetX.coerceAtMost(position.x),
        offsetY = offsetY.coerceAtMost(position.y),
        endX = endX.coerceAtLeast(position.x),
        endY = endY.coerceAtLeast(position.y),
    )

    /**
     * Splits each amount evenly between the two opposite sides. For example, horizontal = 10 moves
     * offsetX by -5 and endX by +5.
     */
    fun plus(
        horizontal: Float = 0f,
        vertical: Float = 0f,
    ) = VirtualMapBounds(
        offsetX = offsetX - (horizontal / 2),
        offsetY = offsetY - (vertical / 2),
        endX = endX + (horizontal / 2),
        endY = endY + (vertical / 2),
    )

    fun padded(
        horizontalTiles: Float = 0f,
        verticalTiles: Float = 0f,
    ) = padded(
        leftTiles = horizontalTiles,
        topTiles = verticalTiles,
        rightTiles = horizontalTiles,
        bottomTiles = verticalTiles,
    )

    /**
     * Tile counts are converted to virtual units through the hexagon spacing, so one horizontal
     * tile adds HORIZONTAL_SPACING.
     */
    fun padded(
        leftTiles: Float = 0f,
        topTiles: Float = 0f,
        rightTiles: Float = 0f,
        bottomTiles: Float = 0f,
    ) = VirtualMapBounds(
        offsetX = offsetX - (leftTiles * HORIZONTAL_SPACING),
        offsetY = offsetY - (topTiles * VERTICAL_SPACING),
        endX = endX + (rightTiles * HORIZONTAL_SPACING),
        endY = endY + (bottomTiles * VERTICAL_SPACING),
    )

    /**
     * Multiplies every edge by zoom, so the scaling is about the virtual origin, not about the
     * rectangle's center.
     */
    fun toZoomedBounds(zoom: Float) = ZoomedVirtualMapBounds(
        offsetX = offsetX * zoom,
        offsetY = offsetY * zoom,
        endX = endX * zoom,
        endY = endY * zoom,
    )

    /**
     * Unlike the two-argument plus, each side gets its own amount unchanged. Positive values
     * always enlarge the rectangle.
     */
    fun plus(
        left: Float = 0f,
        top: Float = 0f,
        right: Float = 0f,
        bottom: Float = 0f,
    ) = VirtualMapBounds(
        offsetX = offsetX - left,
        offsetY = offsetY - top,
        endX = endX + right,
        endY = endY + bottom,
    )

    /**
     * Scales about the center. For width 100 and multiplier 2, the new width is 200, the 100 extra
     * units are split evenly, and offsetX moves left by 50.
     */
    operator fun times(multiplier: Float): VirtualMapBounds {
        val horizontalResize = (this.width() * multiplier)
        val verticalResize = (this.height() * multiplier)
        val extraHorizontalSpace = horizontalResize - this.width()
        val extraVerticalSpace = verticalResize - this.height()
        val offsetX = this.offsetX - (extraHorizontalSpace / 2)
        val offsetY = this.offsetY - (extraVerticalSpace / 2)
        return VirtualMapBounds(
            offsetX = offsetX,
            offsetY = offsetY,
            endX = offsetX + horizontalResize,
            endY = offsetY + verticalResize,
        )
    }

    /**
     * The inequalities are strict, so a point lying exactly on an edge counts as outside.
     */
    fun contains(position: VirtualMapPosition): Boolean =
        position.x > offsetX &&
                position.y > offsetY &&
                position.x < endX &&
                position.y < endY

    /**
     * Uses non-strict comparisons, so rectangles that only share an edge still intersect.
     */
    fun intersects(other: VirtualMapBounds): Boolean =
        !(other.endX < offsetX || other.endY < offsetY || other.offsetX > endX || other.offsetY > endY)

    fun width() = endX - offsetX

    fun height() = endY - offsetY

    fun center() = VirtualMapPosition(
        x = offsetX + ((endX - offsetX) / 2),
        y = offsetY + ((endY - offsetY) / 2),
    )

    fun toMapPosition(
        mapSize: IntSize,
        maxZoomLevel: Int = Int.MAX_VALUE,
        minZoomLevel: Int = 3,
        anchor: MapPositionAnchor = MapPositionAnchor.CENTERED,
    ): MapPosition {
        val contentWidth = endX - offsetX
        val contentHeight = endY - offsetY

        // The cap comes from minZoomLevel and the floor from maxZoomLevel, so the level arguments
        // feed opposite ends of the zoom range.
        val maxZoom = MapState.zoomMultiplierToFitXTiles(mapSize, minZoomLevel)
        val minZoom = MapState.zoomMultiplierToFitXTiles(mapSize, maxZoomLevel)
        // The smaller ratio is taken so the content fits on both axes. For a 1000x500 view and
        // 200x200 content, the ratios are 5 and 2.5, so 2.5 is used. If the floor exceeds the cap,
        // the cap applied last wins.
        val zoom = (mapSize.width / contentWidth).coerceAtMost(mapSize.height / contentHeight)
            .coerceAtLeast(minZoom).coerceAtMost(maxZoom)

        return toMapPosition(mapSize, zoom, anchor)
    }

    fun toMapPosition(
        mapSize: IntSize,
        minZoom: Float,
        maxZoom: Float,
    ): MapPosition {
        val contentWidth = endX - offsetX

        // Only the width decides the zoom here. coerceIn throws if minZoom is greater than
        // maxZoom.
        val zoom = (mapSize.width / contentWidth)
            .coerceIn(minZoom, maxZoom)

        return toMapPosition(mapSize, zoom)
    }

    /**
     * screenOffset is the amount added to zoomed coordinates to place them on screen, the inverse
     * of toZoomedMapPosition.
     */
    private fun toMapPosition(
        mapSize: IntSize,
        zoom: Float,
        anchor: MapPositionAnchor = MapPositionAnchor.CENTERED,
    ): MapPosition {
        val zoomedOffset = VirtualMapPosition(offsetX, offsetY)
            .toZoomedPosition(zoom)
        val zoomedEndPoint = VirtualMapPosition(endX, endY)
            .toZoomedPosition(zoom)

        val contentWidth = zoomedEndPoint.x - zoomedOffset.x
        val contentHeight = zoomedEndPoint.y - zoomedOffset.y

        // Centers the content horizontally. With a view 1000 wide and zoomed content spanning
        // 100..500, offsetX = -100 + 300 = 200, so the content lands on 300..700.
        val offsetX = -zoomedOffset.x + ((mapSize.width - contentWidth) / 2)
        // TOP_HALF keeps a quarter of the leftover height above the content, and TWO_THIRDS
        // centers it within the top two thirds of the view. TOP aligns the top edge, and BOTTOM
        // aligns the bottom edge.
        val offsetY = when (anchor) {
            MapPositionAnchor.CENTERED -> -zoomedOffset.y + ((mapSize.height - contentHeight) / 2)
            MapPositionAnchor.CENTERED_TOP_HALF -> -zoomedOffset.y + ((mapSize.height - contentHeight) / 4)
            MapPositionAnchor.CENTERED_TOP_TWO_THIRDS -> -zoomedOffset.y + ((mapSize.height - contentHeight - (mapSize.height / 3)) / 2)
            MapPositionAnchor.TOP -> -zoomedOffset.y
            MapPositionAnchor.BOTTOM -> -zoomedOffset.y + mapSize.height - contentHeight
        }

        return MapPosition(
            zoom = zoom,
            screenOffsetX = offsetX,
            screenOffsetY = offsetY,
        )
    }

}
