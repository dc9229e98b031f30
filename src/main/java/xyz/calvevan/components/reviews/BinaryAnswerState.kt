/*
 * Three-valued state for a two-option answer: DEFAULT, correct or wrong.
 */
package xyz.calvevan.components.reviews

enum class BinaryAnswerState {
    DEFAULT,
    CORRECT,
    WRONG
}
