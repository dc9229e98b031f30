/*
 * Top or bottom target, plus DEFAULT as a third value.
 */
package xyz.calvevan.components.reviews

enum class BinaryTargetStateValue {
    DEFAULT,
    TOP,
    BOTTOM
}
