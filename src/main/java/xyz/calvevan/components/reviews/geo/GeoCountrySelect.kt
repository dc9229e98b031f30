/*
 * Runs a map quiz in which the user picks countries on a map and the picks are checked against a
 * list of accepted country codes. GeoCountrySelect creates the map state and shows a loading
 * screen until the map download finishes. MapInteractionScreen then collects the user's selection,
 * highlights it and shows one flag per expected answer. It shares a GeoCountrySelectionResult
 * state with Buttons, and Buttons moves that state from NONE to USER and then toggles between USER
 * and CORRECT. Every path ends in checkAnswers, which reports the score through onCompleted.
 */
package xyz.calvevan.components.reviews.geo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import org.maplibre.android.geometry.LatLng

import xyz.calvevan.components.basic.CalvevanStandardButton
import xyz.calvevan.components.geomap.CountryHighlightStyle
import xyz.calvevan.components.geomap.GeoMap
import xyz.calvevan.components.geomap.GeoMapColorTokens
import xyz.calvevan.components.geomap.GeoMapDimensionTokens
import xyz.calvevan.components.geomap.GeoMapState
import xyz.calvevan.components.geomap.GeoMapStyle
import xyz.calvevan.components.geomap.MapMarkerStyle
import xyz.calvevan.components.geomap.UserSelection
import xyz.calvevan.components.geomap.UserSelectionMode
import xyz.calvevan.components.geomap.countries
import xyz.calvevan.components.geomap.rememberGeoMapState
import xyz.calvevan.components.reviews.ReviewContainerState2
import xyz.calvevan.components.reviews.ReviewQuestionContrast
import xyz.calvevan.theme.ReviewColorTokens
import jallalix.android.util.R as UtilR
import xyz.calvevan.compose_components.R as ComponentsR
import xyz.calvevan.theme.R as ThemeR

/**
 * The same count is passed as the map's maxUserSelectedItems, used as the number of flag icons,
 * and used as the target for a full score. Keep these three uses in step when changing it.
 */
@Composable
fun GeoCountrySelect(
    modifier: Modifier = Modifier,
    question: String,
    acceptedAdm3: List<String>,
    count: Int,
    multiStep: Boolean = true,
    containerState: ReviewContainerState2,
    onCompleted: (
        score: Int,
        correct: Int,
        incorrect: Int,
        selected: List<String?>
    ) -> Unit
) {
    val state =
        rememberGeoMapState(GeoMapStyle.LOCAL_COUNTRY_SELECT, initialZoom = 2.0, maxUserSelectedItems = count)
    // downloadingMap is a flow, and collecting it as state recomposes this function when it
    // changes, which swaps the loading screen for the interactive map.
    val downloading = state.downloadingMap.collectAsState()

    if (downloading.value) {
        MapLoadingScreen(modifier)
    } else {
        MapInteractionScreen(
            modifier,
            state,
            question,
            acceptedAdm3,
            count,
            multiStep,
            containerState,
            onCompleted
        )
    }
}

@Composable
private fun MapInteractionScreen(
    modifier: Modifier,
    state: GeoMapState,
    question: String,
    acceptedAdm3: List<String>,
    count: Int,
    multiStep: Boolean,
    containerState: ReviewContainerState2,
    onCompleted: (
        score: Int,
        correct: Int,
        wrong: Int,
        selected: List<String?>
    ) -> Unit
) {
    val userSelection = state.userSelection.collectAsState()
    // Owned here and passed to Buttons, which is the only code that changes it. It stays NONE in
    // single-step mode because that path only calls checkAnswers.
    val userCorrectIncorrect = remember { mutableStateOf(GeoCountrySelectionResult.NONE) }
    val selectedAdm3 = userSelection.value

    // Keyed on the selection list, so it relaunches on every change and repaints all currently
    // selected countries with the selection style in one call.
    LaunchedEffect(selectedAdm3) {
        val selected = userSelection.value.map { it.countryAdm3 }
        state.highlightCountries(
            listOf(
                CountryHighlightStyle(
                    selected,
                    GeoMapColorTokens.selectedCountryFill,
                    GeoMapColorTokens.selectedCountryBorderColor,
                    GeoMapDimensionTokens.selectedCountryBorderWidth
                )
            )
        )
    }

    Box(modifier = modifier) {
        // Map
        GeoMap(modifier = Modifier.fillMaxSize(), state)

        // Question overlay at top
        val questionModifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(0.2f)
            .align(Alignment.TopCenter)
        ReviewQuestionContrast(modifier = questionModifier, question)

        val columnModifier = Modifier
            .align(Alignment.BottomCenter)
            .padding(horizontal = dimensionResource(ThemeR.dimen.padding_standard))
        Column(modifier = columnModifier) {
            // Guide for user
            Column(
                Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.End
            ) {
                // Draws one flag per expected answer. For example, with count 3, one pick and
                // state NONE, flag 0 is white and flags 1 and 2 are white at 30% alpha. After the
                // reveal, each flag is coloured by whether the pick in that slot is accepted.
                repeat(count) { iteration ->
                    val iconModifier = Modifier
                        .padding(bottom = dimensionResource(ThemeR.dimen.padding_standard))
                    val iconResource = painterResource(ComponentsR.drawable.ic_flag)
                    val color = when {
                        // iteration > size - 1 means no country has been picked for this slot yet.
                        userCorrectIncorrect.value == GeoCountrySelectionResult.NONE
                                && iteration > (userSelection.value.size - 1) -> Color.White.copy(
                            alpha = 0.3f
                        )

                        userCorrectIncorrect.value == GeoCountrySelectionResult.NONE -> Color.White
                        // Indexing by iteration is reached only when the state is not NONE. The
                        // state leaves NONE only through the Finished button, which is shown just
                        // when selected.size equals count, so every slot has a pick here.
                        acceptedAdm3.any { it == userSelection.value[iteration].countryAdm3 } -> ReviewColorTokens.GeoMapMarkerBoxCorrect
                        else -> ReviewColorTokens.GeoMapMarkerBoxIncorrect
                    }
                    Icon(
                        painter = iconResource, contentDescription = "completion icon",
                        modifier = iconModifier,
                        tint = color
                    )
                }
            }
            // Buttons
            Buttons(
                state,
                acceptedAdm3,
                userSelection.value, count,
                multiStep,
                userCorrectIncorrect,
                containerState,
                onCompleted
            )
        }
    }
}

@Composable
private fun Buttons(
    state: GeoMapState,
    acceptedAdm3: List<String>,
    selected: List<UserSelection>,
    count: Int,
    multiStep: Boolean,
    userCorrectIncorrect: MutableState<GeoCountrySelectionResult>,
    containerState: ReviewContainerState2,
    onCompleted: (
        score: Int,
        correct: Int,
        incorrect: Int,
        selected: List<String?>
    ) -> Unit,
) {
    // Counts each selected entry whose code appears in acceptedAdm3, so duplicate picks count
    // separately. The score is all-or-nothing. For example, with count 3, accepted [A, B, C, D]
    // and picks [A, B, X], the result is correct 2, incorrect 1 and score 0, while [A, B, C] gives
    // score 5.
    val checkAnswers = {
        val correct = selected.count { acceptedAdm3.contains(it.countryAdm3) }
        val incorrect = selected.size - correct
        val selection = selected.map { it.countryAdm3 }
        val score = if (correct == count) 5 else 0
        onCompleted(score, correct, incorrect, selection)
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = dimensionResource(ThemeR.dimen.padding_standard)),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        if (!multiStep) {
            val buttonModifier = Modifier.fillMaxWidth(0.5f)
            val buttonHeight = dimensionResource(ThemeR.dimen.button_height_small)
            val text = when {
                selected.size == count -> stringResource(UtilR.string.btn_finished)
                selected.isEmpty() -> stringResource(UtilR.string.btn_do_not_know_any)
                else -> stringResource(UtilR.string.btn_all_i_know)
            }
            CalvevanStandardButton(
                buttonModifier,
                onClick = checkAnswers,
                text = text,
                height = buttonHeight,
            )
        } else {
            // In multi-step mode with state NONE, the Finished button appears only once all count
            // countries are picked, so no button is rendered while the selection is partial.
            if (userCorrectIncorrect.value == GeoCountrySelectionResult.NONE &&
                selected.size == count
            ) {
                val buttonModifier = Modifier.fillMaxWidth(0.5f)
                val buttonHeight = dimensionResource(ThemeR.dimen.button_height_small)
                val text = stringResource(UtilR.string.btn_finished)
                // Marks the container answered and turns off map selection before painting the
                // result. USER is set last, which recolours the flags and switches this row to the
                // reveal buttons on the next recomposition.
                val onClick = {
                    containerState.setAnswered()
                    state.updateSelectionMode(UserSelectionMode.NONE)
                    showMySelection(state, acceptedAdm3, selected)
                    userCorrectIncorrect.value = GeoCountrySelectionResult.USER
                }
                CalvevanStandardButton(
                    buttonModifier,
                    onClick = onClick,
                    text = text,
                    height = buttonHeight,
                )
            } else if (userCorrectIncorrect.value == GeoCountrySelectionResult.USER) {
                val buttonModifier = Modifier.weight(1f)
                val buttonHeight = dimensionResource(ThemeR.dimen.button_height_small)
                val text = stringResource(UtilR.string.btn_show_correct_options)
                val onClick = {
                    showCorrectSelection(state, acceptedAdm3)
                    userCorrectIncorrect.value = GeoCountrySelectionResult.CORRECT
                }
                CalvevanStandardButton(
                    buttonModifier,
                    onClick = onClick,
                    text = text,
                    height = buttonHeight
                )
                Spacer(modifier = Modifier.width(dimensionResource(ThemeR.dimen.padding_standard)))
                CalvevanStandardButton(
                    Modifier.weight(1f),
                    onClick = checkAnswers,
                    text = stringResource(UtilR.string.btn_next),
                    height = dimensionResource(ThemeR.dimen.button_height_small)
                )
            } else if (userCorrectIncorrect.value == GeoCountrySelectionResult.CORRECT) {
                val buttonModifier = Modifier.weight(1f)
                val buttonHeight = dimensionResource(ThemeR.dimen.button_height_small)
                val text = stringResource(UtilR.string.btn_show_my_options)
                val onClick = {
                    showMySelection(state, acceptedAdm3, selected)
                    userCorrectIncorrect.value = GeoCountrySelectionResult.USER
                }
                CalvevanStandardButton(
                    buttonModifier,
                    onClick = onClick,
                    text = text,
                    height = buttonHeight
                )
                Spacer(modifier = Modifier.width(dimensionResource(ThemeR.dimen.padding_standard)))
                CalvevanStandardButton(
                    Modifier.weight(1f),
                    onClick = checkAnswers,
                    text = stringResource(UtilR.string.btn_next),
                    height = dimensionResource(ThemeR.dimen.button_height_small)
                )
            }
        }
    }
}

/**
 * Paints every accepted code with the correct style, places a labelled marker at each country's
 * stored lat/lon, and zooms to fit them.
 */
private fun showCorrectSelection(
    state: GeoMapState,
    acceptedCountries: List<String>,
) {
    state.highlightCountries(
        listOf(
            CountryHighlightStyle(
                acceptedCountries,
                fillColor = GeoMapColorTokens.correctCountryFill,
                borderColor = GeoMapColorTokens.defaultCountryBorder,
                borderWidth = GeoMapDimensionTokens.correctCountryBorderWidth
            )
        )
    )
    // Codes missing from the countries table are skipped here and in the bounds below, so they are
    // highlighted but get no marker and do not affect the zoom.
    val markers = acceptedCountries.mapNotNull {
        val country = countries[it]
        country?.let { cc ->
            MapMarkerStyle(
                latLng = LatLng(cc.lat, cc.lon),
                icon = "Correct Ellipse",
                text = cc.name,
                color = GeoMapColorTokens.defaultSymbolTextColor
            )
        }
    }
    state.setMarkers(markers)
    // Each country adds its south-west and north-east corners. The flattened list therefore holds
    // two points per known country, and zoomToBounds fits all of them.
    val bounds = acceptedCountries.mapNotNull {
        val country = countries[it]
        country?.let { cc ->
            listOf(
                LatLng(cc.minLat, cc.minLon),
                LatLng(cc.maxLat, cc.maxLon)
            )
        }
    }.flatten()
    state.zoomToBounds(bounds)
}

/**
 * Splits the map's current selection into accepted and rejected codes and paints both groups in a
 * single highlightCountries call. That call replaces the selection highlight set by the effect
 * above.
 */
private fun showMySelection(
    state: GeoMapState,
    acceptedCountries: List<String>,
    userSelection: List<UserSelection>
) {
    // Reads the selection from the map state at click time rather than from the userSelection
    // parameter.
    val selection = state.userSelection.value
    val correct = selection.map { it.countryAdm3 }.filter { acceptedCountries.contains(it) }
    val incorrect = selection.map { it.countryAdm3 }.filter { !acceptedCountries.contains(it) }
    state.highlightCountries(
        listOf(
            CountryHighlightStyle(
                correct,
                fillColor = GeoMapColorTokens.correctCountryFill,
                borderColor = GeoMapColorTokens.correctCountryBorder,
                borderWidth = GeoMapDimensionTokens.correctCountryBorderWidth
            ),
            CountryHighlightStyle(
                incorrect,
                fillColor = GeoMapColorTokens.inCorrectCountryFill,
                borderColor = GeoMapColorTokens.inCorrectCountryBorder,
                borderWidth = GeoMapDimensionTokens.inCorrectCountryBorderWidth
            )
        )
    )
    // Markers use each pick's own latLng and countryName rather than the countries table, so every
    // pick gets a marker, with the icon chosen by whether its code is accepted.
    val markers = selection.map {
        if (acceptedCountries.contains(it.countryAdm3)) {
            MapMarkerStyle(
                latLng = it.latLng,
                icon = "Correct Ellipse",
                text = it.countryName,
                color = GeoMapColorTokens.defaultSymbolTextColor
            )
        } else {
            MapMarkerStyle(
                latLng = it.latLng,
                icon = "Incorrect Ellipse",
                text = it.countryName,
                color = GeoMapColorTokens.defaultSymbolTextColor
            )
        }
    }
    state.setMarkers(markers)
    // The zoom bounds come from the countries table, so a pick whose code is not in the table has
    // a marker but is left out of the zoom area.
    val bounds = selection.mapNotNull {
        val country = countries[it.countryAdm3]
        country?.let { cc ->
            listOf(
                LatLng(cc.minLat, cc.minLon),
                LatLng(cc.maxLat, cc.maxLon)
            )
        }
    }.flatten()
    state.zoomToBounds(bounds)
}
