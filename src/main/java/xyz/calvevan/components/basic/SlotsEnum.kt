package xyz.calvevan.components.basic

/**
 * Private, so it can only be used within this file.
 */
private enum class SlotsEnum {
    Button,
    Text,
    TEXT_FINAL,
}
