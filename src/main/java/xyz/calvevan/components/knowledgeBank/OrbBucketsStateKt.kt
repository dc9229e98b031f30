@file:JvmName("OrbBucketsStateKt")

package xyz.calvevan.components.knowledgeBank

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import xyz.calvevan.data.content.OrbPillDimensions
import xyz.calvevan.theme.R

/**
 * Converts Dp sizes to pixels with the current density once at first composition.
 */
@Composable
fun rememberOrbBucketsState(
    maxWidth: Dp,
    gridSpacingHorizontal: Dp = 13.dp,
    gridLineMajorWidth: Dp = dimensionResource(R.dimen.border_medium_thick),
    gridLineMajorMinor: Dp = dimensionResource(R.dimen.border_thin),
): OrbBucketsState {
    val density = LocalDensity.current
    // remember has no keys, so later changes to maxWidth, spacing, line widths or density are
    // ignored until this leaves composition.
    return remember {
        with(density) {
            OrbBucketsState(
                pixelDimensions = OrbPillDimensions(
                    gridSpacingHorizontal = gridSpacingHorizontal.toPx()
                ),
                gridLineMajorMinorPx = gridLineMajorMinor.toPx(),
                gridLineMajorWidthPx = gridLineMajorWidth.toPx(),
                maxWidthPx = maxWidth.toPx(),
                maxWidth = maxWidth
            )
        }
    }
}
