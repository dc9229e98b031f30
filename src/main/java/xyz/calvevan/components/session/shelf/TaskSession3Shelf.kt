package xyz.calvevan.components.session.shelf

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.dimensionResource
import xyz.calvevan.theme.R

/**
 * Tint reads the ambient content color, so the icon takes the color of its enclosing surface; the
 * content description is read by screen readers.
 */
val taskSessionCloseIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_close_large),
        contentDescription = "close shelf",
        modifier = Modifier.size(dimensionResource(R.dimen.icon_indicator)),
        tint = LocalContentColor.current,
    )
}
