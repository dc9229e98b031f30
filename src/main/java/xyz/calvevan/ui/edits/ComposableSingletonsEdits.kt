/*
 * Holds one composable lambda that shows the edits-not-published hint string in body1 typography,
 * padded horizontally by the standard dimension and vertically by the small one.
 */
package xyz.calvevan.ui.edits

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import xyz.calvevan.R

object ComposableSingletonsEdits {
    /**
     * A var, so it can be reassigned; both paddings and the string are read from resources when it
     * is composed.
     */
    internal var notPublishedHint: @Composable () -> Unit = {
        val str = stringResource(R.string.edits_not_published_hint)
        val style = MaterialTheme.typography.body1
        val innerPadding = dimensionResource(R.dimen.small_padding)
        val outerPadding = dimensionResource(R.dimen.standard_padding)
        Text(
            text = str,
            modifier = Modifier.padding(horizontal = outerPadding, vertical = innerPadding),
            style = style,
        )
    }
}
