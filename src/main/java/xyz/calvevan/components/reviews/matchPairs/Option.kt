/*
 * A single text option, identified by its index on one side.
 */
package xyz.calvevan.components.reviews.matchPairs

data class Option(
  val index: Int,
  val text: String,
  val side: Side,
)
