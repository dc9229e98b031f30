/*
 * Holds what is needed to paint one outlined map region: its path geometry, type, bounds, labels,
 * fills, two border lists, and the zoom range in which it shows.
 */
package xyz.calvevan.map.painting

import android.util.Range
import androidx.compose.ui.graphics.Path
import xyz.calvevan.map.view.VirtualMapBounds
import java.util.UUID

data class MapOutline(
    val id: UUID,
    val outlinePath: Path,              // Geometry
    val type: OutlineType,
    val bounds: VirtualMapBounds,
    val labels: List<OutlineLabel> = emptyList(),
    val fills: List<OutlineFill> = emptyList(),
    val borders: List<OutlineBorder> = emptyList(),
    val selectedBorders: List<OutlineBorder> = emptyList(),
    val zoomLevelVisibility: Range<Int>,
)
