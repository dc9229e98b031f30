/*
 * Turns a map outline's points into a closed drawing path and into map bounds. Both results sort
 * the points by their order field first, so they follow the same sequence.
 */
package xyz.calvevan.repo.model

import androidx.compose.ui.graphics.Path
import java.util.UUID
import xyz.calvevan.compose.ui.hexMap.state.GridHelper
import xyz.calvevan.compose.ui.hexMap.state.GridOffset
import xyz.calvevan.compose.ui.hexMap.state.GridPoint

class GlobalOutline(
    val type: MapOutlineType,
    val id: UUID,
    val points: List<MapOutlinePoint>
) {
    /**
     * Each point becomes a grid offset, vertex and multiplier. A null vertex makes the !! throw.
     */
    private fun gridPoints() = points.sortedBy { it.order }.map {
        GridPoint(
            GridOffset(it.gridX, it.gridY),
            it.vertex!!,
            it.multiplier
        )
    }

    /**
     * Moves to the first point's vertex position, draws straight lines through the rest, then
     * closes back to the start. An empty point list makes first() throw.
     */
    fun toPath(): Path {
        val path = Path()
        val pts = gridPoints()
        val startPt = pts.first()
        val start = GridHelper.virtualMapPosition(startPt.offset)
            .atVertexPoint(startPt.vertex, startPt.multiplier, 1.2f)
        path.moveTo(start.x, start.y)

        pts.drop(1).forEach {
            val p = GridHelper.virtualMapPosition(it.offset).atVertexPoint(it.vertex, it.multiplier, 1.2f)
            path.lineTo(p.x, p.y)
        }
        path.close()
        return path
    }

    fun toBounds() = GridHelper.toVirtualMapBounds(gridPoints().map { it.offset })
}
