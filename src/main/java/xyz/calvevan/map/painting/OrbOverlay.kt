/*
 * Bundles orb rows with pill dimensions, a total height, and pill and circle colours for completed
 * and not-started states.
 */
package xyz.calvevan.map.painting

import android.util.Range
import androidx.compose.ui.graphics.Color
import xyz.calvevan.data.content.MapOrbRow
import xyz.calvevan.data.content.OrbPillDimensions

data class OrbOverlay(
    val totalHeight: Float,
    val dimensions: OrbPillDimensions,
    val rows: List<MapOrbRow>,
    val pillColorCompleted: Color,
    val circleColorCompleted: Color,
    val pillColorNotStarted: Color,
    val circleColorNotStarted: Color,
    val zoomLevelVisibility: Range<Int>
)
