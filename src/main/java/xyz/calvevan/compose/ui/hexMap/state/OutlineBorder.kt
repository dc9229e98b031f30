/*
 * Describes an outline border: its style and colour, optional zoom ranges for the border and the
 * fill, and a fill brush transform.
 */
package xyz.calvevan.compose.ui.hexMap.state

import android.util.Range
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

data class OutlineBorder(
    val style: OutlineBorderStyle,
    val borderColour: Color,
    val zoomLevelVisibilityBorder: Range<Int>?,
    val zoomLevelVisibilityFill: Range<Int>?,
    val fillTreatment: (Brush, Int) -> Brush = { brush, _ -> brush },
)
