/*
 * Carries the text, colours, size preset and visibility rules for a label drawn on an outline.
 */
package xyz.calvevan.map.painting

import android.util.Range
import androidx.compose.ui.graphics.Color

/**
 * The visibility set can hold several OutlineLabelVisibility states at once.
 */
data class OutlineLabel(
        val text: String,
        val backgroundColor: Color,
        val borderColor: Color,
        val labelColor: Color,
        val size: OutlineLabelSize,
        val outlineLabelVisibility: Set<OutlineLabelVisibility>,
        val editorsChoice: Boolean,
        val zoomLevelVisibility: Range<Int>
)
