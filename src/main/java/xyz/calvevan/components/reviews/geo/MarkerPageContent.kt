/*
 * Draws one pager page as a card for a single marker, read by page index from a shared mutable
 * list. The card's colour and caption depend on the marker's correct flag and on whether the user
 * has set coordinates. Markers with a mediaId show a cached image with an optional tinted result
 * caption; others show their label above a caption. Taps on the card go to detectMarkerTaps
 * together with the shared list and the updateMarkers callback.
 */
package xyz.calvevan.components.reviews.geo

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import coil.compose.rememberAsyncImagePainter
import kotlin.math.roundToInt
import org.maplibre.android.geometry.LatLng
import xyz.calvevan.components.caches.rememberCachedImageUri
import xyz.calvevan.compose_components.R
import xyz.calvevan.dto2.media.MediaSizeDto
import xyz.calvevan.theme.ReviewColorTokens
import xyz.calvevan.theme.R as ThemeR

/**
 * Holds the marker list state and the update callback so that one instance can be invoked for
 * every page; neither is read here beyond indexing the list and passing both on to tap detection.
 */
class MarkerPageContent(
    private val markerState: MutableState<List<PlacedMarker>>,
    private val updateMarkers: (Boolean, Boolean) -> Unit,
) {
    /**
     * Being an operator invoke, an instance is called like a composable function, once per page.
     */
    @Composable
    operator fun invoke(
        pagerScope: PagerScope,
        page: Int,
    ) {
        // page must be a valid index into the current list, or this throws; reading value here
        // makes the page recompose when the list is replaced.
        val marker = markerState.value[page]
        // correct is tested before userLat, so a judged marker gets the correct or incorrect
        // colour whether or not it was placed; the unplaced colour only applies while correct is
        // null and userLat is null.
        val backgroundColour = when {
            marker.correct == true -> ReviewColorTokens.GeoMapMarkerBoxCorrect
            marker.correct == false -> ReviewColorTokens.GeoMapMarkerBoxIncorrect
            marker.userLat == null -> ReviewColorTokens.GeoMapMarkerBoxUnplaced
            else -> ReviewColorTokens.GeoMapMarkerBoxDefault
        }
        // Gesture block is recreated only when the marker or the update callback changes
        val tapHandler: suspend PointerInputScope.() -> Unit = remember(marker, updateMarkers) {
            {
                // The marker passed in is the one captured when the block was remembered, while
                // markerState and updateMarkers give the handler access to the live list.
                detectMarkerTaps(
                    marker = marker,
                    markerState = markerState,
                    updateMarkers = updateMarkers,
                )
            }
        }
        // pointerInput is keyed on both marker and tapHandler, so the gesture coroutine restarts
        // whenever either changes rather than running with a stale marker.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = backgroundColour,
                    shape = MaterialTheme.shapes.medium,
                )
                .border(
                    width = dimensionResource(ThemeR.dimen.border_thin),
                    color = Color.White,
                    shape = MaterialTheme.shapes.medium,
                )
                .pointerInput(marker, tapHandler),
            contentAlignment = Alignment.TopStart,
        ) {
            // A marker with media gets the image layout; otherwise its label is shown as text in
            // the else branch.
            if (marker.mediaId != null) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(dimensionResource(ThemeR.dimen.widget_large_small)),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // payload can be null, for example before the cached URI is available, and in
                    // that case the fixed-height box stays empty.
                    val uri = rememberCachedImageUri(
                        mediaId = marker.mediaId,
                        mediaSizeDto = MediaSizeDto.MEDIUM,
                    ).value.payload
                    // The result caption sits inside this check, so no caption or tint appears
                    // until an image URI exists.
                    if (uri != null) {
                        Image(
                            painter = rememberAsyncImagePainter(
                                model = uri,
                                contentScale = ContentScale.FillWidth,
                            ),
                            contentDescription = marker.label,
                            modifier = Modifier
                                .fillMaxSize()
                                .clip(MaterialTheme.shapes.medium),
                            contentScale = ContentScale.Crop,
                        )
                        // run only scopes label to this block.
                        run {
                            // Unlike the text layout, this label is null both for an unjudged
                            // marker and for a wrong answer without user coordinates, so neither
                            // case draws an overlay. For example, correct false with the user's
                            // point 1000.4 units from the true point gives the wrong-answer string
                            // with 1000.
                            val label = when (marker.correct) {
                                true -> stringResource(R.string.review_geomap_you_were_correct)
                                false -> if (marker.userLat != null && marker.userLng != null) {
                                    stringResource(
                                        R.string.review_geomap_you_were_wrong,
                                        LatLng(marker.userLat!!, marker.userLng!!).distanceTo(LatLng(marker.lat, marker.lng)).roundToInt(),
                                    )
                                } else {
                                    null
                                }
                                null -> null
                            }
                            if (label != null) {
                                // Drawn after the Image in the same Box, this Spacer covers the
                                // picture with a half-transparent tint, and the Text drawn next
                                // sits on top of it.
                                Spacer(
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .background(
                                            color = when (marker.correct) {
                                                true -> ReviewColorTokens.GeoMapMarkerBoxCorrect.copy(alpha = .5f)
                                                false -> ReviewColorTokens.GeoMapMarkerBoxIncorrect.copy(alpha = .5f)
                                                // Not reachable while label is non-null, since label
                                                // is always null when correct is null.
                                                null -> Color.Transparent
                                            },
                                            shape = MaterialTheme.shapes.medium,
                                        )
                                )
                                Text(
                                    text = label,
                                    modifier = Modifier.align(Alignment.Center),
                                    style = MaterialTheme.typography.bodySmall.copy(fontStyle = FontStyle.Italic),
                                )
                            }
                        }
                    }
                }
            } else {
                // Text-only layout: the label, a fixed gap, then the status caption.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(dimensionResource(ThemeR.dimen.padding_medium)),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = marker.label,
                    )
                    Spacer(modifier = Modifier.height(dimensionResource(ThemeR.dimen.padding_standard)))
                    // Here the label is never null: a wrong answer without user coordinates gives
                    // an empty string, and an unjudged marker gets placement instructions instead
                    // of a result.
                    val label = when (marker.correct) {
                        true -> stringResource(R.string.review_geomap_you_were_correct)
                        false -> if (marker.userLat != null && marker.userLng != null) {
                            stringResource(
                                R.string.review_geomap_you_were_wrong,
                                LatLng(marker.userLat!!, marker.userLng!!).distanceTo(LatLng(marker.lat, marker.lng)).roundToInt(),
                            )
                        } else {
                            ""
                        }
                        null -> {
                            // Only userLat is checked, so a marker with userLat set but userLng
                            // null is treated as placed and gets the remove hint.
                            if (marker.userLat == null) {
                                stringResource(R.string.review_geomap_tap_to_place)
                            } else {
                                stringResource(R.string.review_geomap_tap_and_hold_to_remove)
                            }
                        }
                    }
                    // Italic small type sets the status line apart from the plain label above it,
                    // the same style the image overlay uses.
                    Text(
                        text = label,
                        style = MaterialTheme.typography.bodySmall.copy(fontStyle = FontStyle.Italic),
                    )
                }
            }
        }
    }
}
