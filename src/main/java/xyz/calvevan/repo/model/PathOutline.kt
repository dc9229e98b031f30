/*
 * Turns an outline's stored points, ordered by their order field, into grid points that feed
 * either a closed Compose Path for drawing or the virtual-map bounds of their cells.
 */
package xyz.calvevan.repo.model

import androidx.compose.ui.graphics.Path
import java.util.UUID
import xyz.calvevan.compose.ui.hexMap.state.GridHelper
import xyz.calvevan.compose.ui.hexMap.state.GridOffset
import xyz.calvevan.compose.ui.hexMap.state.GridPoint
import xyz.calvevan.compose.ui.hexMap.state.VirtualMapBounds

class PathOutline(
    val type: MapOutlineType,
    val id: UUID,
    val points: List<MapOutlinePoint>,
    val color: String,
    val title: String,
    val enrolled: Boolean,
) {
    /**
     * Drawing follows the order field, not list order; a null vertex throws here.
     */
    private fun gridPoints() = points
        .sortedBy { it.order }
        .map { point ->
            GridPoint(GridOffset(point.gridX, point.gridY), point.vertex!!, point.multiplier)
        }

    fun toPath(): Path {
        val path = Path()
        val pathPoints = gridPoints()
        // Throws on empty points, since first() needs one.
        val startingPoint = pathPoints.first()
        val startingMapPoint = GridHelper.virtualMapPosition(startingPoint.offset)
            .atVertexPoint(startingPoint.vertex, startingPoint.multiplier, 1.2f)

        path.moveTo(startingMapPoint.x, startingMapPoint.y)

        pathPoints.forEach { point ->
            val pointLocation = GridHelper.virtualMapPosition(point.offset)
                .atVertexPoint(point.vertex, point.multiplier, 1.2f)
            path.lineTo(pointLocation.x, pointLocation.y)
        }
        // Joins the last point back to the start.
        path.close()
        return path
    }

    fun toBounds(): VirtualMapBounds {
        val gridPoints = gridPoints()
        // Bounds use only cell offsets, ignoring vertex and multiplier.
        return GridHelper.toVirtualMapBounds(positions = gridPoints.map(GridPoint::offset))
    }
}
