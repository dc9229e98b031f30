/*
 * Draws the vertical axis beside the order list: an optional label above, a line filling the
 * height left over, and an optional label below. The line is centred in the given width, so a slot
 * column of the same width puts its marker on the line.
 */
package xyz.calvevan.components.reviews.order

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import xyz.calvevan.components.basic.rememberScaledFont
import xyz.calvevan.components.util.LocalCalvevanSessionFontScale
import xyz.calvevan.compose_components.R
import xyz.calvevan.theme.calvevanTypography

/**
 * A null label is left out together with its padding, which gives the line that height. Order
 * passes fillMaxHeight, so the axis spans the list area.
 */
@Composable
fun OrderAxis(
    modifier: Modifier,
    width: Dp,
    topText: String?,
    bottomText: String?,
    color: Color = LocalContentColor.current,
    strokeWidth: Dp = dimensionResource(R.dimen.order_review_axis_stroke_width),
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        if (topText != null) {
            Text(
                topText,
                modifier = Modifier.padding(bottom = dimensionResource(xyz.calvevan.theme.R.dimen.padding_vertical_8)),
                style = rememberScaledFont(MaterialTheme.calvevanTypography.p2, LocalCalvevanSessionFontScale.current),
            )
        }
        // weight(1f) gives the line whatever height the labels leave.
        Canvas(
            modifier =
                Modifier
                    .weight(1f)
                    .width(width),
        ) {
            // Runs from top to bottom at half the canvas width; round caps extend half the stroke
            // width past each end.
            drawLine(
                color = color,
                start = Offset(size.width / 2, 0f),
                end = Offset(size.width / 2, size.height),
                strokeWidth = strokeWidth.toPx(),
                cap = StrokeCap.Round,
            )
        }
        if (bottomText != null) {
            Text(
                bottomText,
                modifier = Modifier.padding(top = dimensionResource(xyz.calvevan.theme.R.dimen.padding_vertical_8)),
                style = rememberScaledFont(MaterialTheme.calvevanTypography.p2, LocalCalvevanSessionFontScale.current),
            )
        }
    }
}
