/*
 * Two-value enum that names a layout direction, vertical or horizontal.
 */
package xyz.calvevan.components.basic

enum class Orientation {
    VERTICAL, HORIZONTAL
}
