/*
 * Converts grid offsets to unscaled virtual map positions and back, and screen points to virtual
 * positions, for a hex layout where rows with an odd index are shifted by half a column.
 */
package xyz.calvevan.compose.ui.hexMap.state

import androidx.compose.ui.geometry.Size
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

import xyz.calvevan.util.hex2.HexagonVertex

object GridHelper {
  const val HEX_RADIUS: Float = 100F
  const val TILE_SPACING: Float = 10F
  /**
   * Sixty degrees, in radians.
   */
  private const val INTERIOR_ANGLE = Math.PI / 180 * 60
  val RAD: Float = (INTERIOR_ANGLE).toFloat()
  val HEX_SIZE: Size = Size(HEX_RADIUS * 2, HEX_RADIUS * 2)

  /**
   * With radius 100 and spacing 10: 2·100·sin60 + 10 ≈ 183.2 between column centres.
   */
  val HEX_CENTER_TO_CENTER_X: Float = HEX_RADIUS * sin(RAD) * 2 + TILE_SPACING
  /**
   * 100 + 100·cos60 + 10 = 160 between row centres.
   */
  private val HEX_CENTER_TO_CENTER_Y: Float = (HEX_RADIUS + HEX_RADIUS * cos(RAD) + TILE_SPACING)

  fun virtualMapPosition(gridOffset: GridOffset): VirtualMapPosition {
    // Offset (2, 3) gives x = 2·183.2 + 91.6 = 458.0 and y = 3·160 = 480. For a negative odd y,
    // the remainder is −1, so the row shifts left.
    val xOffset = (gridOffset.y % 2) * HEX_CENTER_TO_CENTER_X / 2
    return VirtualMapPosition(
        gridOffset.x * HEX_CENTER_TO_CENTER_X + xOffset,
        gridOffset.y * HEX_CENTER_TO_CENTER_Y,
    )
  }

  fun virtualMapPosition(
      screenX: Float,
      screenY: Float,
      mapState: MapPosition,
  ): VirtualMapPosition {
    // Removes the screen offset first, then converts using the current zoom.
    return zoomedMapPosition(screenX, screenY, mapState)
        .toVirtualMapPosition(mapState.zoom)
  }

  /**
   * Screen coordinates shifted by the map's screen offset, still at the current zoom.
   */
  fun zoomedMapPosition(
      screenX: Float,
      screenY: Float,
      mapState: MapPosition,
  ): ZoomedVirtualMapPosition {
    return ZoomedVirtualMapPosition(
        screenX - mapState.screenOffsetX,
        screenY - mapState.screenOffsetY,
    )
  }

  fun gridOffset(virtualMapPosition: VirtualMapPosition): GridOffset {
    // The row is rounded first because its parity decides the half-column shift to remove from x.
    // For example, (458, 480) gives row 3, then (458 − 91.6) / 183.2 = 2, so the result is (2, 3).
    val rowIndexY = (virtualMapPosition.y / HEX_CENTER_TO_CENTER_Y).roundToInt()
    return GridOffset(
        ((virtualMapPosition.x - rowIndexY % 2 * HEX_CENTER_TO_CENTER_X / 2) /
                HEX_CENTER_TO_CENTER_X)
            .roundToInt(),
        rowIndexY,
    )
  }

  fun toVirtualMapBounds(positions: List<GridOffset>): VirtualMapBounds {
    // The starting values are meant to be replaced by the first extension; an empty list returns
    // them unchanged.
    var bounds =
        VirtualMapBounds(
            offsetX = Float.MAX_VALUE,
            offsetY = Float.MAX_VALUE,
          endX = Float.MIN_VALUE,
        endY = Float.MIN_VALUE,
      )

    positions
        .map(::virtualMapPosition)
        .forEach { position ->
          val topLeft = position.atVertexPoint(HexagonVertex.TOP_LEFT)
          val bottomRight = position.atVertexPoint(HexagonVertex.BOTTOM_RIGHT)

          bounds = bounds
              .extended(topLeft)
              .extended(bottomRight)
        }
    return bounds
  }
}
