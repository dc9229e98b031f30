package xyz.calvevan.app.ui.cohort

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import xyz.calvevan.components.util.clickableWithoutIndication
import xyz.calvevan.theme.R

// Full-width rounded card that lays out a feed item's content in a padded column.
@Composable
private fun FeedItemBackground(
    color: Color = Color.Transparent,
    onClick: () -> Unit = {},
    content: @Composable ColumnScope.() -> Unit,
) {
    // The click handler sits on the Surface, so the rounded card is tapped as one area with no
    // ripple, and the default empty lambda makes it inert.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .clickableWithoutIndication(onClick = onClick),
        shape = MaterialTheme.shapes.medium,
        color = color,
    ) {
        // The padding goes on the inner Column rather than the Surface, so the background colour
        // still fills the whole rounded shape and the content is the only thing inset.
        Column(
            modifier = Modifier.padding(
                horizontal = dimensionResource(R.dimen.padding_horizontal_16),
                vertical = dimensionResource(R.dimen.padding_vertical_16),
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content = content
        )
    }
}
