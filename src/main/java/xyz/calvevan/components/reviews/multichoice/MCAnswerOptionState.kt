/*
 * Lists the six display states an answer option can take.
 */
package xyz.calvevan.components.reviews.multichoice

enum class MCAnswerOptionState {
  DEFAULT,
  SELECTED_CORRECT,
  SELECTED_INCORRECT,
  SELECTED_CHANGEABLE,
  NOT_SELECTED_CORRECT,
  NOT_SELECTED_DEFAULT
}
