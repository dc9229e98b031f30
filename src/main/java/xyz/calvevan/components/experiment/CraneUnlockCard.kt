/*
 * Builds the Compose UI for a card that lists what a numbered crane unlocks, plus a thin vertical
 * pill that can sit between such cards. rememberUnlockFeatures turns a crane number into localized
 * feature labels, and callers pass that list to CraneUnlockCard as its features. The card draws a
 * stamp icon with a crane through StampCanvas, a heading with the number, an "unlocks" line, then
 * one lock-icon row per feature. Default colors come from the theme at composition time, so each
 * parameter can override one part of the palette.
 */
package xyz.calvevan.components.experiment

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import xyz.calvevan.compose_components.R as ComponentsR
import xyz.calvevan.drawing.stamp.StampCanvas
import xyz.calvevan.theme.R
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.theme.calvevanShapes
import xyz.calvevan.theme.calvevanTypography

/**
 * Draws a 10dp by 60dp spacer centered in a Row. Because padding comes before background, the
 * painted pill is shorter than 60dp by twice padding_vertical_12, leaving a gap above and below
 * it.
 */
@Composable
fun CraneUnlockConnector(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.calvevanColorScheme.boxColor
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Center
    ) {
        Spacer(
            modifier = Modifier
                .width(10.dp)
                .height(60.dp)
                .padding(vertical = dimensionResource(R.dimen.padding_vertical_12))
                .background(color, MaterialTheme.calvevanShapes.pillShape)
        )
    }
}

/**
 * Must run inside composition because stringResource reads the current locale's resources, and
 * each call builds a new list. Numbers 1 to 7 have entries and anything else returns an empty
 * list. For example, 0 or 8 gives a card with only its heading and "unlocks" line.
 */
@Composable
fun rememberUnlockFeatures(craneNumber: Int): List<String> =
    when (craneNumber) {
        1 -> listOf(
            stringResource(ComponentsR.string.exp_20_kb),
            stringResource(ComponentsR.string.exp_20_profile),
            stringResource(ComponentsR.string.exp_20_one_avatarigami)
        )

        2 -> listOf(
            stringResource(ComponentsR.string.exp_20_smart_session),
            stringResource(ComponentsR.string.exp_20_one_avatarigami)
        )

        3 -> listOf(
            stringResource(ComponentsR.string.exp_20_challenge)
        )

        4 -> listOf(
            stringResource(ComponentsR.string.exp_20_one_avatarigami)
        )

        5 -> listOf(
            stringResource(ComponentsR.string.exp_20_audio),
            stringResource(ComponentsR.string.exp_20_one_avatarigami)
        )

        6 -> listOf(
            stringResource(ComponentsR.string.exp_20_one_avatarigami)
        )

        7 -> listOf(
            stringResource(ComponentsR.string.exp_20_leaderboard),
            stringResource(ComponentsR.string.exp_20_one_avatarigami)
        )

        else -> emptyList()
    }

/**
 * Feature labels are shown in the order given, and craneNumber is used only as the format argument
 * of the heading. The heading text uses stampColor rather than onBoxColor, so it matches the
 * stamp.
 */
@Composable
fun CraneUnlockCard(
    modifier: Modifier = Modifier,
    craneNumber: Int,
    features: List<String>,
    boxColor: Color = MaterialTheme.calvevanColorScheme.boxColor,
    onBoxColor: Color = MaterialTheme.calvevanColorScheme.onBoxColor,
    stampColor: Color = MaterialTheme.colorScheme.primary,
    craneColor: Color = Color.White,
) {
    Surface(
        modifier = modifier,
        shape = MaterialTheme.shapes.large,
        color = boxColor,
        contentColor = onBoxColor
    ) {
        Column(
            modifier = Modifier.padding(
                horizontal = dimensionResource(R.dimen.padding_horizontal_24),
                vertical = dimensionResource(R.dimen.padding_vertical_24)
            )
        ) {
            Row(
                modifier = Modifier
                    .padding(bottom = dimensionResource(R.dimen.padding_vertical_16)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The canvas is a square of icon_40, and its width is passed to StampCanvas as the
                // stamp size, so the drawing scales with that dimension.
                Canvas(
                    modifier = Modifier.size(dimensionResource(R.dimen.icon_40))
                ) {
                    // The stamp is drawn around the origin, so move it to the canvas centre
                    val centerOffset = center
                    val x = centerOffset.x
                    val y = centerOffset.y
                    // The translation changes the shared draw transform for every later draw call
                    // in this scope. The finally block below undoes it, so the transform is
                    // restored even if a stamp call throws.
                    drawContext.transform.translate(x, y)
                    try {
                        // The solid stamp is drawn first so the crane from the next call is
                        // painted on top of it.
                        StampCanvas.solidStamp(this, SolidColor(stampColor), size.width)
                        StampCanvas.craneOnStamp(this, SolidColor(craneColor), size.width)
                    } finally {
                        drawContext.transform.translate(-x, -y)
                    }
                }
                // weight(1f) gives the heading all the width left after the icon, so long
                // localized text wraps instead of pushing the row past the card.
                Text(
                    text = stringResource(ComponentsR.string.exp_20_crane_with_number, craneNumber),
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = dimensionResource(R.dimen.padding_horizontal_24)),
                    style = MaterialTheme.calvevanTypography.h2,
                    color = stampColor
                )
            }

            Text(
                text = stringResource(ComponentsR.string.exp_20_unlocks),
                modifier = Modifier.padding(bottom = dimensionResource(R.dimen.padding_vertical_16)),
                style = MaterialTheme.calvevanTypography.p1a
            )

            // One row is emitted per list entry, so duplicate labels appear twice and an empty
            // list adds nothing below the "unlocks" text.
            features.forEach { feature ->
                Row(
                    modifier = Modifier.padding(bottom = dimensionResource(R.dimen.padding_vertical_8)),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The tint comes from the theme's lockIconColor, not from the card's
                    // parameters, so overriding boxColor or onBoxColor leaves the lock icons
                    // unchanged.
                    Icon(
                        painter = painterResource(R.drawable.ic_lock),
                        contentDescription = "lock",
                        modifier = Modifier.size(dimensionResource(R.dimen.icon_17)),
                        tint = MaterialTheme.calvevanColorScheme.lockIconColor
                    )
                    Text(
                        text = feature,
                        modifier = Modifier.padding(start = dimensionResource(R.dimen.padding_horizontal_16)),
                        style = MaterialTheme.calvevanTypography.p1a
                    )
                }
            }
        }
    }
}
