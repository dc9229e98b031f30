/*
 * Shows a centered placeholder while a map loads: an illustration, a title and a body text stacked
 * vertically, with theme spacing between them.
 */
package xyz.calvevan.components.reviews.geo

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import xyz.calvevan.compose_components.R

@Composable
fun MapLoadingScreen(modifier: Modifier) {
    // The centering only takes effect within the size the caller's modifier gives the column; with
    // a wrap-content modifier the column just hugs its children.
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        // The image takes half the available width, and FillWidth scales it to that width, so its
        // height follows the drawable's aspect ratio.
        Image(
            painter = painterResource(R.drawable.img_map_loading),
            contentDescription = "loading indicator",
            modifier = Modifier.fillMaxWidth(0.5f),
            contentScale = ContentScale.FillWidth,
        )
        // The larger gap separates the image from the text block, while the medium gap below
        // separates the title from the body.
        Spacer(modifier = Modifier.height(dimensionResource(xyz.calvevan.theme.R.dimen.padding_large)))
        Text(
            text = stringResource(R.string.review_geomap_loading_title),
            style = MaterialTheme.typography.headlineMedium,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(dimensionResource(xyz.calvevan.theme.R.dimen.padding_medium)))
        Text(
            text = stringResource(R.string.review_geomap_loading_text),
            style = MaterialTheme.typography.titleMedium,
            textAlign = TextAlign.Center,
        )
    }
}
