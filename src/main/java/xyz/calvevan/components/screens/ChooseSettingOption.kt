/*
 * Pairs a setting choice's label with its description; data-class equality compares both.
 */
package xyz.calvevan.components.screens

data class ChooseSettingOption(
    val label: String,
    val description: String
)
