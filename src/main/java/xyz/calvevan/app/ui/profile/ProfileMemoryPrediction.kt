/*
 * Draws the profile's memory prediction section: a header, a tappable description that opens an
 * explanatory modal, then up to three pathway rows, a closing rule and a see-all button. Pathways
 * arrive from the view model's flow as a nullable list. Null means not yet loaded and an empty
 * list means none enrolled, and every branch below keeps the two apart. Each shown pathway
 * collects its own orb and record flows and keeps its own expanded flag. Expanding a completed
 * pathway that is not suspended reveals its orb graph, a next-review scale and a button that
 * starts a review session.
 */
package xyz.calvevan.app.ui.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.runtime.collectAsState
import xyz.calvevan.app.R
import xyz.calvevan.theme.R as ThemeR
import xyz.calvevan.components.basic.ProfileMassiveHeader
import xyz.calvevan.components.knowledgeBank.MemoryPredictionPathwayHeader
import xyz.calvevan.components.knowledgeBank.MemoryPredictionPathwayHeaderPlaceholder
import xyz.calvevan.components.knowledgeBank.NextReviewScale
import xyz.calvevan.components.knowledgeBank.OrbBucketGraph
import xyz.calvevan.components.knowledgeBank.ScaleCenteredInBuckets
import xyz.calvevan.components.knowledgeBank.SeeAllButton
import xyz.calvevan.components.knowledgeBank.StrengthenSection
import xyz.calvevan.components.modals.MemoryPredictionModal
import xyz.calvevan.components.util.BackStackTreatment
import xyz.calvevan.components.util.clickableWithoutIndication
import xyz.calvevan.theme.DefaultColorTokens
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.util.analytics.AnalyticsEvent
import xyz.calvevan.util.analytics.LocalAnalytics
import xyz.calvevan.util.extensions.parse
import java.time.temporal.ChronoUnit
import java.util.UUID
import kotlin.time.Duration.Companion.days
import kotlin.time.toJavaDuration

/**
 * All three callbacks only navigate. allPathwayPrediction serves the see-all button, and
 * pathwayReviewSession is called with a pathway id from the strengthen button. mapWithShelf is
 * handed to each pathway header unchanged.
 */
@Composable
fun ProfileMemoryPrediction(
    modifier: Modifier = Modifier,
    allPathwayPrediction: () -> Unit,
    pathwayReviewSession: (UUID, BackStackTreatment) -> Unit,
    mapWithShelf: (UUID) -> Unit
) {

    // hiltViewModel scopes the model to the nearest view model store owner, so recomposition does
    // not create a new one.
    val model: ProfileMemoryPredictionViewModel = hiltViewModel()

    // Starts at null before the first emission. The sorting, the description text, the
    // placeholders and the see-all check all read this one state.
    val pathwayEntities = model.enrolledPathwayEntities.collectAsState(null)

    val analytics = LocalAnalytics.current

    // Up to three completed pathways, topped up with the most advanced unfinished ones
    val sortedPathwayEntities by remember {
        // Completed pathways (progress exactly 1f) come first, sorted by soonest average next
        // review. If fewer than three are complete, the gap is filled with the furthest-along
        // unfinished ones. Example: two completed and four started gives the two completed plus
        // the single started pathway with the highest progress. The result stays null until the
        // flow emits, which keeps the list from drawing before data arrives.
        derivedStateOf {
            // sortedBy puts a null nextReviewLogAverage before any date, so a completed pathway
            // with no review date takes a slot first. Unfinished pathways are sorted ascending and
            // then reversed, so pathways with equal progress come out in the reverse of their
            // incoming order.
            pathwayEntities.value
                ?.filter { it.progress == 1f }
                ?.sortedBy { it.nextReviewLogAverage }
                ?.take(3)
                ?.let { completed ->
                    val started = if (completed.size == 3)
                        // Three completed pathways already fill every slot, so the unfinished ones
                        // are not scanned at all.
                        null
                    else
                        (pathwayEntities.value
                            ?.filter { it.progress < 1f }
                            ?.sortedBy { it.progress }
                            ?.reversed()
                            ?.take(3 - completed.size))
                    // The list never exceeds three, so pathways with progress above 1f or NaN
                    // progress are never shown here.
                    completed + (started ?: emptyList())
                }
        }
    }

    // Held with remember, not rememberSaveable, so the flag resets on a configuration change.
    var showScienceModal by remember {
        mutableStateOf(false)
    }
    // The modal is composed only while the flag is true. Its dismiss callback clears the flag,
    // which removes the modal on the next recomposition.
    if (showScienceModal) {
        MemoryPredictionModal(
            dismiss = {
                showScienceModal = false
            }
        )
    }

    // The content below goes into the section's slot in written order: header, description, then
    // placeholders or pathway rows, the closing divider and the button.
    KnowledgeBankScreenMainSection(modifier) {
        ProfileMassiveHeader(
            topText = stringResource(R.string.profile_memory_prediction_title_top),
            bottomText = stringResource(R.string.profile_memory_prediction_title_bottom),
            icon = ThemeR.drawable.ic_r_memory_prediction
        )

        // The whole description block, including the find-out-more line, is a single click target
        // that opens the modal.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = dimensionResource(ThemeR.dimen.padding_vertical_24))
                .clickableWithoutIndication {
                    showScienceModal = true
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Null means the flow has not emitted yet, so the text stays blank instead of flashing
            // the empty-state copy before data loads.
            val text = when (pathwayEntities.value?.isEmpty()) {
                null -> ""
                true -> stringResource(R.string.profile_memory_prediction_empty_description)
                false -> stringResource(R.string.profile_memory_prediction_description)
            }

            Text(
                text = text,
                color = MaterialTheme.calvevanColorScheme.onSurfaceMinor,
                style = MaterialTheme.calvevanTypography.p2
            )

            // This line has no click handler of its own; a tap on it reaches the column's handler
            // above.
            Text(
                text = stringResource(R.string.profile_memory_prediction_find_out_more),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = dimensionResource(ThemeR.dimen.padding_vertical_8)
                    ),
                color = LocalContentColor.current,
                textAlign = TextAlign.End,
                style = MaterialTheme.calvevanTypography.p2
            )
        }

        // Placeholders appear only once the list is known to be empty, never while it is still
        // loading.
        if (pathwayEntities.value?.isEmpty() == true) {
            // Three placeholder rows, each preceded by a divider, match the three slots a loaded
            // list can fill.
            for (i in 0..2) {
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth(),
                    thickness = dimensionResource(ThemeR.dimen.border_thin),
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.2f),
                )

                MemoryPredictionPathwayHeaderPlaceholder(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = dimensionResource(ThemeR.dimen.padding_vertical_24))
                )
            }
        }

        // While loading this is null and no rows draw. Otherwise each of at most three rows draws
        // a divider, a header and, when expanded, the detail block.
        sortedPathwayEntities?.forEach {

            // These flows are collected inside the loop, so each shown pathway gets its own
            // subscription, tied to its position in the list.
            val knowledgeBankData = model.observeKnowledgeBankData(it.contentItemId)
                .collectAsState(null)

            // Null until the record flow emits. The click check below treats a null record as not
            // suspended, so a completed pathway can expand before its record loads.
            val record =
                model.observeRecordForPath(it.contentItemId).collectAsState(null)

            // Remembered by position in the loop. If the sorted order changes, the expanded flag
            // stays with the slot, not with the pathway.
            var expanded by remember {
                mutableStateOf(false)
            }

            // This derivedStateOf has no keys, so it keeps reading the first knowledgeBankData
            // state held at this position.
            val hasAtRisk = remember {
                derivedStateOf {
                    // Each orb decides through its own atRisk check against model.dayEnd. A null
                    // orb list gives false, so at-risk styling stays off until the data arrives.
                    knowledgeBankData.value?.any { it.atRisk(model.dayEnd) } ?: false
                }
            }

            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = dimensionResource(ThemeR.dimen.border_thin),
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.2f),
            )

            // isSelected carries the at-risk flag. The same toggle and analytics logic is passed
            // again as onToggleExpand, and the enabled condition on the clickable does not guard
            // that path; the header decides when it calls it.
            MemoryPredictionPathwayHeader(
                Modifier
                    .fillMaxWidth()
                    .clickableWithoutIndication(enabled = it.progress == 1f && record.value?.suspended != true) {
                        expanded = !expanded
                        // The event is logged only when opening, never when closing.
                        if (expanded)
                            analytics.logEvent(AnalyticsEvent.KNOWLEDGE_BANK_MEMORY_PREDICTION_EXPAND)
                    }
                    .padding(vertical = dimensionResource(ThemeR.dimen.padding_vertical_24)),
                entity = it,
                pathwayRecord = record.value,
                today = model.today,
                isSelected = hasAtRisk.value,
                expanded = expanded,
                onToggleExpand = {
                    expanded = !expanded
                    if (expanded)
                        analytics.logEvent(AnalyticsEvent.KNOWLEDGE_BANK_MEMORY_PREDICTION_EXPAND)
                },
                mapWithShelf = mapWithShelf
            )

            // Expanded content is drawn only once the orb data has arrived. Until then the header
            // shows alone.
            if (expanded) {
                // Falls back to the default path colour when baseColor cannot be parsed.
                val pathColor = Color.parse(it.baseColor, DefaultColorTokens.DefaultPathColor)

                knowledgeBankData.value?.let { orbs ->
                    Text(
                        modifier = Modifier.padding(bottom = dimensionResource(ThemeR.dimen.padding_vertical_16)),
                        text = stringResource(R.string.profile_memory_prediction_memory_strength),
                        color = MaterialTheme.calvevanColorScheme.onSurfaceMinor,
                        style = MaterialTheme.calvevanTypography.h5
                    )

                    // The graph receives the full orb list, the path colour and today's date; how
                    // it groups the orbs is decided inside OrbBucketGraph.
                    OrbBucketGraph(orbs, pathwayColor = pathColor, today = model.today)

                    // Whole days from today to the average next review. When there is no review
                    // date, this becomes zero days. A past date gives a negative duration, which
                    // calculateScaleIndex receives as is.
                    val nextReviewDuration =
                        ChronoUnit.DAYS.between(
                            model.today,
                            it.nextReviewLogAverage ?: model.today
                        )
                            .days

                    // The scale index depends only on the day count. Example: a next review five
                    // days after today gives 5.days, which is converted to a java.time.Duration
                    // for calculateScaleIndex. The first segment turns primary when any orb is at
                    // risk, and the selected segment uses the path colour.
                    ScaleCenteredInBuckets(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                top = dimensionResource(ThemeR.dimen.padding_vertical_8),
                                bottom = dimensionResource(ThemeR.dimen.padding_vertical_24),
                            ),
                        NextReviewScale.calculateScaleIndex(nextReviewDuration.toJavaDuration()),
                        baseColor = MaterialTheme.calvevanColorScheme.onSurfaceMinor,
                        firstColor = if (hasAtRisk.value) MaterialTheme.colorScheme.primary else MaterialTheme.calvevanColorScheme.onSurfaceMinor,
                        selectedColor = pathColor
                    )

                    // The section receives the at-risk flag and the suspended flag, and suspended
                    // counts as false while the record is still loading. Its click opens a review
                    // session for this pathway with BackStackTreatment.ON_MAP.
                    StrengthenSection(
                        Modifier
                            .fillMaxWidth()
                            .padding(bottom = dimensionResource(ThemeR.dimen.padding_vertical_24)),
                        hasAtRisk.value,
                        record.value?.suspended ?: false,
                        onClick = {
                            pathwayReviewSession(
                                it.contentItemId,
                                BackStackTreatment.ON_MAP
                            )
                        }
                    )
                }
            }
        }

        // This closing divider is always drawn, so the last pathway or placeholder has a rule
        // below it.
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = dimensionResource(ThemeR.dimen.border_thin),
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.2f),
        )

        // The button shows only when there are more pathways than the three visible slots. While
        // loading, the size counts as zero, so it stays hidden.
        if ((pathwayEntities.value?.size ?: 0) > 3) {
            // Opens the full pathway list through allPathwayPrediction.
            SeeAllButton(
                Modifier
                    .fillMaxWidth()
                    .padding(top = dimensionResource(ThemeR.dimen.padding_vertical_24)),
                onClick = allPathwayPrediction
            )
        }
    }
}
