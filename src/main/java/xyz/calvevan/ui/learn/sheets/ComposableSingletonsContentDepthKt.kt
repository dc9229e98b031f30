package xyz.calvevan.ui.learn.sheets

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import xyz.calvevan.R

/** Shared composable lambdas for the content depth options. */
object `ComposableSingletons$ContentDepthKt` {
    /**
     * Row content for the easiest depth option. The icon, spacer and text are emitted in order, so
     * the caller must place this lambda in a horizontal layout for the spacer width to separate
     * them.
     */
    internal val lambda_1: @Composable () -> Unit =
        {
            Icon(
                painterResource(R.drawable.ic_contentdepth_simple),
                contentDescription = "paper plane",
                modifier = Modifier.size(
                    dimensionResource(R.dimen.icon_medium)
                )
            )
            Spacer(
                Modifier.width(
                    dimensionResource(R.dimen.standard_padding)
                )
            )
            Text(
                text = stringResource(R.string.learning_session_shelf_content_depth_easy),
                style = MaterialTheme.typography.h5
            )
        }

    /**
     * Row content for the standard depth option. It uses the same medium icon size, padding and h5
     * style as the other two, so the options line up when stacked.
     */
    internal val lambda_2: @Composable () -> Unit =
        {
            Icon(
                painterResource(R.drawable.ic_contentdepth_intermediate),
                contentDescription = "small plane",
                modifier = Modifier.size(
                    dimensionResource(R.dimen.icon_medium)
                )
            )
            Spacer(
                Modifier.width(
                    dimensionResource(R.dimen.standard_padding)
                )
            )
            Text(
                text = stringResource(R.string.learning_session_shelf_content_depth_standard),
                style = MaterialTheme.typography.h5
            )
        }

    /**
     * Row content for the expert depth option. Any change to the icon size or spacing should be
     * made in all three lambdas to keep the labels aligned.
     */
    internal val lambda_3: @Composable () -> Unit =
        {
            Icon(
                painterResource(R.drawable.ic_contentdepth_smartypants),
                contentDescription = "fighter jet",
                modifier = Modifier.size(
                    dimensionResource(R.dimen.icon_medium)
                )
            )
            Spacer(
                Modifier.width(
                    dimensionResource(R.dimen.standard_padding)
                )
            )
            Text(
                text = stringResource(R.string.learning_session_shelf_content_depth_expert),
                style = MaterialTheme.typography.h5
            )
        }
}
