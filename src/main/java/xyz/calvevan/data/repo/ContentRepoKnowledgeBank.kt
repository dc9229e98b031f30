/*
 * Recomputes review statistics for every finished pathway. Each pathway's orb nextReviewMin
 * instants are sorted and turned into 10th, 25th, median, 75th and 90th percentile dates plus a
 * log-averaged date. These are written through updatePercentiles only when one of them differs
 * from the values the pathway already holds. A null pathway list does nothing, and a pathway whose
 * orbs have no review times keeps its stored values.
 */
package xyz.calvevan.data.repo

import java.time.Instant
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import kotlin.math.log10
import kotlin.math.max
import kotlin.math.pow

internal suspend fun ContentRepo.rebuildPathwayKnowledgeBank() {
    contentDatabase.pathwayDao().getAllFinishedPathways()?.forEach { finishedPathway ->
        val today = Instant.now(clock).atZone(ZoneId.systemDefault()).toLocalDate()
        val reviewDates =
            contentDatabase.orbDao().getOrbsForPath(finishedPathway.contentItemId)
                .mapNotNull { it.nextReviewMin }
                .sorted()
        if (reviewDates.isEmpty()) {
            return@forEach
        }
        // Percentiles pick an index by truncation, so with 10 dates the indices are 1, 2, 5, 7 and
        // 9. Each fraction is below one, so the index stays under the size, and a single date
        // fills every percentile.
        val nextReview10Percentile =
            reviewDates[(0.1 * reviewDates.size).toInt()].atZone(ZoneId.systemDefault())
                .toLocalDate()
        val nextReview25Percentile =
            reviewDates[(0.25 * reviewDates.size).toInt()].atZone(ZoneId.systemDefault())
                .toLocalDate()
        val nextReviewMedian =
            reviewDates[reviewDates.size / 2].atZone(ZoneId.systemDefault()).toLocalDate()
        val nextReview90Percentile =
            reviewDates[(0.9 * reviewDates.size).toInt()].atZone(ZoneId.systemDefault())
                .toLocalDate()
        val nextReview75Percentile =
            reviewDates[(0.75 * reviewDates.size).toInt()].atZone(ZoneId.systemDefault())
                .toLocalDate()
        // Mean of log10(days until review), each counted as at least one day
        val logAverage =
            reviewDates.map { reviewDate ->
                log10(
                    max(
                        ChronoUnit.DAYS.between(
                            today,
                            reviewDate.atZone(ZoneId.systemDefault()).toLocalDate(),
                        ),
                        1L,
                    ).toDouble(),
                )
            }
                .average()
        // Raising 10 to the mean log gives a geometric mean of days: 1 and 100 days give logs 0
        // and 2, a mean of 1, so the date is 10 days ahead, with toLong truncating to whole days.
        val nextReviewLogAverage = today.plusDays(10.0.pow(logAverage).toLong())
        // Unchanged pathways are skipped, so no write happens and no new timestamp is stored.
        if (finishedPathway.nextReview10Percentile != nextReview10Percentile ||
            finishedPathway.nextReview25Percentile != nextReview25Percentile ||
            finishedPathway.nextReviewMedian != nextReviewMedian ||
            finishedPathway.nextReviewLogAverage != nextReviewLogAverage ||
            finishedPathway.nextReview75Percentile != nextReview75Percentile ||
            finishedPathway.nextReview90Percentile != nextReview90Percentile
        ) {
            contentDatabase.pathwayDao()
                .updatePercentiles(
                    contentItemId = finishedPathway.contentItemId,
                    nextReview10th = nextReview10Percentile,
                    nextReview25th = nextReview25Percentile,
                    median = nextReviewMedian,
                    logAvg = nextReviewLogAverage,
                    nextReview75th = nextReview75Percentile,
                    nextReview90th = nextReview90Percentile,
                    now = Instant.now(clock),
                )
        }
    }
}
