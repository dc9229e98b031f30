package xyz.calvevan.ui.home.sheets2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.hilt.navigation.compose.hiltViewModel

import java.math.BigDecimal
import java.math.RoundingMode

import xyz.calvevan.R
import xyz.calvevan.repo.model.Pathway2
import xyz.calvevan.repo.model.PathwayColors
import xyz.calvevan.ui.common.StarWithLabel
import xyz.calvevan.ui.common.RateWidget
import xyz.calvevan.ui.learn.info.RatingViewModel
import xyz.calvevan.util.ratioPadding

// Rating section of a pathway sheet: the average, the user's own rating
// and the rate widget.
@Composable
private fun PathwayRating(
    modifier: Modifier = Modifier,
    pathway: Pathway2,
    colors: PathwayColors,
    expandedState: State<Float>,
    indicatorHeight: Dp,
) {
    val model: RatingViewModel = hiltViewModel()
    val pathwayRatings by model.pathwayRatings.collectAsState()
    // These are the status bar insets, despite the name; they are passed as the padding that
    // ratioPadding scales below.
    val navBarHeightPx = WindowInsets.statusBars.asPaddingValues()
    // The derived average is keyed on the pathway only, yet it reads pathwayRatings collected
    // here; a new pathway rebuilds it, and the derived state re-evaluates when the ratings flow
    // emits, returning null when no average is available yet.
    val pathwayAverage: State<Double?> = remember(pathway) { derivedStateOf { model.calculateAverage(pathwayRatings[pathway.id]) } }
    // Null means the user's own rating is still loading; it drives the progress bar below and
    // keeps the rate widget unfinished until the effect stores a value.
    val myRating = remember(pathway) { mutableStateOf<Int?>(null) }
    // Runs once per pathway. Users who are not enrolled get 0 at once without asking the model,
    // and a missing stored rating also becomes 0, so after this effect the value is never null
    // again.
    LaunchedEffect(pathway) {
        if (pathway.enrolled.not()) {
            myRating.value = 0
        } else {
            myRating.value = model.myRating(pathway.id)
                ?.let { it.overallRating }
                ?: 0
        }
    }
    val wrapperModifier = modifier
        .background(color = colors.naturalColor)
        .navigationBarsPadding()
        .padding(horizontal = dimensionResource(id = R.dimen.small_padding))
        .padding(bottom = indicatorHeight)
    Column(
        modifier = wrapperModifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // As expandedState rises toward 1 the factor 1 - value shrinks, so a fully expanded sheet
        // adds no top space and a collapsed one adds the whole inset.
        Spacer(modifier = Modifier.ratioPadding(1 - expandedState.value, navBarHeightPx, LocalLayoutDirection.current))
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = dimensionResource(id = R.dimen.medium_padding)),
            text = stringResource(id = R.string.pathway_shelf_rating_header),
            color = colors.onVariantColorOne,
            textAlign = TextAlign.Center,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.h5,
        )
        StarWithLabel(
            modifier = Modifier.size(dimensionResource(id = R.dimen.intermediate_widget_size)),
            rating = 5,
            unfilledBrush = SolidColor(if (pathwayAverage.value != null) MaterialTheme.colors.primary else colors.variantColorOne.copy(alpha = 0.5f)),
            textColor = if (pathwayAverage.value != null) MaterialTheme.colors.onPrimary else colors.onVariantColorOne,
            label = (pathwayAverage.value)?.let { BigDecimal(it) }?.setScale(1, RoundingMode.HALF_UP)?.toString() ?: "?"
        )
        // This spacer and the one at the end split the leftover height equally, centring the
        // rating prompt and widget between the star and the bottom.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = dimensionResource(id = R.dimen.small_padding)),
            text = stringResource(R.string.rate_widget_pathway_label),
            textAlign = TextAlign.Center,
            color = colors.onVariantColorOne, style = MaterialTheme.typography.body1
        )
        Surface(
            modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.standard_padding)),
            color = colors.variantColorOne,
            contentColor = colors.onVariantColorOne,
            shape = MaterialTheme.shapes.medium,
        ) {
            // Only enrolled users can rate; everyone else sees a prompt to enrol instead of the
            // widget.
            if (pathway.enrolled) {
                Column(horizontalAlignment = Alignment.Start) {
                    RateWidget(modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = dimensionResource(id = R.dimen.medium_padding),
                            vertical = dimensionResource(id = R.dimen.standard_padding)
                        ), ratingCallback = { model.ratePathway(pathway, it) }, rate = myRating.value ?: 0, finished = myRating.value != null
                    )
                    // Shown only while the own rating is still loading.
                    if (myRating.value == null) LinearProgressIndicator(modifier = Modifier.fillMaxWidth(), color = MaterialTheme.colors.primary)
                }
            } else {
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = dimensionResource(id = R.dimen.medium_padding),
                            vertical = dimensionResource(id = R.dimen.medium_padding)
                        ),
                    text = stringResource(R.string.rate_widget_enroll_to_rate),
                    textAlign = TextAlign.Center,
                    color = colors.onVariantColorOne, style = MaterialTheme.typography.body1
                )
            }
        }
        Spacer(modifier = Modifier.weight(1f))
    }
}
