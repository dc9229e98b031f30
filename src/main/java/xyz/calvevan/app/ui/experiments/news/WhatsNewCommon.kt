/*
 * Two composables for building sectioned screens: a heading drawn in the theme's h3 style, and a
 * rounded surface card that places caller content in a padded column. The card can show a thin
 * full-width progress bar while loading. Its outer modifier gets extra bottom padding, so
 * consecutive sections stay spaced apart.
 */
package xyz.calvevan.app.ui.experiments.news

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import xyz.calvevan.theme.R
import xyz.calvevan.theme.calvevanTypography

@Composable
fun SectionHeader(
    text: String,
) {
    // Only start and bottom padding are set, so the heading is slightly inset and sits 16 vertical
    // units above the section content that follows.
    Text(
        modifier = Modifier.padding(
            start = dimensionResource(id = R.dimen.padding_horizontal_8),
            bottom = dimensionResource(id = R.dimen.padding_vertical_16),
        ),
        text = text,
        style = MaterialTheme.calvevanTypography.h3,
    )
}

@Composable
fun SectionContent(
    modifier: Modifier = Modifier,
    loading: Boolean = false,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The bottom padding is appended after the caller's modifier, so any size or padding the
    // caller passes applies outside this 24-unit gap.
    Surface(
        modifier = modifier.padding(
            bottom = dimensionResource(id = R.dimen.padding_vertical_24),
        ),
        shape = MaterialTheme.shapes.large,
        color = MaterialTheme.colorScheme.surface,
        contentColor = MaterialTheme.colorScheme.onSurface,
    ) {
        if (loading) {
            // Inside Surface, LocalContentColor resolves to the onSurface content color given
            // above. Surface stacks its children instead of arranging them vertically, so the bar
            // overlaps the top padding of the Column rather than pushing the content down.
            LinearProgressIndicator(
                Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(id = R.dimen.border_thick)),
                color = LocalContentColor.current,
            )
        }
        Column(
            modifier = Modifier.padding(
                horizontal = dimensionResource(id = R.dimen.padding_horizontal_24),
                vertical = dimensionResource(id = R.dimen.padding_vertical_16),
            )
        ) {
            // The content runs in ColumnScope, so callers can use weight and horizontal alignment.
            content()
        }
    }
}
