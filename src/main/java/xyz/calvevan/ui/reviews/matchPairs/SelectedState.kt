/*
 * Per-item marks that MatchPairState.select moves items between.
 */
package xyz.calvevan.ui.reviews.matchPairs

enum class SelectedState {
  SELECTED,
  MATCHED,
  MATCHED_PREVIOUSLY,
  WRONG,
  DEFAULT
}
