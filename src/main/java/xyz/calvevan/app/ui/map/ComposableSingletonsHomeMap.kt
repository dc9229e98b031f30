/*
 * Holds two composable icon lambdas, a magnifier for search and a bell for the feed, both sized to
 * the icon_22 dimension. As object-level vals, each lambda is created once and reused wherever it
 * is passed.
 */
package xyz.calvevan.app.ui.map

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import xyz.calvevan.theme.R

object `ComposableSingletons$HomeMapKt` {
    internal val searchIcon: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ic_c_search), "search", Modifier.size(dimensionResource(R.dimen.icon_22))
        )
    }

    internal val feedIcon: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ic_c_bell), "Feed", Modifier.size(dimensionResource(R.dimen.icon_22))
        )
    }
}
