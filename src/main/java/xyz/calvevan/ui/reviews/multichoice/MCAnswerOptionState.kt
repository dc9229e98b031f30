/*
 * Five named display states that a multiple-choice answer option can take.
 */
package xyz.calvevan.ui.reviews.multichoice

enum class MCAnswerOptionState {
    DEFAULT,
    SELECTED_CORRECT,
    SELECTED_INCORRECT,
    NOT_SELECTED_CORRECT,
    NOT_SELECTED_DEFAULT,
}
