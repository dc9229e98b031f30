/*
 * Holds a point on the virtual map and converts it to other coordinate systems. Multiplying by the
 * zoom gives a zoomed position, and toCubeVector turns the point into rounded hex cube
 * coordinates. snapToGrid sends those cube coordinates back through VirtualMapConversions.
 * atVertexPoint moves the point toward a hexagon vertex along sixty-degree steps.
 */
package xyz.calvevan.map.view

import xyz.calvevan.data.map.placement.CubeVector
import xyz.calvevan.data.map.placement.HexagonVertex
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * The position on the virtual map. This is scaled up by a factor of 100 relative to the hex grid.
 */
data class VirtualMapPosition (val x: Float, val y: Float) {

	fun minus(x: Float, y: Float): VirtualMapPosition =
		VirtualMapPosition(this.x - x, this.y - y)

	fun plus(x: Float, y: Float): VirtualMapPosition =
		VirtualMapPosition(this.x + x, this.y + y)

	fun toZoomedPosition(zoom: Float): ZoomedVirtualMapPosition =
		ZoomedVirtualMapPosition(this.x * zoom, this.y * zoom)

	fun toCubeVector(): CubeVector {
		// Applies the axial hex formula, then divides by 100 to undo the map scale. Example: x=0,
		// y=150 gives q=-0.5, r=1.0, s=-0.5.
		val cubeFractionalQ = (sqrt(3f) / 3f * this.x - this.y * (1f / 3f)) / 100
		val cubeFractionalR = this.y * (2f / 3f) / 100
		val cubeFractionalS = -cubeFractionalQ - cubeFractionalR
		var cubeQ = cubeFractionalQ.roundToInt()
		var cubeR = cubeFractionalR.roundToInt()
		var cubeS = cubeFractionalS.roundToInt()
		val qDiff = abs(cubeQ - cubeFractionalQ)
		val rDiff = abs(cubeR - cubeFractionalR)
		val sDiff = abs(cubeS - cubeFractionalS)

		// Rounding each part can break q+r+s=0, so the part with the largest rounding error is
		// rebuilt from the other two. In the example, q, r and s round to 0, 1 and 0. q's error
		// ties with s's, so the else branch sets s=-1, giving (0,1,-1).
		if (qDiff > rDiff && qDiff > sDiff) {
			cubeQ = -cubeR - cubeS
		} else if (rDiff > sDiff) {
			cubeR = -cubeQ - cubeS
		} else {
			cubeS = -cubeQ - cubeR
		}
		return CubeVector(cubeQ, cubeR, cubeS)
	}

	fun snapToGrid(): VirtualMapPosition = VirtualMapConversions.toVirtualMapPosition(this.toCubeVector())

	/**
	 * Applies a point's offset to correct this position.
	 */
	fun atVertexPoint(point: HexagonVertex, multiplier: Int = 1, scale: Float = 1f): VirtualMapPosition =
		VirtualMapPosition(
			x = x + (if (multiplier > 1)
					when(point) {
						// The extra (multiplier-1)*100 horizontal step applies only to the four
						// side vertices. TOP and BOTTOM add nothing here.
						HexagonVertex.BOTTOM_RIGHT,
						HexagonVertex.TOP_RIGHT,
						HexagonVertex.TOP_LEFT,
						HexagonVertex.BOTTOM_LEFT -> sin(point.id * (PI / 3).toFloat()) * 100f * (multiplier - 1)
						else -> 0f
					} else 0f) + sin(point.id * (PI / 3).toFloat()) * (scale * 100f),
			y = y + (if (multiplier > 1) (when(point) {
				// The vertical extra step covers all six vertices. In both axes the scale*100 term
				// is always added.
				HexagonVertex.BOTTOM_RIGHT,
				HexagonVertex.TOP_RIGHT,
				HexagonVertex.TOP_LEFT,
				HexagonVertex.BOTTOM_LEFT,
				HexagonVertex.BOTTOM,
				HexagonVertex.TOP -> cos(point.id * (PI / 3).toFloat())
			}) * 100f * (multiplier - 1) else 0f) + scale * 100f * cos(point.id * (PI / 3).toFloat())
		)

	// Coordinates are compared with plain float equality.
	override fun equals(other: Any?): Boolean =
		other is VirtualMapPosition && other.x == x && other.y == y
}
