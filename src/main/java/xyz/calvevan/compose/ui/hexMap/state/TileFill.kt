/*
 * Holds a tile fill scale; it has the same shape as TileBorder but is a separate type.
 */
package xyz.calvevan.compose.ui.hexMap.state

import android.util.Range

data class TileFill(val scale: Float, val zoomLevelVisibility: Range<Int>)
