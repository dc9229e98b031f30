/*
 * Holds three composable lambdas for map search: a one-line placeholder text, a close icon and a
 * spacer that ends the result list. As object-level vals, each lambda is created once and reused;
 * typography and colours come from the calvevan theme extensions on MaterialTheme.
 */
package xyz.calvevan.app.ui.map

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import xyz.calvevan.theme.R
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.theme.calvevanTypography
import jallalix.android.util.R as UtilR

object `ComposableSingletons$HomeMapSearchKt` {
    internal val searchPlaceholder: @Composable () -> Unit = {
        Text(
            stringResource(UtilR.string.placeholder_tap_to_start_search),
            color = LocalContentColor.current.copy(alpha = 0.8f),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.calvevanTypography.h4
        )
    }

    internal val closeSearchIcon: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ic_close_large),
            "close search",
            Modifier.size(dimensionResource(R.dimen.icon_17)),
            MaterialTheme.calvevanColorScheme.mapIconContentColor
        )
    }

    /**
     * The LazyItemScope receiver means this can only be passed as item content inside a lazy list.
     */
    internal val resultsEndSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(dimensionResource(R.dimen.padding_vertical_60)))
    }
}
