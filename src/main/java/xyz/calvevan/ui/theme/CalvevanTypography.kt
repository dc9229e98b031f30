/*
 * Pairs a Material Typography with eight extra named text styles, all required because none has a
 * default.
 */
package xyz.calvevan.ui.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle

data class CalvevanTypography(
    val material: Typography,
    val sectionBody: TextStyle,
    val h2Bold: TextStyle,
    val h3Bold: TextStyle,
    val h4Normal: TextStyle,
    val h5Bold: TextStyle,
    val body1Bold: TextStyle,
    val h6Normal: TextStyle,
    val chipText: TextStyle,
)
