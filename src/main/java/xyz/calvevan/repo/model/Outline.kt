/*
 * Builds a closed hex-map outline from stored outline points. from turns each OutlinePointEntity
 * into a GridPoint and computes virtual map bounds from their offsets. toPath places each point at
 * a vertex of its grid cell, scaled by 1.2, and links these positions into a closed Compose Path.
 * Check isValid before calling toPath, because toPath calls first() and throws on an empty list.
 */
package xyz.calvevan.repo.model

import androidx.compose.ui.graphics.Path
import xyz.calvevan.compose.ui.hexMap.state.GridHelper
import xyz.calvevan.compose.ui.hexMap.state.GridOffset
import xyz.calvevan.compose.ui.hexMap.state.GridPoint
import xyz.calvevan.compose.ui.hexMap.state.VirtualMapBounds

data class Outline(
    val points: List<GridPoint>,
    val mapBounds: VirtualMapBounds,
) {
    companion object {
        fun from(outline: List<OutlinePointEntity>): Outline {
            val gridPoints = outline.map {
                GridPoint(
                    offset = GridOffset(
                        x = it.gridX,
                        y = it.gridY
                    ),
                    vertex = it.vertex,
                    multiplier = it.multiplier
                )
            }
            // The bounds come only from the grid offsets, so the vertex and multiplier of each
            // point do not affect them.
            val bounds = GridHelper.toVirtualMapBounds(gridPoints.map { it.offset })

            return Outline(
                points = gridPoints,
                mapBounds = bounds
            )
        }
    }

    fun isValid() = points.isNotEmpty()

    fun toPath(): Path {
        val firstPointVirtualPosition = points.first().let {
            GridHelper.virtualMapPosition(it.offset)
                .atVertexPoint(
                    point = it.vertex,
                    multiplier = it.multiplier,
                    scale = 1.2f
                )
        }
        val outlinePath = Path().apply {
            moveTo(
                x = firstPointVirtualPosition.x,
                y = firstPointVirtualPosition.y
            )
        }

        // The loop includes the first point again, so its first lineTo adds a zero-length segment
        // at the start position.
        points.forEach {
            val vp = GridHelper.virtualMapPosition(it.offset)
                .atVertexPoint(
                    point = it.vertex,
                    multiplier = it.multiplier,
                    scale = 1.2f
                )
            outlinePath.lineTo(
                x = vp.x,
                y = vp.y
            )
        }

        // Closing adds the segment from the last point back to the first.
        outlinePath.close()

        return outlinePath
    }
}
