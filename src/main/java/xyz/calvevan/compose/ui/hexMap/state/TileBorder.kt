/*
 * Holds a tile border scale paired with an integer zoom-level visibility range.
 */
package xyz.calvevan.compose.ui.hexMap.state

import android.util.Range

data class TileBorder(val scale: Float, val zoomLevelVisibility: Range<Int>)
