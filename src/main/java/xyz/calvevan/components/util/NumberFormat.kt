/*
 * Composable helpers that cache formatted numbers with remember and recompute only when the value
 * changes.
 */
package xyz.calvevan.components.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.text.AnnotatedString

/**
 * Multiplies by 100 and truncates toward zero, so 0.456 gives "45%" and 0.999 gives "99%".
 */
@Composable
public fun rememberFullPercent(
    value: Float,
): String = remember(value) {
    "${(value * 100).toInt()}%"
}

@Composable
public fun rememberSingleDigit(
    value: Float?,
    or: String,
): String = remember(value) {
    value?.let { NumberFormats.singleDigit.format(it) } ?: or
}

@Composable
public fun rememberFullPercentAnnotated(
    value: Float,
): AnnotatedString = remember(value) {
    AnnotatedString(text = "${(value * 100).toInt()}%")
}
