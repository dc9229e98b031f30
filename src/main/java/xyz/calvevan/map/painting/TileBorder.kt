/*
 * Describes a tile's border: colour, scale, opacity, style and the zoom range where it shows.
 */
package xyz.calvevan.map.painting

import android.util.Range
import androidx.compose.ui.graphics.Color

/**
 * Defaults to full scale and opacity with the thinnest solid style, SOLID_02.
 */
data class TileBorder(
    val colour: Color,
    val scale: Float = 1f,
    val alpha: Float = 1f,
    val style: TileBorderStyle = TileBorderStyle.SOLID_02,
    val zoomLevelVisibility: Range<Int>

)
