/*
 * Draws the large close drawable as a Material 3 icon, labelled "close" for accessibility.
 */
package xyz.calvevan.components.screens.preview

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import xyz.calvevan.theme.R

@Composable
fun OrbPreviewCloseIcon() {
    // Size is read from the icon_indicator dimension resource rather than fixed in dp, so it
    // follows that resource's qualifiers.
    Icon(
        painter = painterResource(R.drawable.ic_close_large),
        contentDescription = "close",
        modifier = Modifier.size(dimensionResource(id = R.dimen.icon_indicator))
    )
}
