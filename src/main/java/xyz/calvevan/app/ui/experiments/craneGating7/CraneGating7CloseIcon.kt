/*
 * Draws the large close drawable as a Material icon at the theme's icon_12 size, with "close" as
 * its accessibility text.
 */
package xyz.calvevan.app.ui.experiments.craneGating7

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.layout.size
import xyz.calvevan.theme.R

@Composable
internal fun CraneGating7CloseIcon() {
    // No tint is passed, so Icon tints the painter with the current LocalContentColor.
    Icon(
        modifier = Modifier.size(dimensionResource(R.dimen.icon_12)),
        painter = painterResource(id = R.drawable.ic_close_large),
        contentDescription = "close",
    )
}
