/*
 * Shows a title above three tappable rows, one per ContentDepth value (EASY, STANDARD, EXPERT),
 * and reports which one the user taps. The current choice comes from a State the caller owns. A
 * tap only calls update with that row's value, so the highlight moves only when the caller stores
 * the new value. Each row compares the State with its own value to pick a colour, then passes that
 * colour through LocalContentColor to a private composable that draws an icon, a gap and a label.
 */
package xyz.calvevan.ui.learn.sheets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import xyz.calvevan.R
import xyz.calvevan.dto.path.ContentDepth

/**
 * contentDepth is only read here, never written. Reading its value during composition means any
 * change to the State recomposes the sheet and moves the highlight.
 */
@Composable
fun ContentDepthSheet(
    modifier: Modifier = Modifier,
    contentDepth: State<ContentDepth>,
    update: (ContentDepth) -> Unit,
) {

    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This spacer and the ones after the title and at the bottom give the sheet even vertical
        // spacing of medium_padding.
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.medium_padding)))
        Text(
            text = stringResource(id = R.string.learning_session_shelf_content_depth_title),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h6
        )
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.medium_padding)))
        Column(
            horizontalAlignment = Alignment.Start,
        ) {
            // clickable comes before padding, so the tap target and ripple cover the padded area,
            // not just the icon and label.
            Row(modifier = Modifier
                .clickable {
                    update(ContentDepth.EASY)
                }
                .padding(dimensionResource(id = R.dimen.standard_padding)),
                verticalAlignment = Alignment.CenterVertically) {
                // The selected row takes the theme's primary colour. For example, with EASY
                // stored, this row turns primary and the other two keep the inherited colour.
                val color = if (contentDepth.value == ContentDepth.EASY) {
                    MaterialTheme.colors.primary
                } else {
                    // Unselected rows fall back to the surrounding content colour, so they match
                    // nearby text.
                    LocalContentColor.current
                }
                // Icon and Text use LocalContentColor by default, so providing it here tints both
                // without passing a colour into the row composable.
                CompositionLocalProvider(LocalContentColor provides color) {
                    EasyOptionContent()
                }
            }
            // Same structure as the EASY row; only the compared and reported value and the row
            // content differ.
            Row(modifier = Modifier
                .clickable {
                    update(ContentDepth.STANDARD)
                }
                .padding(dimensionResource(id = R.dimen.standard_padding)),
                verticalAlignment = Alignment.CenterVertically) {
                val color = if (contentDepth.value == ContentDepth.STANDARD) {
                    MaterialTheme.colors.primary
                } else {
                    LocalContentColor.current
                }
                CompositionLocalProvider(LocalContentColor provides color) {
                    StandardOptionContent()
                }
            }
            Row(modifier = Modifier
                .clickable {
                    update(ContentDepth.EXPERT)
                }
                .padding(dimensionResource(id = R.dimen.standard_padding)),
                verticalAlignment = Alignment.CenterVertically) {
                val color = if (contentDepth.value == ContentDepth.EXPERT) {
                    MaterialTheme.colors.primary
                } else {
                    LocalContentColor.current
                }
                CompositionLocalProvider(LocalContentColor provides color) {
                    ExpertOptionContent()
                }
            }
        }
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.medium_padding)))
    }

}

/**
 * Row content for EASY: an icon, a standard_padding gap, then the label. It sets no colour of its
 * own, so the LocalContentColor provided by the caller decides the tint.
 */
@Composable
private fun EasyOptionContent() {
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
 * STANDARD version of EasyOptionContent, differing only in drawable, content description and label
 * string.
 */
@Composable
private fun StandardOptionContent() {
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
 * EXPERT version with the same icon, gap and label structure and its own resources.
 */
@Composable
private fun ExpertOptionContent() {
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
