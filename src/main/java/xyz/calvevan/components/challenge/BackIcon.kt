/*
 * Shows the filled Material back-arrow icon, which accessibility services announce as "back".
 */
package xyz.calvevan.components.challenge

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Composable
internal fun BackIcon() {
    // No modifier or tint is given, so the icon uses Icon's default size and the current content
    // color.
    Icon(
        imageVector = Icons.Default.ArrowBack,
        contentDescription = "back",
    )
}
