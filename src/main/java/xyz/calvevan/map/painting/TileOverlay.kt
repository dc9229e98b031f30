package xyz.calvevan.map.painting

import android.util.Range
import androidx.compose.ui.graphics.Color

// overlay based on an image. Optionally pass a colour to override the colour of the image.
data class TileOverlay(val type: OverlayType, val alpha: Float=1f, val scale: Float=1f, val zoomLevelVisibility: Range<Int>, val colour: Color? = null, val rotation:Float? = null)
