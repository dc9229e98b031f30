/*
 * Holds one shared composable lambda that draws the large close icon, sized from a theme
 * dimension, for reuse wherever it is needed.
 */
package xyz.calvevan.app.ui.experiments.koins

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import xyz.calvevan.theme.R

@Suppress("TestFunctionName")
object ComposableSingletonsKoinBalance {
    @JvmField
    val closeIcon: @Composable (() -> Unit) = @Composable {
        @Suppress("ktlint:standard:function-naming")
        Icon(
            painter = painterResource(R.drawable.ic_close_large),
            contentDescription = "close",
            modifier = Modifier.size(dimensionResource(R.dimen.icon_17)),
        )
    }
}
