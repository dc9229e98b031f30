/*
 * Draws the large close drawable at the icon_17 size, for use inside the task bar.
 */
package xyz.calvevan.components.taskbar

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import xyz.calvevan.theme.R

/**
 * Close icon whose tint follows the surrounding content colour, so it adapts to whatever container
 * hosts it.
 */
@Composable
internal fun TaskBar4CloseIcon() {
    // The content description is a fixed English string, so screen readers announce "close" the
    // same way in every locale.
    Icon(
        painter = painterResource(id = R.drawable.ic_close_large),
        contentDescription = "close",
        modifier = Modifier.size(dimensionResource(id = R.dimen.icon_17)),
        tint = LocalContentColor.current,
    )
}
