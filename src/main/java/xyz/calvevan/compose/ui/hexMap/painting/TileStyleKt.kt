@file:JvmName("TileStyleKt")

package xyz.calvevan.compose.ui.hexMap.painting

import androidx.annotation.DrawableRes
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource

/**
 * Theme colours and painters are read on each call, but remember has no keys, so the style keeps
 * the first values even when the theme or ids change.
 */
@Composable
fun rememberTileStyle(@DrawableRes painterId: Int, @DrawableRes secondPainterId: Int): TileStyle {
    val background = MaterialTheme.colors.background
    val primary = MaterialTheme.colors.primary
    val painter = painterResource(id = painterId)
    val secondPainter = painterResource(id = secondPainterId)
    return remember {
        TileStyleStandard(
            painter,
            secondPainter,
            SolidColor(background),
            SolidColor(primary)
        )
    }
}
