/*
 * Holds reusable composable lambdas for the learning bottom bars: a label-plus-arrow row for a
 * next button and five player-style icons. Each one is a val on an object, so the same lambda
 * instance is reused on every recomposition rather than built per call. Callers pass them into
 * content slots.
 */
package xyz.calvevan.ui.learn.sheets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowForward
import androidx.compose.material.icons.outlined.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import xyz.calvevan.R

/** Shared composable lambdas used by the learning session bottom bars. */
object `ComposableSingletons$BottomBarsKt` {
    /**
     * Runs in a RowScope, so it must sit inside a Row-based container such as a button. The label
     * comes first, then the arrow, set apart by small_padding as start padding. The tint reads
     * LocalContentColor at composition, so it follows the enclosing button's content color.
     */
    internal val nextButtonContent: @Composable RowScope.() -> Unit =
        {
            Text(
                text = stringResource(R.string.btn_next),
                style = MaterialTheme.typography.body1
            )
            Icon(
                Icons.Outlined.ArrowForward,
                modifier = Modifier.padding(
                    start = dimensionResource(R.dimen.small_padding)
                ),
                contentDescription = stringResource(R.string.learn_session_text_previous_button),
                tint = LocalContentColor.current
            )
        }

    internal val previousIcon: @Composable () -> Unit =
        {
            Icon(
                painterResource(R.drawable.ic_player_previous),
                modifier = Modifier.fillMaxSize(),
                contentDescription = stringResource(R.string.action_pause)
            )
        }

    /**
     * fillMaxSize makes the slot the caller provides, such as an IconButton's bounds, decide the
     * icon's size.
     */
    internal val rewindIcon: @Composable () -> Unit =
        {
            Icon(
                painterResource(R.drawable.ic_player_rwd15),
                modifier = Modifier.fillMaxSize(),
                contentDescription = stringResource(R.string.action_rewind)
            )
        }

    internal val forwardIcon: @Composable () -> Unit =
        {
            Icon(
                painterResource(R.drawable.ic_player_fwd15),
                modifier = Modifier.fillMaxSize(),
                contentDescription = stringResource(R.string.action_forward)
            )
        }

    internal val nextIcon: @Composable () -> Unit =
        {
            Icon(
                painterResource(R.drawable.ic_player_next),
                modifier = Modifier.fillMaxSize(),
                contentDescription = stringResource(R.string.action_pause)
            )
        }

    /**
     * The description is a fixed literal rather than a string resource, so it is the same in every
     * locale.
     */
    internal val closeIcon: @Composable () -> Unit =
        {
            Icon(
                Icons.Outlined.Close,
                modifier = Modifier.fillMaxSize(),
                contentDescription = "cross"
            )
        }
}
