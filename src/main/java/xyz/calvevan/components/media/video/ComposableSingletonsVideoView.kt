/*
 * Icon contents for the video player's rewind, play and forward buttons. Each draws a drawable
 * with a string resource as its description and fills the bounds the button gives it.
 */
package xyz.calvevan.components.media.video

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import xyz.calvevan.compose_components.R

/**
 * Holds the rewind, play and forward icon lambdas as shared constants, so each one is built once
 * instead of being recreated for every use.
 */
@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsVideoView {
    /**
     * painterResource and stringResource are resolved each time the lambda is composed, so the
     * icon and its description follow the current resources and language.
     */
    val rewindIcon: @Composable () -> Unit =
        @Composable {
            // Fills whatever size the calling button gives it, so the icon's size is set by the
            // caller.
            Icon(
                painter = painterResource(id = R.drawable.ic_player_rwd15),
                contentDescription = stringResource(id = R.string.action_rewind),
                modifier = Modifier.fillMaxSize(),
            )
        }

    val playIcon: @Composable () -> Unit =
        @Composable {
            // Fills the button's bounds just as the rewind icon does.
            Icon(
                painter = painterResource(id = R.drawable.ic_player_play),
                contentDescription = stringResource(id = R.string.action_play),
                modifier = Modifier.fillMaxSize(),
            )
        }

    val forwardIcon: @Composable () -> Unit =
        @Composable {
            // Uses the same forward-15 drawable and action_forward text as the audio player's
            // forward icon.
            Icon(
                painter = painterResource(id = R.drawable.ic_player_fwd15),
                contentDescription = stringResource(id = R.string.action_forward),
                modifier = Modifier.fillMaxSize(),
            )
        }
}
