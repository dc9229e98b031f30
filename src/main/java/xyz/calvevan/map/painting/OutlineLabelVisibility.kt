/*
 * Label display states: default, selected, or another item selected.
 */
package xyz.calvevan.map.painting

enum class OutlineLabelVisibility {
    DEFAULT,
    SELECTED,
    OTHER_SELECTED
}
