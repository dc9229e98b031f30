/*
 * Turns an outline's stored points into a closed Compose Path and a bounding box on the virtual
 * map. Both toPath and toBounds go through gridPoints, which sorts the points by order and maps
 * each one to a grid offset, vertex and multiplier.
 */
package xyz.calvevan.repo.model

import androidx.compose.ui.graphics.Path
import java.util.UUID
import xyz.calvevan.compose.ui.hexMap.state.GridHelper
import xyz.calvevan.compose.ui.hexMap.state.GridOffset
import xyz.calvevan.compose.ui.hexMap.state.GridPoint
import xyz.calvevan.compose.ui.hexMap.state.VirtualMapBounds
import xyz.calvevan.compose.ui.hexMap.state.VirtualMapPosition

class ContinentOutline(
  val type: MapOutlineType,
  val id: UUID,
  val points: List<MapOutlinePoint>,
  val color: String,
  val title: String,
) {
  private fun gridPoints(): List<GridPoint> {
    return points.sortedBy { it.order }
      .map { mapOutlinePoint ->
        GridPoint(
          offset = GridOffset(
            x = mapOutlinePoint.gridX,
            y = mapOutlinePoint.gridY,
          ),
          vertex = mapOutlinePoint.vertex!!,
          multiplier = mapOutlinePoint.multiplier,
        )
      }
  }

  fun toPath(): Path {
    val path = Path()
    val gridPoints = gridPoints()

    // Throws NoSuchElementException when points is empty.
    val firstPoint = gridPoints.first()
    val first: VirtualMapPosition = GridHelper.virtualMapPosition(firstPoint.offset)
      .atVertexPoint(firstPoint.vertex, firstPoint.multiplier, 1.2f)
    path.moveTo(first.x, first.y)

    gridPoints.drop(1)
      .forEach { point ->
        val virtualMapPosition: VirtualMapPosition = GridHelper.virtualMapPosition(point.offset)
          .atVertexPoint(point.vertex, point.multiplier, 1.2f)
        path.lineTo(virtualMapPosition.x, virtualMapPosition.y)
      }

    // Closing draws the last edge back to the first point.
    path.close()

    return path
  }

  fun toBounds(): VirtualMapBounds {
    // Bounds come from cell offsets only, not from the vertex positions the path uses.
    return GridHelper.toVirtualMapBounds(gridPoints().map { it.offset })
  }
}
