/*
 * Renders a scrolling screen of memory-prediction cards, one for each enrolled pathway. The Hilt
 * view model supplies the enrolled pathway list, which is collected, sorted and then laid out as
 * lazy items. Each card collects its own knowledge-bank and record flows, keyed by the pathway's
 * content item id. A completed pathway gets an orb graph, a next-review scale marker and a
 * strengthen action that starts a review session. An unfinished pathway gets a placeholder graph
 * that opens the map; all navigation goes through the three callbacks passed in.
 */
package xyz.calvevan.app.ui.profile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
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
import java.time.temporal.ChronoUnit
import java.util.UUID
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlin.time.toJavaDuration
import xyz.calvevan.app.R
import xyz.calvevan.components.basic.HeaderWithBackIcon
import xyz.calvevan.components.knowledgeBank.MemoryPredictionPathwayHeader
import xyz.calvevan.components.knowledgeBank.NextReviewScale
import xyz.calvevan.components.knowledgeBank.OrbBucketGraph
import xyz.calvevan.components.knowledgeBank.OrbBucketGraphPlaceholder
import xyz.calvevan.components.knowledgeBank.ScaleCenteredInBuckets
import xyz.calvevan.components.knowledgeBank.StrengthenSection
import xyz.calvevan.components.modals.MemoryPredictionModal
import xyz.calvevan.components.util.BackStackTreatment
import xyz.calvevan.components.util.clickableWithoutIndication
import xyz.calvevan.theme.DefaultColorTokens
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.util.extensions.parse
import xyz.calvevan.theme.R as ThemeR

/**
 * Takes only navigation callbacks: back, starting a pathway review session with a back-stack
 * treatment, and opening the map with the shelf for a content item id.
 */
@Composable
fun ProfileAllPathwayPredictions(
    back: () -> Unit,
    pathwayReviewSession: (pathPathId: UUID, backStackTreatment: BackStackTreatment) -> Unit,
    mapWithShelf: (UUID) -> Unit,
) {
    // Resolved through Hilt and scoped to the nearest ViewModelStoreOwner, so every card below
    // shares this one instance and its today and dayEnd values.
    val viewModel = hiltViewModel<ProfileMemoryPredictionViewModel>()
    // Starts as null until the flow first emits; while it is null the list holds only the header
    // item.
    val allEnrolledPathwayEntities by viewModel.enrolledPathwayEntities.collectAsState(null)
    // Completed pathways first (soonest review first), then unfinished ones by descending progress
    val sortedPathways = remember {
        // The remember has no keys, but derivedStateOf reads the delegated state above, so the
        // ordering is recomputed whenever a new list arrives. Example: progress 1.0 with review in
        // 3 days, 1.0 with review tomorrow, 0.4 and 0.8 sort as tomorrow, 3 days, 0.8, 0.4. A null
        // nextReviewLogAverage sorts first among completed pathways. A progress above 1.0 or NaN
        // matches neither filter, so that pathway is left off the screen.
        derivedStateOf {
            allEnrolledPathwayEntities?.let { pathways ->
                pathways.filter { it.progress == 1.0f }
                    .sortedBy { it.nextReviewLogAverage }
                    .plus(
                        pathways.filter { it.progress < 1.0f }
                            .sortedBy { it.progress }
                            .reversed(),
                    )
            }
        }
    }
    // Held with remember, so the flag survives recomposition but resets when the composition is
    // recreated.
    var showScienceDialog by remember { mutableStateOf(false) }
    if (showScienceDialog) {
        // The lambda is the modal's dismiss callback; clearing the flag removes the modal on the
        // next recomposition.
        MemoryPredictionModal { showScienceDialog = false }
    }
    LazyColumn(
        Modifier
            .fillMaxSize()
            .systemBarsPadding(),
    ) {
        // Always emitted first, so the title and explanation show even before any pathway data
        // arrives.
        item {
            HeaderWithBackIcon(
                Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = dimensionResource(ThemeR.dimen.padding_horizontal_24),
                    ),
                stringResource(R.string.profile_all_pathway_memory_prediction_title),
                back = back,
            )
            // The click modifier comes before both paddings, so the padded area is also part of
            // the touch target that opens the explanation modal.
            Column(
                Modifier
                    .fillMaxWidth()
                    .clickableWithoutIndication { showScienceDialog = true }
                    .padding(horizontal = dimensionResource(ThemeR.dimen.padding_horizontal_32))
                    .padding(bottom = dimensionResource(ThemeR.dimen.padding_horizontal_32)),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    stringResource(R.string.profile_memory_prediction_description),
                    color = MaterialTheme.calvevanColorScheme.onBackgroundMinor,
                    style = MaterialTheme.calvevanTypography.p2,
                    textAlign = TextAlign.Center,
                )
                // Uses the inherited content colour rather than the minor colour, which sets this
                // prompt apart from the description text above it.
                Text(
                    text = stringResource(R.string.profile_memory_prediction_find_out_more),
                    modifier = Modifier
                        .padding(top = dimensionResource(ThemeR.dimen.padding_vertical_16)),
                    color = LocalContentColor.current,
                    style = MaterialTheme.calvevanTypography.p2,
                    textAlign = TextAlign.Center,
                )
            }
        }
        // Items have no explicit key, so cards are identified by position; a reordering after new
        // data moves each card's remembered state to whichever pathway now sits at that index.
        sortedPathways.value?.let { value ->
            items(value) { pathwayEntity ->
                Surface(
                    Modifier
                        .padding(horizontal = dimensionResource(ThemeR.dimen.padding_horizontal_16))
                        .padding(bottom = dimensionResource(ThemeR.dimen.padding_vertical_16)),
                    shape = MaterialTheme.shapes.large,
                    color = MaterialTheme.colorScheme.surface,
                    contentColor = MaterialTheme.colorScheme.onSurface,
                ) {
                    Column(
                        Modifier
                            .fillMaxWidth()
                            .padding(
                                horizontal = dimensionResource(ThemeR.dimen.padding_vertical_24),
                                vertical = dimensionResource(ThemeR.dimen.padding_vertical_24),
                            ),
                    ) {
                        // Both flows start as null for each card, so the header renders before orb
                        // data or the content record arrives.
                        val knowledgeBankData by viewModel
                            .observeKnowledgeBankData(pathwayEntity.contentItemId)
                            .collectAsState(null)
                        val contentRecord by viewModel
                            .observeRecordForPath(pathwayEntity.contentItemId)
                            .collectAsState(null)
                        // Reads the collected delegate inside derivedStateOf, so the flag updates
                        // when orb data arrives. It stays false while the data is null or empty.
                        val hasDueOrbs = remember {
                            derivedStateOf {
                                knowledgeBankData?.any { it.atRisk(viewModel.dayEnd) } ?: false
                            }
                        }
                        // Receives the possibly null record and the due flag, so the header first
                        // draws without them and redraws once they load.
                        MemoryPredictionPathwayHeader(
                            Modifier
                                .fillMaxWidth()
                                .padding(bottom = dimensionResource(ThemeR.dimen.padding_vertical_24)),
                            pathwayEntity,
                            contentRecord,
                            viewModel.today,
                            hasDueOrbs.value,
                            true,
                            null,
                            mapWithShelf,
                        )
                        // Uses the same exact 1.0f test as the sort, so the cards in the completed
                        // group are exactly the ones that get the graph branch.
                        if (pathwayEntity.progress == 1.0f) {
                            // Passes DefaultPathColor as the fallback for the pathway's stored
                            // colour string. The result tints both the orb graph and the selected
                            // scale marker.
                            val pathColor = Color.parse(
                                pathwayEntity.baseColor,
                                DefaultColorTokens.DefaultPathColor,
                            )
                            // Nothing below the header renders for a completed pathway until its
                            // knowledge-bank data has loaded.
                            knowledgeBankData?.let { orbs ->
                                val hasOrbsAtRisk = orbs.any { it.atRisk(viewModel.dayEnd) }
                                Text(
                                    text = stringResource(R.string.profile_memory_prediction_memory_strength),
                                    modifier = Modifier.padding(
                                        bottom = dimensionResource(ThemeR.dimen.padding_vertical_16),
                                    ),
                                    color = MaterialTheme.calvevanColorScheme.onBackgroundMinor,
                                    style = MaterialTheme.calvevanTypography.h5,
                                )
                                OrbBucketGraph(orbs, pathColor, today = viewModel.today)
                                // Counts whole days from today to the average next review and
                                // converts them to a java.time Duration. A review 5 days ahead
                                // gives 5 days. A null average falls back to today, which gives
                                // zero, and a past date gives a negative count.
                                val nextReviewSpacingDuration = ChronoUnit.DAYS
                                    .between(
                                        viewModel.today,
                                        pathwayEntity.nextReviewLogAverage ?: viewModel.today,
                                    )
                                    .toDuration(DurationUnit.DAYS)
                                    .toJavaDuration()
                                val markerIndex = NextReviewScale
                                    .calculateScaleIndex(nextReviewSpacingDuration)
                                val markerLabelColor =
                                    MaterialTheme.calvevanColorScheme.onBackgroundMinor
                                // When any orb is at risk, the marker value is drawn in the
                                // primary colour instead of the minor colour.
                                val markerValueColor = if (hasOrbsAtRisk) {
                                    MaterialTheme.colorScheme.primary
                                } else {
                                    MaterialTheme.calvevanColorScheme.onBackgroundMinor
                                }
                                ScaleCenteredInBuckets(
                                    Modifier
                                        .fillMaxWidth()
                                        .padding(
                                            top = dimensionResource(ThemeR.dimen.padding_vertical_8),
                                            bottom = dimensionResource(ThemeR.dimen.padding_vertical_24),
                                        ),
                                    selectedIndex = markerIndex,
                                    baseColor = markerLabelColor,
                                    firstColor = markerValueColor,
                                    selectedColor = pathColor,
                                )
                                // Suspended counts as false until the content record loads. The
                                // trailing lambda starts a review session for this pathway with
                                // the ON_MAP back-stack treatment.
                                StrengthenSection(
                                    Modifier
                                        .fillMaxWidth()
                                        .padding(
                                            bottom = dimensionResource(ThemeR.dimen.padding_vertical_24),
                                        ),
                                    atRisk = hasOrbsAtRisk,
                                    suspended = contentRecord?.suspended ?: false,
                                ) {
                                    pathwayReviewSession(
                                        pathwayEntity.contentItemId,
                                        BackStackTreatment.ON_MAP,
                                    )
                                }
                            }
                        } else {
                            // Unfinished pathways get the same section title, but no orb data is
                            // read for them.
                            Text(
                                text = stringResource(R.string.profile_memory_prediction_memory_strength),
                                modifier = Modifier
                                    .padding(bottom = dimensionResource(ThemeR.dimen.padding_vertical_16)),
                                color = MaterialTheme.calvevanColorScheme.onBackgroundMinor,
                                style = MaterialTheme.calvevanTypography.h5,
                            )
                            // Tapping the placeholder opens the map with the shelf for this
                            // pathway rather than starting a review.
                            OrbBucketGraphPlaceholder(onClick = { mapWithShelf(pathwayEntity.contentItemId) })
                            // Called with only a modifier, so no selected index or colours are
                            // passed and the component's defaults apply.
                            ScaleCenteredInBuckets(
                                Modifier
                                    .fillMaxWidth()
                                    .padding(
                                        top = dimensionResource(ThemeR.dimen.padding_vertical_8),
                                        bottom = dimensionResource(ThemeR.dimen.padding_vertical_24),
                                    ),
                            )
                        }
                    }
                }
            }
        }
    }
}
