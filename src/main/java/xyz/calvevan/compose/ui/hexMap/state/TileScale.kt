/*
 * Pairs a Float scale with an Int range of zoom levels.
 */
package xyz.calvevan.compose.ui.hexMap.state

import android.annotation.SuppressLint
import android.util.Range

@SuppressLint("NewApi")
public data class TileScale(val scale: Float, val zoomLevelVisibility: Range<Int>)
