/*
 * Runs a map quiz in which the user places one point per listed marker and is then scored by
 * distance. GeoPlaceMarker builds the map state and waits for the map download.
 * MapInteractionScreen then holds the PlacedMarker list in one Compose state that the pager pages,
 * the map-selection effect, the check action and the finish action all read and replace. A map tap
 * is written into the marker of the current pager page, a page change reframes the map on that
 * marker, and each change is pushed to the map through updateMarkers. Judging compares
 * LatLng.distanceTo in metres with each marker's acceptedDistanceMeters, and onCompleted receives
 * the score and one feedback string per marker.
 */
package xyz.calvevan.components.reviews.geo

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import kotlinx.coroutines.launch
import org.maplibre.android.geometry.LatLng
import xyz.calvevan.compose_components.R
import xyz.calvevan.theme.R as ThemeR
import jallalix.android.util.R as UtilR
import xyz.calvevan.components.basic.CalvevanStandardButton
import xyz.calvevan.components.geomap.GeoMap
import xyz.calvevan.components.geomap.GeoMapState
import xyz.calvevan.components.geomap.GeoMapStyle
import xyz.calvevan.components.geomap.UserSelectionMode
import xyz.calvevan.components.geomap.rememberGeoMapState
import xyz.calvevan.components.reviews.ReviewQuestionContrast
import xyz.calvevan.dto2.content.data.GeoMarkerDto
import kotlin.math.roundToInt

/**
 * With userFeedback true the user must place every marker, press a check button that marks each
 * one right or wrong, and then press next; with it false a single button ends the quiz at any
 * time, and unplaced markers then count as neither correct nor incorrect.
 */
@Composable
fun GeoPlaceMarker(
    modifier: Modifier = Modifier,
    question: String,
    markerDtos: List<GeoMarkerDto>,
    userFeedback: Boolean = true,
    onCompleted: (rating: Int, correct: Int, incorrect: Int, userFeedback: List<String>) -> Unit,
) {

    // The map accepts up to one user point per marker, so maxUserSelectedItems follows the size of
    // markerDtos.
    val geoMapState = rememberGeoMapState(
        styleType = GeoMapStyle.LOCAL_MARKER_SELECT,
        initialZoom = 2.0,
        mode = UserSelectionMode.POINTS,
        maxUserSelectedItems = markerDtos.size
    )

    // While the map is still downloading only the loading screen is shown; MapInteractionScreen
    // and all its remembered state are created once downloadingMap turns false.
    val downloading = geoMapState.downloadingMap.collectAsState()

    if (downloading.value) {
        MapLoadingScreen(modifier)
    } else {
        MapInteractionScreen(modifier, geoMapState, question, markerDtos, userFeedback, onCompleted)
    }

}

@Composable
private fun MapInteractionScreen(
    modifier: Modifier,
    geoMapState: GeoMapState,
    question: String,
    markerDtos: List<GeoMarkerDto>,
    userFeedback: Boolean,
    onCompleted: (Int, Int, Int, List<String>) -> Unit
) {
    val userSelection = geoMapState.userSelection.collectAsState()
    val coroutineScope = rememberCoroutineScope()

    // Built once from markerDtos and not rebuilt if that list changes, because remember has no
    // key; every later change assigns a whole new list so observers recompose.
    val markers = remember {
        mutableStateOf(
            markerDtos.map {
                PlacedMarker(
                    lat = it.lat,
                    lng = it.lng,
                    acceptedDistanceMeters = it.acceptedDistanceMeters,
                    label = it.label,
                    mediaId = it.mediaId
                )
            })
    }

    // One pager page per marker, so the page index and the marker index are the same and are used
    // interchangeably below.
    val pagerState = rememberPagerState { markerDtos.size }

    // Wraps the suspend updateMarkers call so event handlers can fire it without a coroutine; the
    // helper takes isParamCorrect before isMarkerCorrect, the reverse of this lambda's parameter
    // order.
    val updateMarkers = remember(coroutineScope, pagerState, geoMapState) { { isMarkerCorrect: Boolean, isParamCorrect: Boolean ->
        coroutineScope.launch{updateMarkers(markers, isParamCorrect, pagerState, geoMapState, isMarkerCorrect)}
        // Returns Unit explicitly so the lambda is (Boolean, Boolean) -> Unit rather than
        // returning the launched Job.
        Unit
    }}

    val scrollTo = remember(geoMapState, updateMarkers) { { page: Int ->
        val marker = markers.value[page]
        // A page whose marker has no user point yet leaves the map where it is.
        if (marker.userLat != null && marker.userLng != null) {
            // Frames only the user's point when the marker is unjudged or correct, and both the
            // user's point and the true location when it was judged wrong.
            val boundsPoints = mutableListOf(LatLng(marker.userLat, marker.userLng!!))
            if (marker.correct == false) {
                boundsPoints.add(LatLng(marker.lat, marker.lng))
            }
            geoMapState.zoomToBounds(boundsPoints, 8.0)
            //updates the markers but ensures the marker animation is not triggered
            //updating markers happens as something might have changed (for example the user has chosen a coordinate)
            updateMarkers(false, marker.correct != null)
        }
    }}

    // Reads markers.value at call time, so it scores the latest placements even though the lambda
    // is remembered only on markerDtos and onCompleted.
    val onFinished = remember(markerDtos, onCompleted) { {
        // Markers placed but never checked, as happens when userFeedback is false, are judged here
        // by the same distance rule as checkAnswer; judged feeds only the counts and markers.value
        // is not updated.
        val judged = markers.value.map {
            if (it.correct == null && it.userLat != null && it.userLng != null) {
                it.copy(correct = LatLng(it.lat, it.lng).distanceTo(
                    LatLng(it.userLat!!, it.userLng!!)
                ) <= it.acceptedDistanceMeters)
            } else it
        }
        val correct = judged.count { it.correct == true }
        val incorrect = judged.count { it.correct == false }
        // Each entry is "label;distance" with the distance rounded to whole metres, or -1 if the
        // marker was not placed; a guess 1234.6 m from marker A gives "A;1235".
        val userFeedback = markers.value.map { marker ->
            val distance = if (marker.userLat != null && marker.userLng != null) {
                LatLng(marker.userLat, marker.userLng).distanceTo(LatLng(marker.lat, marker.lng))
                    .roundToInt()
            } else -1
            "${marker.label};$distance"
        }
        // All-or-nothing rating: with three markers and two correct, rating is 0 while correct is
        // 2.
        val rating = if (correct == markerDtos.size) 5 else 0
        onCompleted(rating, correct, incorrect, userFeedback)
    } }

    // Reached only from the button shown when every marker has a userLat, and the non-null
    // assertions depend on that condition.
    val checkAnswer = remember(updateMarkers, scrollTo, pagerState) { {
        markers.value = markers.value.map {
            val distanceFromUserAnswer = LatLng(it.lat, it.lng).distanceTo(
                LatLng(it.userLat!!, it.userLng!!)
            )
            it.copy(correct = distanceFromUserAnswer <= it.acceptedDistanceMeters)
        }
        // Redraws the markers with their new correctness but without the placement animation, then
        // reframes the current page so a wrong answer shows both points.
        updateMarkers(false, true)
        scrollTo(pagerState.currentPage)
    } }

    //scroll to the map when the page of the pager changes
    LaunchedEffect(pagerState) {
        // snapshotFlow emits the current page first and then on each change, so the first page is
        // framed when the screen appears and every swipe reframes the map.
        snapshotFlow { pagerState.currentPage }.collect { page -> scrollTo(page) }
    }

    //user has selected a coordinate
    LaunchedEffect(userSelection.value) {
        // Only the first selected coordinate is used; it is assigned to the marker of the page
        // currently shown, overwriting any earlier point for that marker.
        val selectedCoordinate = userSelection.value.firstOrNull()
        if (selectedCoordinate != null) {
            val selectedMarker = markers.value[pagerState.currentPage]
            if (selectedMarker != null) {
                val selectedMarkerIsolated = selectedMarker.copy(
                    userLat = selectedCoordinate.latLng.latitude,
                    userLng = selectedCoordinate.latLng.longitude
                )
                // Replaces by equality with the captured marker and builds a new list so the state
                // change is observed.
                markers.value = markers.value.map { marker ->
                    if (marker == selectedMarker) selectedMarkerIsolated else marker
                }
                // True for the marker flag so the new placement is animated, false because nothing
                // has been judged yet.
                updateMarkers(true, false)
            }
        }
    }

    BoxWithConstraints(modifier = modifier) {
        GeoMap(modifier = Modifier.fillMaxSize(), state = geoMapState)
        // The question overlay covers the top fifth of the map.
        ReviewQuestionContrast(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(fraction = 0.2f)
                .align(alignment = Alignment.TopCenter),
            text = question
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = dimensionResource(ThemeR.dimen.padding_standard))
                .align(alignment = Alignment.BottomCenter)
        ) {
            // Without feedback a hint is always shown; with feedback a different hint appears only
            // once any marker has been judged.
            if(!userFeedback) {
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = dimensionResource(ThemeR.dimen.padding_medium))
                        .padding(bottom = dimensionResource(ThemeR.dimen.padding_standard)),
                    text = stringResource(R.string.review_geomap_swipe_if_do_not_know),
                    style = MaterialTheme.typography.bodyMedium.copy(fontStyle = FontStyle.Italic),
                    textAlign = TextAlign.Center
                )
            }else if(markers.value.any{it.correct != null}) {
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = dimensionResource(ThemeR.dimen.padding_medium))
                        .padding(bottom = dimensionResource(ThemeR.dimen.padding_standard)),
                    text = stringResource(R.string.review_geomap_swipe_to_check_answer),
                    style = MaterialTheme.typography.bodyMedium.copy(fontStyle = FontStyle.Italic),
                    textAlign = TextAlign.Center
                )
            }
            // Each page is 80% of the available width with 10% padding on either side, so
            // neighbouring pages peek in; at 400 dp a page is 320 dp with 40 dp on each side.
            HorizontalPager(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = dimensionResource(ThemeR.dimen.padding_standard)),
                state = pagerState,
                contentPadding = PaddingValues(horizontal = this@BoxWithConstraints.maxWidth * 0.1f),
                pageSize = PageSize.Fixed(this@BoxWithConstraints.maxWidth * 0.8f),
                pageSpacing = dimensionResource(ThemeR.dimen.padding_standard),
                pageContent = { page -> MarkerPageContent(markers, updateMarkers)(this, page) }
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .animateContentSize()
                    .padding(bottom = dimensionResource(ThemeR.dimen.padding_standard)),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // Without feedback the button always calls onFinished, and its label reflects
                // whether all, some or none of the markers have a user point.
                if(!userFeedback) {
                    CalvevanStandardButton(
                        modifier = Modifier.fillMaxWidth(0.5f),
                        onClick = onFinished,
                        text = if(markers.value.count{ it.userLat != null} == markerDtos.size) { //did we get all markers?
                            stringResource(UtilR.string.btn_finished)
                        } else if(markers.value.any{ it.userLat != null}) { //do we at least have at least one marker?
                            stringResource(UtilR.string.btn_all_i_know)
                        } else { //if we don't have any markers
                            stringResource(UtilR.string.btn_do_not_know_any)
                        },
                        height = dimensionResource(ThemeR.dimen.button_height_small)
                    )
                } else if(markers.value.any{it.correct != null}) {
                    // With feedback, once any marker is judged this button finishes the quiz
                    // through onFinished.
                    CalvevanStandardButton(
                        modifier = Modifier.fillMaxWidth(0.5f),
                        onClick = onFinished,
                        text = stringResource(UtilR.string.btn_next),
                        height = dimensionResource(ThemeR.dimen.button_height_small)
                    )
                } else if(markers.value.count{ it.userLat != null} == markerDtos.size) {
                    CalvevanStandardButton(
                        modifier = Modifier.fillMaxWidth(0.5f),
                        onClick = checkAnswer,
                        text = stringResource(UtilR.string.btn_finished),
                        height = dimensionResource(ThemeR.dimen.button_height_small)
                    )
                }
            }
        }
    }
}
