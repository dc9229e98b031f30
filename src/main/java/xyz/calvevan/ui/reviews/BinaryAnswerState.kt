/*
 * Three answer states for the binary review: DEFAULT, CORRECT, WRONG.
 */
package xyz.calvevan.ui.reviews

internal enum class BinaryAnswerState {
    DEFAULT,
    CORRECT,
    WRONG
}
