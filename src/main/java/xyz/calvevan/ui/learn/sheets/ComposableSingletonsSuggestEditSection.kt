/*
 * Provides the placeholder for the section comment field of the suggest edit sheet, built once and
 * reused.
 */
package xyz.calvevan.ui.learn.sheets

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.res.stringResource
import xyz.calvevan.R
import xyz.calvevan.ui.theme.calvevanColors

/** Shared composable lambdas for the suggest edit section sheet. */
object `ComposableSingletons$SuggestEditSectionKt` {
    /**
     * Same styling as the review placeholder, onShelfSurface at 0.7 alpha in italics, but with the
     * section-specific string, so a style change must be made in both places.
     */
    internal val commentPlaceholder: @Composable () -> Unit =
        {
            Text(
                text = stringResource(R.string.content_shelf_suggest_edit_section_comment_placeholder),
                color = MaterialTheme.calvevanColors.onShelfSurface
                    .copy(alpha = 0.7f),
                fontStyle = FontStyle.Italic
            )
        }
}
