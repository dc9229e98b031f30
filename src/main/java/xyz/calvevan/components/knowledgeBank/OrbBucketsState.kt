/*
 * Groups orbs by how many days remain until their next review, using the six-bucket scale. Within
 * each bucket it greedily packs the orbs' pill widths into rows that fit a padded sixth of the
 * available width. The resulting map is published through a StateFlow. rememberOrbBucketsState
 * converts the Dp inputs to pixels with the current density, and recompute must be called before
 * any rows appear.
 */
package xyz.calvevan.components.knowledgeBank

import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import kotlin.time.Duration.Companion.days
import kotlin.time.toJavaDuration
import xyz.calvevan.data.content.OrbPillDimensions
import xyz.calvevan.data.entity.content.OrbEntity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import xyz.calvevan.theme.R

class OrbBucketsState internal constructor(
    internal val pixelDimensions: OrbPillDimensions,
    internal val gridLineMajorWidthPx: Float,
    internal val gridLineMajorMinorPx: Float,
    internal val maxWidth: Dp,
    internal val maxWidthPx: Float,
) {
    /**
     * Keys are bucket indices; a bucket with no orbs has no entry. The map stays empty until
     * recompute finishes.
     */
    private val _buckets = MutableStateFlow<Map<Int, List<BucketRow>>>(emptyMap())
    val buckets: StateFlow<Map<Int, List<BucketRow>>> = _buckets.asStateFlow()

    suspend fun recompute(orbs: List<OrbEntity>, today: LocalDate) {
        withContext(Dispatchers.IO) {
            // Orbs without a next review time are dropped and appear in no bucket.
            val orbsWithDuration = orbs.filter { it.nextReviewMin != null }
            val orbsByBucket = orbsWithDuration.groupBy { orb ->
                orb.nextReviewMin?.atZone(ZoneId.systemDefault())
                    ?.toLocalDate()?.let {
                        // The day count runs from today to the review date in the system time
                        // zone, so a review 45 days out lands in bucket 2 and an overdue one in
                        // bucket 0.
                        NextReviewScale.calculateScaleIndex(ChronoUnit.DAYS.between(today, it).days.toJavaDuration())
                    } ?: 0
            }
            val result = orbsByBucket.mapValues {
                // Each bucket gets an equal share of the width; for example, 600 px gives 100 px.
                val maxBucketContentsWidth = maxWidthPx / NextReviewScale.BUCKETS
                val maxBucketContentsWidthPadded =
                    maxBucketContentsWidth - pixelDimensions.gridSpacingHorizontal * 2 - when (it.key) {
                        0 ->
                            gridLineMajorWidthPx / 2 + gridLineMajorMinorPx / 2

                        else ->
                            gridLineMajorMinorPx
                    }
                val buckets = mutableListOf<BucketRow>()
                // Pills are ordered by learnable count, largest first, so big pills claim row
                // space early.
                val entries =
                    it.value.sortedBy { it.learnableItemsCount }.reversed().map { orb ->
                        Test(
                            width = pixelDimensions.pillWidthPixels(orb.learnableItemsCount),
                            learnableCount = orb.learnableItemsCount
                        )
                    }
                        .toMutableList()
                var entriesList: MutableList<Test> = mutableListOf()
                var currentBucketContentsWidth = 0f

                // Greedily pack pills into rows that fit within the bucket width.
                while (entries.isNotEmpty()) {
                    // A new row always takes the first remaining pill, even if it is too wide, so
                    // the loop always makes progress. Later pills are the first remaining ones
                    // whose width plus spacing still stays strictly under the limit.
                    val fittingOrb = if (entriesList.isEmpty()) {
                        entries.first()
                    } else {
                        entries.firstOrNull {
                            (it.width + currentBucketContentsWidth + pixelDimensions.gridSpacingHorizontal) < maxBucketContentsWidthPadded
                        }
                    }
                    // No remaining pill fits, so the current row is closed. It is never empty
                    // here, because an empty row always receives a pill.
                    if (fittingOrb == null) {
                        buckets.add(
                            BucketRow(
                                items = entriesList,
                                totalWidth = currentBucketContentsWidth,
                                bucketWidth = maxBucketContentsWidthPadded
                            )
                        )
                        entriesList = mutableListOf()
                        currentBucketContentsWidth = 0f
                    } else {
                        entriesList.add(fittingOrb)
                        // The total includes one spacing after every pill, including the last.
                        currentBucketContentsWidth += fittingOrb.width + pixelDimensions.gridSpacingHorizontal
                        entries.remove(fittingOrb)
                    }
                }
                // This flushes the final, partly filled row.
                if (entriesList.isNotEmpty()) {
                    buckets.add(
                        BucketRow(
                            items = entriesList,
                            totalWidth = currentBucketContentsWidth,
                            bucketWidth = maxBucketContentsWidthPadded
                        )
                    )
                }
                // Rows are listed widest first.
                buckets.toList().sortedBy { it.totalWidth }.reversed()
            }
            _buckets.value = result
        }
    }
}

@Composable
fun rememberOrbBucketsState(
    maxWidth: Dp,
    gridSpacingHorizontal: Dp = 13.dp,
    gridLineMajorWidth: Dp = dimensionResource(R.dimen.border_medium_thick),
    gridLineMajorMinor: Dp = dimensionResource(R.dimen.border_thin),
): OrbBucketsState {
    val density = LocalDensity.current
    // Without keys, the state and its pixel values are built on the first composition and kept
    // across recompositions.
    return remember {
        with(density) {
            OrbBucketsState(
                pixelDimensions = OrbPillDimensions(
                    gridSpacingHorizontal = gridSpacingHorizontal.toPx()
                ),
                gridLineMajorMinorPx = gridLineMajorMinor.toPx(),
                gridLineMajorWidthPx = gridLineMajorWidth.toPx(),
                maxWidthPx = maxWidth.toPx(),
                maxWidth = maxWidth
            )
        }
    }
}
