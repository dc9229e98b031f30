/*
 * Declares the drawing contract for hex tiles and a composable that builds the standard
 * implementation from two drawable resources and the current Material theme colours. Most draw
 * operations come in two forms: one takes explicit brushes and flags, and the other takes a
 * HexTile. Every method draws into a DrawScope it is given.
 */
package xyz.calvevan.compose.ui.hexMap.painting

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import xyz.calvevan.compose.ui.hexMap.state.HexTile
import xyz.calvevan.compose.ui.hexMap.state.OutlineBorderStyle
import androidx.annotation.DrawableRes
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource

interface TileStyle {

    fun drawNotStartedTile(
        drawScope: DrawScope,
        fillBrush: Brush,
        borderBrush: Brush,
        teleport: Boolean,
        lightMode: Boolean,
        scale: Float,
        alpha: Float = 1f,
    )

    fun drawSelectedTileBackground(drawScope: DrawScope, scale: Float)

    /**
     * This variant takes a HexTile instead of separate brushes and flags, and leaves it to the
     * implementation to turn the tile into those values.
     */
    fun drawNotStartedTile(
        drawScope: DrawScope,
        hexTile: HexTile,
        scale: Float = 1f,
        alpha: Float = 1f,
    )

    fun drawSparkle(drawScope: DrawScope, progress: Float)

    fun drawOutline(
        drawScope: DrawScope,
        path: Path,
        alpha: Float = 1f,
        style: OutlineBorderStyle,
        fill: Brush?,
        border: Brush?
    )

    fun drawCompletedTile(
        drawScope: DrawScope,
        fill: Brush,
        crackedBrush: Brush,
        isTeleport: Boolean = false,
        isCracked: Boolean = false,
        crackedRotation: Float = 0f,
        scale: Float = 1f,
        alpha: Float = 1f,
    )

    /**
     * crackedColorOverride has no default value, so callers must always pass it, including when it
     * is null.
     */
    fun drawCompletedTile(
        drawScope: DrawScope,
        hexTile: HexTile,
        scale: Float = 1f,
        alpha: Float = 1f,
        crackedColorOverride: Brush?
    )


    fun drawIslandTile(drawScope: DrawScope, brush: Brush, scale: Float = 1f)

    fun drawPlainTile(drawScope: DrawScope, brush: Brush, scale: Float = 1f)

    fun drawPartlyCompletedTile(
        drawScope: DrawScope,
        fillBackground: Brush,
        fillProgress: Brush,
        crackedColor: Brush,
        isCracked: Boolean,
        progress: Float,
        scale: Float = 1f,
        alpha: Float = 1f,
        crackedRotation: Float = 0f,
    )

    fun drawPartlyCompletedTile(
        drawScope: DrawScope,
        hexTile: HexTile,
        progress: Float,
        scale: Float = 1f,
        alpha: Float = 1f,
        crackedColorOverride: Brush?
    )
}

@Composable
fun rememberTileStyle(@DrawableRes painterId: Int, @DrawableRes secondPainterId: Int): TileStyle {
    // Theme colours and painters are read in the composable body because MaterialTheme.colors and
    // painterResource are composable, while remember's lambda only captures the results.
    val background = MaterialTheme.colors.background
    val primary = MaterialTheme.colors.primary
    val painter = painterResource(id = painterId)
    val secondPainter = painterResource(id = secondPainterId)
    // remember has no keys, so the style is built once from the first painters and colours, and
    // later changes to the theme or to the resource ids do not rebuild it.
    return remember {
        TileStyleStandard(
            painter,
            secondPainter,
            SolidColor(background),
            SolidColor(primary)
        )
    }
}
