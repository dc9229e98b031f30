/*
 * Immutable rectangle in unzoomed map coordinates: it grows to take in points or margins, tests
 * points and other rectangles against itself, and turns itself into a MapPosition (a zoom plus
 * screen offsets) that centers it on a screen of a given size. Every transform returns a copy and
 * leaves the receiver unchanged. toMapPosition first picks a zoom, then toMapPositionAtZoom scales
 * both corners by that zoom and works out the offsets that center the scaled box.
 */
package xyz.calvevan.compose.ui.hexMap.state

import androidx.compose.ui.unit.IntSize

/**
 * Rectangular frame in virtual map coordinates.
 */
public data class VirtualMapBounds(
	val offsetX: Float,
	val offsetY: Float,
	val endX: Float,
	val endY: Float,
) {
	/**
	 * Grows only the sides needed to take in the position, so a point already inside leaves the
	 * bounds unchanged; e.g. (0,0,10,10) extended by (15,-5) gives (0,-5,15,10).
	 */
	public fun extended(position: VirtualMapPosition): VirtualMapBounds {
		return copy(
			offsetX = this.offsetX.coerceAtMost(position.x),
			offsetY = this.offsetY.coerceAtMost(position.y),
			endX = this.endX.coerceAtLeast(position.x),
			endY = this.endY.coerceAtLeast(position.y),
		)
	}

	public fun plus(horizontal: Float = 0F, vertical: Float = 0F): VirtualMapBounds {
		// The totals are split evenly between opposite sides, so horizontal = 4 widens the box by
		// 4 overall, 2 on each side.
		val horizontalExtension = horizontal / 2
		val verticalExtension = vertical / 2
		return copy(
			offsetX = this.offsetX - horizontalExtension,
			offsetY = this.offsetY - verticalExtension,
			endX = this.endX + horizontalExtension,
			endY = this.endY + verticalExtension,
		)
	}

	public fun plus(left: Float = 0F, top: Float = 0F, right: Float = 0F, bottom: Float = 0F): VirtualMapBounds {
		return copy(
			offsetX = this.offsetX - left,
			offsetY = this.offsetY - top,
			endX = this.endX + right,
			endY = this.endY + bottom,
		)
	}

	public operator fun times(multiplier: Float): VirtualMapBounds {
		// The total growth is width times multiplier, so times(1F) doubles the width and times(0F)
		// leaves it unchanged; e.g. width 10 times 0.5 adds 2.5 per side, giving width 15.
		val extensionX = (width() * multiplier) / 2
		val extensionY = (height() * multiplier) / 2
		return copy(
			offsetX = this.offsetX - extensionX,
			offsetY = this.offsetY - extensionY,
			endX = this.endX + extensionX,
			endY = this.endY + extensionY,
		)
	}


	/**
	 * Comparisons are strict, so a point lying exactly on an edge counts as outside.
	 */
	operator fun contains(position: VirtualMapPosition): Boolean {
		return position.x > offsetX
			   && position.y > offsetY
			   && position.x < endX
			   && position.y < endY
	}

	/**
	 * Comparisons are non-strict, so rectangles that only share an edge still count as
	 * intersecting.
	 */
	infix fun intersects(other: VirtualMapBounds): Boolean {
		return !(other.endX < offsetX
				 || other.endY < offsetY
				 || other.offsetX > endX
				 || other.offsetY > endY)
	}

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
		yCorrection: Float = 0F,
	): MapPosition {
		val width = endX - offsetX
		val height = endY - offsetY

		val minZoom = zoomMultiplierToFitXTiles(mapSize, minZoomLevel)
		val maxZoom = zoomMultiplierToFitXTiles(mapSize, maxZoomLevel)

		// The smaller ratio fits both axes; e.g. a 1000x800 screen and a 500x200 box give min(2,
		// 4) = 2. More tiles mean a smaller zoom, so maxZoom is the lower bound and minZoom the
		// upper bound; the upper bound is applied last and wins if they cross. A zero-width box
		// makes the width ratio Infinity, which the clamps then limit.
		val optimalZoom = (mapSize.width / width) // fit all in width
			.coerceAtMost(mapSize.height / height) // fit all in height
			.coerceAtLeast(maxZoom)
			.coerceAtMost(minZoom)

		// The negated yCorrection is passed as the vertical argument to moved.
		return toMapPositionAtZoom(mapSize, optimalZoom)
			.moved(0F, -yCorrection)
	}

	/**
	 * Fits the width only, with no clamping, so a tall box can overflow vertically.
	 */
	public fun toMapPosition(mapSize: IntSize): MapPosition {
		val width = endX - offsetX
		val optimalZoom = (mapSize.width / width) // fit all in width

		return toMapPositionAtZoom(mapSize, optimalZoom)
	}

	private fun toMapPositionAtZoom(mapSize: IntSize, zoom: Float): MapPosition {
		val topLeft = VirtualMapPosition(offsetX, offsetY).toZoomedPosition(zoom)
		val bottomRight = VirtualMapPosition(endX, endY).toZoomedPosition(zoom)

		val width = bottomRight.x - topLeft.x
		val height = bottomRight.y - topLeft.y

		// Subtracting topLeft cancels the box's own position. E.g. screen width 1000, zoom 2, x
		// from 100 to 400: the corners become 200 and 800, so the offset is (1000-600)/2 - 200 = 0
		// and the box spans 200..800 on screen.
		val centeredX = (mapSize.width - width) / 2 - topLeft.x
		val centeredY = (mapSize.height - height) / 2 - topLeft.y

		return MapPosition(
			zoom = zoom,
			screenOffsetX = centeredX,
			screenOffsetY = centeredY,
		)
	}

	/**
	 * Get zoom level that fits [tiles] number of tiles within [mapSize] width
	 */
	private fun zoomMultiplierToFitXTiles(mapSize: IntSize, tiles: Int): Float {
		// Zoom is inversely proportional to the tile count.
		return (mapSize.width) / (tiles * GridHelper.HEX_CENTER_TO_CENTER_X)
	}
}
