/*
 * Draws a round, outlined, clickable map indicator in Compose. The ImageVector and Painter
 * overloads each wrap their graphic in a composable tinted with outlineColor. They then hand it,
 * with their other parameters unchanged, to the slot overload. That overload builds the sized,
 * circle-bordered Box with a ripple and places the content inside the border.
 */
package xyz.calvevan.ui.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun MapIndicatorIcon(
    modifier: Modifier = Modifier,
    iconSize: Dp = 100.dp,
    outlineColor: Color = Color.White,
    outlineWidth: Dp = 3.dp,
    onClick: () -> Unit,
    imageVector: ImageVector
) {
    MapIndicatorIcon(
        modifier = modifier,
        iconSize = iconSize,
        outlineColor = outlineColor,
        outlineWidth = outlineWidth,
        onClick = onClick
    ) {
        // Sized to two thirds of iconSize, so the default 100.dp gives about 66.7.dp and leaves a
        // margin inside the circle.
        Icon(
            imageVector = imageVector,
            contentDescription = "Indicator icon",
            modifier = Modifier
                .size(iconSize/3f*2f)
                .align(Alignment.Center),
            tint = outlineColor
        )
    }
}

@Composable
fun MapIndicatorIcon(
    modifier: Modifier = Modifier,
    iconSize: Dp = 100.dp,
    outlineColor: Color = Color.White,
    outlineWidth: Dp = 3.dp,
    onClick: () -> Unit,
    painter: Painter
) {
    MapIndicatorIcon(
        modifier = modifier,
        iconSize = iconSize,
        outlineColor = outlineColor,
        outlineWidth = outlineWidth,
        onClick = onClick
    ) {
        // Fills the whole padded area of the Box rather than a fraction of iconSize, and
        // ColorFilter.tint recolors the painter's pixels with outlineColor.
        Image(
            painter = painter,
            contentDescription = "Indicator icon",
            modifier = Modifier
                .fillMaxSize()
                .align(Alignment.Center),
            colorFilter = ColorFilter.tint(outlineColor)
        )
    }
}

@Composable
fun MapIndicatorIcon(
    modifier: Modifier = Modifier,
    iconSize: Dp = 100.dp,
    outlineColor: Color = Color.White,
    outlineWidth: Dp = 3.dp,
    onClick: () -> Unit,
    icon: @Composable BoxScope.() -> Unit
) {
    // Remembered so the same interaction source survives recomposition, and clickable uses it to
    // drive the ripple.
    val interactionSource = remember { MutableInteractionSource() }

    // Modifier order matters: size sets the outer bounds, the border is drawn on them, and the
    // click area covers the full circle. Padding by outlineWidth comes last, so content sits
    // inside the stroke: 100.dp with 3.dp leaves 94.dp. The ripple is unbounded with a fixed 24.dp
    // radius, so it does not grow with iconSize.
    Box(
        modifier = modifier
            .size(iconSize)
            .border(
                BorderStroke(outlineWidth, outlineColor),
                CircleShape
            )
            .clickable(
                onClick = onClick,
                interactionSource = interactionSource,
                indication = ripple(
                    bounded = false,
                    radius = 24.dp
                )
            )
            .padding(outlineWidth)
    ) {
        // Runs in BoxScope, which lets the content call align, as both other overloads do.
        icon()
    }
}
