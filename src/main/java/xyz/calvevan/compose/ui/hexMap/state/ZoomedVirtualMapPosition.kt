/*
 * Point already multiplied by a zoom; it divides back into virtual coordinates or adds a
 * MapPosition's screen offsets to get a Compose Offset.
 */
package xyz.calvevan.compose.ui.hexMap.state

import androidx.compose.ui.geometry.Offset

public data class ZoomedVirtualMapPosition(
	val x: Float,
	val y: Float
) {
	/**
	 * A zoom of 0 yields infinite or NaN coordinates.
	 */
	public fun toVirtualMapPosition(zoom: Float): VirtualMapPosition {
		return VirtualMapPosition(
			x = x / zoom,
			y = y / zoom,
		)
	}

	public fun plus(x: Float, y: Float): ZoomedVirtualMapPosition {
		return ZoomedVirtualMapPosition(x = this.x + x, y = this.y + y)
	}

	/**
	 * E.g. zoomed x 200 plus screenOffsetX 0 puts the point at screen x 200.
	 */
	public fun screenOffset(mapState: MapPosition): Offset = Offset(
		x = x + mapState.screenOffsetX,
		y = y + mapState.screenOffsetY,
	)
}
