/*
 * Which of two positions, TOP or BOTTOM, holds the correct choice.
 */
package xyz.calvevan.ui.reviews

internal enum class BinaryCorrectPosition {
    TOP,
    BOTTOM
}
