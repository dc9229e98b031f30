/*
 * Draws nothing, but takes up all the width and height its parent's constraints allow.
 */
package xyz.calvevan.components.challenge

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun LeaderboardSpacer() {
    Spacer(
        modifier = Modifier.fillMaxSize(),
    )
}
