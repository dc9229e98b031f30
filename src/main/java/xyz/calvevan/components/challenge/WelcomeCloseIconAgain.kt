/*
 * Shows the filled close icon, announced as "close" and tinted with the content color supplied by
 * the enclosing composition.
 */
package xyz.calvevan.components.challenge

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable

@Composable
internal fun WelcomeCloseIconAgain() {
    // Reading LocalContentColor makes the icon take the color that surrounding components such as
    // buttons or surfaces provide.
    Icon(
        imageVector = Icons.Filled.Close,
        contentDescription = "close",
        tint = LocalContentColor.current,
    )
}
