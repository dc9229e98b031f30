/*
 * Draws a trash button face from a drawable resource: a rounded primary-colored backdrop, then the
 * icon tinted onPrimary and sized from a dimension resource. Both values come from resources, so
 * they are looked up during composition.
 */
package xyz.calvevan.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import xyz.calvevan.R

/**
 * icon is a drawable resource id, not a vector, so painterResource loads it on each composition.
 */
internal class ButtonSettingTrashIcon(
    private val icon: Int
) {
    @Composable
    operator fun invoke() {
        // Rounded primary-colored background behind the icon
        Spacer(modifier = Modifier
            .fillMaxSize()
            .padding(5.dp)
            .background(
                color = MaterialTheme.colors.primary,
                shape = MaterialTheme.shapes.large
            )
        )
        // Unlike the plus and minus faces, this icon is given an explicit size from the icon_small
        // dimension, while the backdrop still fills the parent less 5 dp.
        Icon(
            painter = painterResource(icon),
            modifier = Modifier.size(dimensionResource(R.dimen.icon_small)),
            contentDescription = "trash",
            tint = MaterialTheme.colors.onPrimary
        )
    }
}
