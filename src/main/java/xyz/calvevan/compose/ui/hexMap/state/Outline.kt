/*
 * Groups one map outline's path, label, bounds, fill colour and border settings, and builds solid
 * brushes from the two colours.
 */
package xyz.calvevan.compose.ui.hexMap.state

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.SolidColor
import java.util.UUID

data class Outline(
    val id: UUID,
    val label: OutlineLabel,
    val outlinePath: Path,
    val fillColor: Color,
    val lightMode: Boolean,
    val bounds: VirtualMapBounds,
    val border: OutlineBorder,
) {
    /**
     * These body properties are left out of equals and hashCode, and copy rebuilds both brushes
     * from the new colours.
     */
    val borderBrush = SolidColor(border.borderColour)
    val fillBrush: Brush = SolidColor(fillColor)
}
