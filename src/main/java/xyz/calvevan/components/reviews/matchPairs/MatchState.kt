/*
 * States of a match cell; only DEFAULT, SELECTED and MATCHED are clickable.
 */
package xyz.calvevan.components.reviews.matchPairs

enum class MatchState(val clickable: Boolean) {
  DEFAULT(true),
  SELECTED(true),
  MATCHED(true),
  CORRECT(false),
  INCORRECT(false),
  EXAMPLE(false),
  SHOW_CORRECT(false)
}
