/*
 * Draws the top bar of a learning session: a close button, a task progress bar and an audio
 * toggle. Every part reads the same State<SessionState>, so reading state.value during composition
 * makes the row recompose whenever the session changes. Clicks go back to the caller through
 * closeSession and toggleAudio, and the header keeps no state of its own.
 */
package xyz.calvevan.ui.learn.v3.learning

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import xyz.calvevan.R
import xyz.calvevan.ui.common.CalvevanIconButton
import xyz.calvevan.ui.learn.progress.TaskBar
import xyz.calvevan.ui.learn.v3.SessionState
import xyz.calvevan.ui.theme.calvevanColors
import xyz.calvevan.util.haptics.CalvevanHapticFeedbackType
import xyz.calvevan.util.haptics.LocalCalvevanHaptics

@Composable
fun LearnViewHeader(modifier: Modifier = Modifier, state: State<SessionState>, toggleAudio: () -> Unit, closeSession: () -> Unit) {

    // The haptics object is read here in composable scope because the onClick lambda below is not
    // composable and cannot read a composition local itself.
    val haptics = LocalCalvevanHaptics.current

    // The status bar inset is applied before the horizontal and bottom padding, so the row sits
    // below the system bar.
    Row(
        modifier
            .statusBarsPadding()
            .padding(horizontal = dimensionResource(R.dimen.standard_padding))
            .padding(bottom = dimensionResource(R.dimen.small_padding)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Shows a close icon; the button closes the session
        IconButton(onClick = closeSession) {
            Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = "close",
                tint = MaterialTheme.colors.onBackground
            )
        }

        // weight(1f) gives the task bar all width left between the two buttons; it is fed the
        // unfinished items against the full item list.
        TaskBar(
            Modifier.weight(1f),
            currentItems = state.value.unfinishedItems(),
            allItems = state.value.items
        )

        // The audio button fades in and out as the current item gains or loses audio.
        AnimatedVisibility(
            visible = state.value.currentHasAudio(),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // enabled uses the same check as visibility, so the button ignores taps while it fades
            // out; the confirm haptic fires before toggleAudio runs.
            CalvevanIconButton(
                onClick = {
                    haptics.performHapticFeedback(CalvevanHapticFeedbackType.Confirm)
                    toggleAudio()
                },
                enabled = state.value.currentHasAudio(),
                backgroundColor = MaterialTheme.calvevanColors.alternativeSurface,
            ) {
                // The crossed headphones show while showPlayer is true, and the plain headphones
                // show otherwise.
                if (state.value.showPlayer) {
                    Icon(
                        painter = painterResource(R.drawable.ic_headphones_cross),
                        contentDescription = "headphones disabled",
                        modifier = Modifier.alpha(LocalContentAlpha.current),
                        tint = MaterialTheme.calvevanColors.onAlternativeSurface
                    )
                } else {
                    Icon(
                        painter = painterResource(R.drawable.ic_headphones),
                        contentDescription = "headphones",
                        modifier = Modifier.alpha(LocalContentAlpha.current),
                        tint = MaterialTheme.calvevanColors.onAlternativeSurface
                    )
                }
            }
        }
    }
}
