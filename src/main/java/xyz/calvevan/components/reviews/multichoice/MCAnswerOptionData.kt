/*
 * An answer option with a correctness flag and a nullable selected flag.
 */
package xyz.calvevan.components.reviews.multichoice

data class MCAnswerOptionData(
  val index: Int,
  val text: String,
  val correct: Boolean,
  val selected: Boolean? = null
)
