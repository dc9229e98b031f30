/*
 * Holds a pair's dots and color; either side index may be unset.
 */
package xyz.calvevan.components.reviews.matchPairs

import androidx.compose.ui.graphics.Color

data class MatchedPair(
  val dots: Int,
  val color: Color,
  val leftIndex: Int? = null,
  val rightIndex: Int? = null,
  val state: MatchState = MatchState.DEFAULT,
)
