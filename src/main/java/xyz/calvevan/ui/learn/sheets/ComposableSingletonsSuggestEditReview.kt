/*
 * Provides the placeholder for the review comment field of the suggest edit sheet as a lambda held
 * once on an object.
 */
package xyz.calvevan.ui.learn.sheets

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.res.stringResource
import xyz.calvevan.R
import xyz.calvevan.ui.theme.calvevanColors

/** Shared composable lambdas for the suggest edit review sheet. */
object `ComposableSingletons$SuggestEditReviewKt` {
    /**
     * The theme's onShelfSurface color at 0.7 alpha, set in italics, makes the hint look dimmer
     * than typed text on the shelf surface.
     */
    internal val commentPlaceholder: @Composable () -> Unit =
        {
            Text(
                text = stringResource(R.string.content_shelf_suggest_edit_review_comment_placeholder),
                color = MaterialTheme.calvevanColors.onShelfSurface
                    .copy(alpha = 0.7f),
                fontStyle = FontStyle.Italic
            )
        }
}
