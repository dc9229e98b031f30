/*
 * Draws the face of a plus button: a rounded primary-colored backdrop with the supplied vector
 * icon tinted onPrimary on top, so the icon contrasts with the fill.
 */
package xyz.calvevan.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/**
 * The operator invoke lets an instance be called as composable content, so the vector is fixed
 * once at construction and reused on every call.
 */
internal class AdjustSettingPlusIcon(
    private val iconPlus: ImageVector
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

        // The backdrop stays inset 5 dp from each parent edge because padding is applied before
        // background, and the Icon is left at its default size.
        Icon(
            imageVector = iconPlus,
            contentDescription = "plus",
             tint = MaterialTheme.colors.onPrimary)
    }
}
