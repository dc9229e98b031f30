/*
 * Three target values for the binary review: DEFAULT, TOP and BOTTOM.
 */
package xyz.calvevan.ui.reviews

enum class BinaryTargetStateValue {
    DEFAULT,
    TOP,
    BOTTOM
}
