/*
 * Immutable fill settings: a colour, scale, alpha and fill-percent factors (each defaulting to 1)
 * and an integer zoom range.
 */
package xyz.calvevan.map.painting

import android.util.Range
import androidx.compose.ui.graphics.Color

data class TileFill(val colour: Color, val scale: Float = 1f, val alpha: Float = 1f, val fillPercent: Float = 1f, val zoomLevelVisibility: Range<Int>)
