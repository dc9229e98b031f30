/*
 * Point in unzoomed map coordinates, with offset arithmetic and conversion to zoomed coordinates.
 * atVertexPoint places a point vertexDistance times scale away from this one, in the direction
 * given by the vertex id (sin for x, cos for y). For multipliers above 1 it adds an unscaled
 * outward push plus fixed bulge corrections that depend on the vertex.
 */
package xyz.calvevan.compose.ui.hexMap.state

import kotlin.math.cos
import kotlin.math.sin
import xyz.calvevan.util.hex2.HexagonVertex

public data class VirtualMapPosition(
	val x: Float,
	val y: Float,
) {

	public fun minus(x: Float, y: Float): VirtualMapPosition {
		return VirtualMapPosition(x = this.x - x, y = this.y - y)
	}

	public fun plus(x: Float, y: Float): VirtualMapPosition {
		return VirtualMapPosition(x = this.x + x, y = this.y + y)
	}

	/**
	 * Multiplies both axes; for a non-zero zoom, ZoomedVirtualMapPosition.toVirtualMapPosition
	 * reverses it.
	 */
	public fun toZoomedPosition(zoom: Float): ZoomedVirtualMapPosition {
		return ZoomedVirtualMapPosition(
			x = x * zoom,
			y = y * zoom,
		)
	}

	/**
	 * Position of the given hexagon vertex; a [multiplier] above 1 pushes the vertex further out.
	 */
	public fun atVertexPoint(point: HexagonVertex, multiplier: Int = 1, scale: Float = 1F): VirtualMapPosition {
		val vertexDistance = 100F
		val bulgeMultiplier = 10F
		val originX = x
		val originY = y
		// A multiplier of 1 or less adds no push, which leaves the vertex exactly at
		// vertexDistance times scale.
		val offsetX = when {
			multiplier <= 1 -> 0F
			else -> when (point) {
				// Left vertices shift half the bulge leftward and right vertices shift it
				// rightward; e.g. multiplier 2 gives ±5.
				HexagonVertex.TOP_LEFT -> sin((GridHelper.RAD * point.id)).toFloat() * vertexDistance * (multiplier - 1) + (-1 * (bulgeMultiplier * (multiplier - 1)) / 2)
				HexagonVertex.TOP_RIGHT -> sin((GridHelper.RAD * point.id)).toFloat() * vertexDistance * (multiplier - 1) + ((bulgeMultiplier * (multiplier - 1)) / 2)
				HexagonVertex.BOTTOM_RIGHT -> sin((GridHelper.RAD * point.id)).toFloat() * vertexDistance * (multiplier - 1) + ((bulgeMultiplier * (multiplier - 1)) / 2)
				HexagonVertex.BOTTOM_LEFT -> sin((GridHelper.RAD * point.id)).toFloat() * vertexDistance * (multiplier - 1) + (-1 * (bulgeMultiplier * (multiplier - 1)) / 2)
				// TOP and BOTTOM get no horizontal push.
				HexagonVertex.BOTTOM -> 0F
				HexagonVertex.TOP -> 0F
			}

		}
		val offsetY = when {
			multiplier <= 1 -> 0F
			else -> when (point) {
				// Top vertices shift upward and bottom vertices downward; the divisors are 3 for
				// the top corners, 1.5 for TOP and BOTTOM, and 2 for the bottom corners. E.g.
				// multiplier 2 gives -6.67 for TOP.
				HexagonVertex.TOP_LEFT -> cos(GridHelper.RAD * point.id).toFloat() * vertexDistance * (multiplier - 1) + (-1 * (bulgeMultiplier * (multiplier - 1)) / 3)
				HexagonVertex.TOP -> cos(GridHelper.RAD * point.id).toFloat() * vertexDistance * (multiplier - 1) + (-1 * (bulgeMultiplier * (multiplier - 1)) / 1.5F)
				HexagonVertex.TOP_RIGHT -> cos(GridHelper.RAD * point.id).toFloat() * vertexDistance * (multiplier - 1) + (-1 * (bulgeMultiplier * (multiplier - 1)) / 3)
				HexagonVertex.BOTTOM_RIGHT -> cos(GridHelper.RAD * point.id).toFloat() * vertexDistance * (multiplier - 1) + ((bulgeMultiplier * (multiplier - 1)) / 2)
				HexagonVertex.BOTTOM -> cos(GridHelper.RAD * point.id).toFloat() * vertexDistance * (multiplier - 1) + ((bulgeMultiplier * (multiplier - 1)) / 1.5F)
				HexagonVertex.BOTTOM_LEFT -> cos(GridHelper.RAD * point.id).toFloat() * vertexDistance * (multiplier - 1) + ((bulgeMultiplier * (multiplier - 1)) / 2)
			}

		}
		// Only the base distance is multiplied by scale; the push and bulge offsets are not.
		return VirtualMapPosition(
			x = originX + offsetX + vertexDistance * scale * sin((GridHelper.RAD * point.id)).toFloat(),
			y = originY + offsetY + vertexDistance * scale * cos((GridHelper.RAD * point.id)).toFloat(),
		)
	}

}
