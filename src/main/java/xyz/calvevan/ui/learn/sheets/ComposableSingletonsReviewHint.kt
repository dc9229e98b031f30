/*
 * Supplies one reusable spacer for the review hint. It adds vertical space equal to the
 * medium_padding dimension and has no width of its own, so it only separates stacked content.
 */
package xyz.calvevan.ui.learn.sheets

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import xyz.calvevan.R

/** Shared composable lambdas for the review hint. */
object `ComposableSingletons$ReviewHintKt` {
    internal val mediumSpacer: @Composable () -> Unit =
        {
            Spacer(
                Modifier.height(
                    dimensionResource(R.dimen.medium_padding)
                )
            )
        }
}
