/*
 * Builds the body of a modal that explains the crane stamp: a stamp drawing, a title and three
 * centered paragraphs stacked in a full-width column. The value is a ColumnScope extension lambda,
 * so the caller runs it inside its own column. The theme's primary and onPrimary colors are read
 * once at the top and reused by both the canvas drawing and the title.
 */
package xyz.calvevan.components.modals

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import xyz.calvevan.drawing.stamp.StampCanvas
import xyz.calvevan.theme.R
import xyz.calvevan.theme.calvevanTypography

// Content of the standard modal explaining the crane stamp
internal val craneExplanationContent: @Composable ColumnScope.() -> Unit = {
    val primary = MaterialTheme.colorScheme.primary
    val onPrimary = MaterialTheme.colorScheme.onPrimary
    Column(
        verticalArrangement = Arrangement.Top,
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon's size and bottom spacing come from the theme module's dimension resources,
        // while every string below comes from the compose_components module's resources.
        val modifier = Modifier
            .padding(bottom = dimensionResource(id = R.dimen.padding_vertical_24))
            .size(dimensionResource(id=R.dimen.icon_57))
        Canvas(modifier = modifier) {
            val x = this.center.x
            val y = this.center.y
            // Moving the origin to the canvas center means anything the stamp helpers draw around
            // (0,0) lands in the middle; for a 100 px canvas, (0,0) is drawn at (50,50).
            drawContext.transform.translate(x, y)
            try {
                // The solid stamp is drawn first so the onPrimary crane is painted on top of it;
                // swapping the two calls would hide the crane. Each helper receives the full
                // canvas width as its size.
                StampCanvas.solidStamp(this, SolidColor(primary), this.size.width)
                StampCanvas.craneOnStamp(this, SolidColor(onPrimary), this.size.width)
            } finally {
                // Undoing the translation in finally restores the transform even if a helper
                // throws, so later drawing in this scope is not shifted.
                drawContext.transform.translate(-x, -y)
            }
        }
        // Only the title uses the primary color, and it also gets extra horizontal padding that
        // the paragraphs do not.
        Text(
            text = stringResource(id = xyz.calvevan.compose_components.R.string.crane_rational_title),
            color = primary,
            style = MaterialTheme.calvevanTypography.h2,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = dimensionResource(id = R.dimen.padding_vertical_24))
                .padding(horizontal = dimensionResource(id = R.dimen.padding_horizontal_32))
        )
        // The three paragraphs share one style and the same bottom spacing, and differ only in
        // their string resource.
        Text(
            text = stringResource(id = xyz.calvevan.compose_components.R.string.crane_rational_text_1),
            style = MaterialTheme.calvevanTypography.p1a,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = dimensionResource(id = R.dimen.padding_vertical_24))
        )
        Text(
            text = stringResource(id = xyz.calvevan.compose_components.R.string.crane_rational_text_2),
            style = MaterialTheme.calvevanTypography.p1a,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = dimensionResource(id = R.dimen.padding_vertical_24))
        )
        Text(
            text = stringResource(id = xyz.calvevan.compose_components.R.string.crane_rational_text_3),
            style = MaterialTheme.calvevanTypography.p1a,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = dimensionResource(id = R.dimen.padding_vertical_24))
        )
    }
}
