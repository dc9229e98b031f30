/*
 * Names the four states a recall box can be in.
 */
package xyz.calvevan.ui.reviews.matchPairs

enum class RecallBoxState {
  HIDDEN,
  REVEALED,
  DEFAULT,
  DEFAULT_OTHER_REVEALED
}
