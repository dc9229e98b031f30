/*
 * Two positions, top or bottom, for placing the correct option.
 */
package xyz.calvevan.components.reviews

enum class BinaryCorrectPosition {
    TOP,
    BOTTOM
}
