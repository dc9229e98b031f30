/*
 * Pairs a border style and colour with an alpha that defaults to fully opaque.
 */
package xyz.calvevan.map.painting

import android.util.Range
import androidx.compose.ui.graphics.Color

data class OutlineBorder(
    val style: OutlineBorderStyle,
    val colour: Color,
    val alpha: Float = 1f,
    val zoomLevelVisibility: Range<Int>
)
