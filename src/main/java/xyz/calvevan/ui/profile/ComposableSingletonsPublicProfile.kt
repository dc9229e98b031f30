/*
 * Holds the public profile icon lambdas: a report flag from a drawable resource, a close icon and
 * a back arrow. The report and close icons share the icon_small dimension so they render at one
 * size, while the back arrow keeps Icon's default sizing.
 */
package xyz.calvevan.ui.profile

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import xyz.calvevan.R

object ComposableSingletonsPublicProfile {
    internal val reportUserIcon: @Composable () -> Unit = {
        Icon(
            painterResource(id = R.drawable.ic_flag),
            "report user",
            modifier = Modifier.size(dimensionResource(R.dimen.icon_small))
        )
    }
    internal val closeIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Close, "close icon",
            modifier = Modifier.size(dimensionResource(R.dimen.icon_small))
        )
    }
    internal val backIcon: @Composable () -> Unit = {
        Icon(Icons.Default.ArrowBack, "back")
    }
}
