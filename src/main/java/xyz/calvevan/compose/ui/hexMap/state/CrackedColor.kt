/*
 * Data holder that pairs a Color with an integer Range; its constructor is private.
 */
package xyz.calvevan.compose.ui.hexMap.state

import android.util.Range

import androidx.compose.ui.graphics.Color

data class CrackedColor private constructor(val color: Color, val zoomLevelVisibility: Range<Int>)
