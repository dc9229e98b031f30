/*
 * Shows an optional zoomable drawable above a right-aligned Next button, inside a column sized by
 * the caller's modifier. Pressing the button calls onComplete, and the caller decides what happens
 * next.
 */
package xyz.calvevan.ui.learn.v3.learning

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import java.util.UUID
import xyz.calvevan.R
import xyz.calvevan.components.image.ZoomableImage
import xyz.calvevan.ui.common.StandardButton

@Composable
fun LearnSessionImage(
    modifier: Modifier,
    @DrawableRes staticImage: Int? = null,
    mediaId: UUID? = null,
    onComplete: () -> Unit,
) {
    Column(
        modifier = modifier
    ) {

        // With a null staticImage, no image is drawn and the column holds only the button row.
        if (staticImage != null) {
            // weight(1.0f) gives the image all the column height left after the button row, which
            // keeps the button at the bottom. ContentScale.Fit shows the whole image without
            // cropping.
            ZoomableImage(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1.0f),
                painter = painterResource(staticImage),
                userActivated = true,
                contentDescription = null,
                scale = ContentScale.Fit
            )
        }

        // The standard_padding dimension is applied only below the button.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = dimensionResource(id = R.dimen.standard_padding)),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            StandardButton(
                onClick = onComplete,
                text = R.string.btn_next)
        }
    }
}
