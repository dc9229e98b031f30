/*
 * Plain value for one multiple-choice option, where selected stays null until set.
 */
package xyz.calvevan.ui.reviews.multichoice

data class MCAnswerOptionData(
    val index: Int,
    val text: String,
    val correct: Boolean,
    val selected: Boolean? = null,
)
