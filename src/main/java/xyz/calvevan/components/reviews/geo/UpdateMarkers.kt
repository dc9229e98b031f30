/*
 * Redraws the review map from the marker list: each placed guess becomes a labelled pin, and when
 * graded, a wrong guess on the current page also gets its true spot and a connecting line. With no
 * guesses the map is cleared. A requested pager advance happens only after the markers are set.
 */
package xyz.calvevan.components.reviews.geo

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import org.maplibre.android.geometry.LatLng
import xyz.calvevan.components.geomap.GeoMapColorTokens
import xyz.calvevan.components.geomap.GeoMapState
import xyz.calvevan.components.geomap.MapMarkerLayout
import xyz.calvevan.components.geomap.MapMarkerStyle

suspend fun updateMarkers(
    markerState: MutableState<List<PlacedMarker>>,
    graded: Boolean,
    pagerState: PagerState,
    mapState: GeoMapState,
    advance: Boolean,
) {
    // A guess counts only when both user coordinates are set.
    val placedMarkers = markerState.value.filter { m -> m.userLng != null && m.userLat != null }
    if (placedMarkers.isNotEmpty()) {
        // The icon name gains a suffix only when graded and the grade is known: graded with
        // correct = false gives "Pin Incorrect", while ungraded or correct = null gives "Pin".
        val userMarkers =
            placedMarkers.map { m ->
                MapMarkerStyle(
                    latLng = LatLng(latitude = m.userLat!!, m.userLng!!),
                    icon = "Pin" +
                        if (graded && m.correct == true) " Correct" else if (graded && m.correct == false) " Incorrect" else "",
                    text = m.label,
                    color = GeoMapColorTokens.defaultSymbolTextColor,
                    layout = MapMarkerLayout.VERTICAL,
                )
            }
        // A wrongly placed current marker gets its true location shown and linked to the user's pin.
        val corrects =
            if (graded) {
                // Indexes the unfiltered list by the current page, so page numbers match marker
                // positions whether placed or not.
                val marker = markerState.value[pagerState.currentPage]
                if (marker.correct == false) {
                    mapState.addLine(
                        marker.userLat!!,
                        marker.userLng!!,
                        marker.lat,
                        marker.lng,
                        GeoMapColorTokens.correctLineConnection,
                    )

                    listOf(
                        MapMarkerStyle(
                            latLng = LatLng(marker.lat, marker.lng),
                            icon = "Correct Ellipse",
                            text = "",
                            color = GeoMapColorTokens.defaultSymbolTextColor,
                            layout = MapMarkerLayout.JUST_ICON,
                        ),
                    )
                } else {
                    emptyList()
                }
            } else {
                emptyList()
            }

        // Correct-location markers come before the user pins in the single list handed to the map.
        mapState.setMarkers(corrects + userMarkers)
        if (advance) {
            pagerState.animateScrollToPage(pagerState.currentPage + 1)
        }
    } else {
        mapState.clearMarkers()
    }
}
