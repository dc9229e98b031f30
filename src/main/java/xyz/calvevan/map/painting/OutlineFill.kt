/*
 * Describes how an outline is filled and at which zoom levels it shows.
 */
package xyz.calvevan.map.painting

import android.util.Range
import androidx.compose.ui.graphics.Color

/**
 * By default fillColour ignores its Int argument and returns colour.
 */
data class OutlineFill(
        private val colour: Color,
        val alpha: Float = 1f,
        val blurColor: Color?,
        val zoomLevelVisibility: Range<Int>,
        val fillColour: (Int) -> Color = { colour }
)
