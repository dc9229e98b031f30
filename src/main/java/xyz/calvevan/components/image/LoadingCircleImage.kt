/*
 * Draws a colored circular badge holding an image fetched at MEDIUM size through the cached bitmap
 * loader. The load state decides what appears inside the circle: a spinner while loading, the
 * bitmap on success, and a tinted drawable fallback on failure. The circle background is painted
 * in every state, so the badge keeps its color even when nothing else is drawn.
 */
package xyz.calvevan.components.image

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import xyz.calvevan.components.caches.rememberCachedImageBitmap
import xyz.calvevan.dto2.media.MediaSizeDto
import xyz.calvevan.util.extensions.contrastColor
import xyz.calvevan.util.resource.LoadState
import java.util.UUID

@Composable
fun LoadingCircleImage(
    modifier: Modifier = Modifier,
    color: Color,
    uuid: UUID?,
    iconRes: Int
) {
    val state = rememberCachedImageBitmap(
        uuid,
        MediaSizeDto.MEDIUM
    )
    Box(
        modifier = modifier
            .background(color, CircleShape),
        contentAlignment = Alignment.TopStart
    ) {
        when (state.value.state) {
            // The fallback icon is tinted with the background's contrast color so it stays visible
            // against the circle.
            LoadState.FAILED -> Image(
                painter = painterResource(iconRes),
                contentDescription = "Team icon",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(color.contrastColor())
            )
            LoadState.LOADING -> Unit
            // If SUCCESS comes with a null payload, nothing is drawn here and only the colored
            // circle shows.
            LoadState.SUCCESS -> state.value.payload?.let { image ->
                Image(
                    bitmap = image,
                    contentDescription = "Team icon",
                    modifier = Modifier
                        .fillMaxSize(),
                    contentScale = ContentScale.Fit
                )
            }
        }
        // LOADING draws nothing in the when block, so this spinner alone fills the circle, in the
        // theme's primary color.
        if (state.value.state == LoadState.LOADING) {
            CircularProgressIndicator(
                modifier = Modifier.fillMaxSize(),
                color = MaterialTheme.colorScheme.primary
            )
        }
    }
}
