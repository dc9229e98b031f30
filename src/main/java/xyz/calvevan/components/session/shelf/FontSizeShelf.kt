package xyz.calvevan.components.session.shelf

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.RestartAlt
import androidx.compose.material.icons.filled.TextDecrease
import androidx.compose.material.icons.filled.TextIncrease
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import xyz.calvevan.theme.R

/**
 * Held as a composable lambda value so callers pass it straight into a slot parameter; sized by
 * the shared medium icon dimension to match its two siblings.
 */
val fontDecreaseIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.TextDecrease,
        contentDescription = "decrease",
        modifier = Modifier.size(dimensionResource(R.dimen.icon_medium))
    )
}

/**
 * Same size resource as the decrease and increase icons, so the three stay aligned when shown as a
 * row.
 */
val fontResetIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.RestartAlt,
        contentDescription = "reset",
        modifier = Modifier.size(dimensionResource(R.dimen.icon_medium))
    )
}

val fontIncreaseIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.TextIncrease,
        contentDescription = "increase",
        modifier = Modifier.size(dimensionResource(R.dimen.icon_medium))
    )
}
