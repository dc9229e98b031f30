package xyz.calvevan.compose.ui.hexMap.state

import android.util.Range
import androidx.compose.ui.graphics.Color

/**
 * Holds the label text, background colour and size, with an integer zoom-level visibility range.
 */
data class OutlineLabel(
    val text: String,
    val backgroundColor: Color,
    val size: OutlineLabelSize,
    val zoomLevelVisibility: Range<Int>,
)
