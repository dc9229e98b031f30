/*
 * Describes a rectangle in zoomed map coordinates by its start and end corners.
 */
package xyz.calvevan.map.view

/**
 * A rectangular boundary on the zoomed virtual map.
 */
data class ZoomedVirtualMapBounds(
	val offsetX: Float,
	val offsetY: Float,
	val endX: Float,
	val endY: Float
) {
	fun width(): Float = this.endX - this.offsetX
	fun height(): Float = this.endY - this.offsetY

	/**
	 * The comparisons are strict, so a position lying exactly on an edge counts as outside.
	 */
	operator fun contains(position: ZoomedVirtualMapPosition): Boolean =
		position.x > offsetX && position.y > offsetY && position.x < endX && position.y < endY
}
