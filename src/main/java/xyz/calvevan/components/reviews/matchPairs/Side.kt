/*
 * Names the two columns an option can belong to.
 */
package xyz.calvevan.components.reviews.matchPairs

enum class Side {
  LEFT,
  RIGHT
}
