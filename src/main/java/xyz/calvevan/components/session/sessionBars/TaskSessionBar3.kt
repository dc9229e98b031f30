/*
 * Draws the bottom bar of a task session, choosing its content from the view model's current bar
 * type and audio mode. It collects five view-model flows as Compose state, so any change to them
 * recomposes the bar. An animated Box then shows nothing, a navigation-bar spacer, a text bar,
 * audio player controls, a full or read-only review bar, or a collapsed review bar. Every content
 * branch builds the same full-width modifier, padded for the navigation bar and by the theme's
 * horizontal and vertical padding dimensions.
 */
package xyz.calvevan.components.session.sessionBars

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import xyz.calvevan.components.media.audio.CalvevanAudioPlayerControls
import xyz.calvevan.dto2.profile.ThemeMode
import xyz.calvevan.theme.R

@Composable
fun TaskSessionBar3(
    modifier: Modifier = Modifier,
    audioLockedExplanation: () -> Unit,
    viewModel: TaskSessionBar3ViewModel,
) {
    // The device flow starts as null, so the theme falls back to DARK until a device value
    // arrives.
    val device = viewModel.device.collectAsState(initial = null)
    val playBackSpeed = viewModel.playbackSpeed.collectAsState()
    val currentType = viewModel.currentType.collectAsState()
    val audioMode = viewModel.audioMode.collectAsState()
    val audioTrack = viewModel.curAudioTrack.collectAsState()

    // animateContentSize animates the height change when the bar type switches between branches.
    Box(
        modifier = modifier.animateContentSize(),
    ) {
        // EMPTY leaves the Box lambda early, so the Box stays in place with no content.
        if (currentType.value == SessionBarType.EMPTY) {
            return@Box
        }

        if (currentType.value == SessionBarType.SPACER) {
            Spacer(modifier = Modifier.navigationBarsPadding())
        }

        // The TEXT type is split on audioMode, so exactly one of the two TEXT branches renders at
        // a time.
        if (currentType.value == SessionBarType.TEXT && !audioMode.value) {
            val currentModifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(
                    horizontal = dimensionResource(id = R.dimen.padding_horizontal_16),
                    vertical = dimensionResource(id = R.dimen.padding_vertical_16),
                )
            val currentTheme = device.value?.theme ?: ThemeMode.DARK
            TaskSession3BarText(
                modifier = currentModifier,
                viewModel = viewModel,
                themeMode = currentTheme,
                setTheme = viewModel::setTheme,
                audioLockedExplanation = audioLockedExplanation,
            )
        }
        if (currentType.value == SessionBarType.TEXT && audioMode.value) {
            val currentModifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(
                    horizontal = dimensionResource(id = R.dimen.padding_horizontal_16),
                    vertical = dimensionResource(id = R.dimen.padding_vertical_16),
                )

            // Closing turns audio mode off, and the next recomposition swaps these controls for
            // the text bar. The track and speed are passed as State objects rather than their
            // current values.
            CalvevanAudioPlayerControls(
                modifier = currentModifier,
                close = { viewModel.setAudioMode(false) },
                enabled = false,
                track = audioTrack,
                savedPlaybackSpeed = playBackSpeed,
                updatePlaybackSpeed = viewModel::updatePlaybackSpeed,
            )
        }
        // Both review types share one bar, and the edit action shows only for REVIEW.
        if (currentType.value == SessionBarType.REVIEW || currentType.value == SessionBarType.REVIEW_NO_EDIT) {
            val currentModifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(
                    horizontal = dimensionResource(id = R.dimen.padding_horizontal_16),
                    vertical = dimensionResource(id = R.dimen.padding_vertical_16),
                )
            TaskSession3BarReview(
                modifier = currentModifier,
                viewModel = viewModel,
                showEdit = currentType.value == SessionBarType.REVIEW,
            )
        }

        if (currentType.value == SessionBarType.COLLAPSED_REVIEW) {
            val currentModifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(
                    horizontal = dimensionResource(id = R.dimen.padding_horizontal_16),
                    vertical = dimensionResource(id = R.dimen.padding_vertical_16),
                )
            TaskSession3BarCollapsedReview(
                modifier = currentModifier,
                viewModel = viewModel,
            )
        }
    }
}
