/*
 * Holds a point after zoom is applied. Dividing by the zoom returns it to virtual map coordinates.
 */
package xyz.calvevan.map.view

import androidx.compose.ui.geometry.Size

/**
 * The position on the virtual map, factoring in the current zoom level
 */
data class ZoomedVirtualMapPosition(val x: Float, val y: Float) {

	/**
	 * A zoom of zero yields infinite or NaN coordinates.
	 */
	fun toVirtualMapPosition(zoom: Float): VirtualMapPosition =
		VirtualMapPosition(this.x / zoom, this.y / zoom)

	/**
	 * Centres a rectangle of the given size on this point. Example: (500,300) with a 200x100 size
	 * gives x 400..600 and y 250..350.
	 */
	fun toBoundsCentered(size: Size): ZoomedVirtualMapBounds =
		ZoomedVirtualMapBounds(
			offsetX = this.x - (size.width / 2f),
			offsetY = this.y - (size.height / 2f),
			endX = this.x + (size.width / 2f),
			endY = this.y + (size.height / 2f)
		)

	fun plus(x: Float, y: Float): ZoomedVirtualMapPosition =
		ZoomedVirtualMapPosition(this.x + x, this.y + y)
}
