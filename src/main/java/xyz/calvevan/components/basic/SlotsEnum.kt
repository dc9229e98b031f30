/*
 * Declares an internal enum of three slot constants, visible only within this module.
 */
package xyz.calvevan.components.basic

internal enum class SlotsEnum {
    Button,
    Text,
    TEXT_FINAL,
}
