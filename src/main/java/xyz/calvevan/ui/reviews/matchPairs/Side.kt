/*
 * Which column of the match-pairs board an item sits in.
 */
package xyz.calvevan.ui.reviews.matchPairs

enum class Side {
  LEFT,
  RIGHT
}
