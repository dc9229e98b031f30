/*
 * Writes a batch of progress updates into the local database, replaying them oldest first. Each
 * update type goes to its own table: section stats, review stats, streak days or pre/post tests.
 * Pathway and fact-review-link updates are dropped, and any other type is ignored. Section, review
 * and pre/post-test updates are written only when the item they refer to is already stored
 * locally, so that content must be synced before this runs.
 */
package xyz.calvevan.repo

import xyz.calvevan.dto.ProgressUpdateDataReview
import xyz.calvevan.dto.ProgressUpdateDataSection
import xyz.calvevan.dto.ProgressUpdateDataStreak
import xyz.calvevan.dto.ProgressUpdateDto
import xyz.calvevan.dto.ProgressUpdatePathPrePostTest
import xyz.calvevan.dto.ProgressUpdateType
import xyz.calvevan.repo.model.ReviewStatsEntity
import xyz.calvevan.repo.model.SectionStatsEntity
import xyz.calvevan.repo.model.StreakEntity

suspend fun SyncRepo.applyProgressUpdates(updates: List<ProgressUpdateDto>) {
    // Sorting by time means that when two updates hit the same row, the later one is written last
    // and wins.
    updates
        .filter { it.type != ProgressUpdateType.PATHWAY && it.type != ProgressUpdateType.FACT_REVIEW_LINK }
        .sortedBy { it.time }
        .forEach { pu ->
            when (pu.type) {
                ProgressUpdateType.SECTION -> {
                    // If the section is not stored locally, the update is skipped. Otherwise the
                    // tileId used for the stats is taken from the stored section, not from the
                    // update.
                    database.section2().getSectionEntity(pu.itemId)?.apply {
                        val sectionStatsEntity = SectionStatsEntity.from(
                            dto = pu.data as ProgressUpdateDataSection,
                            sectionId = pu.itemId,
                            tileId = tileId,
                            lastChange = pu.time,
                            created = pu.created
                        )

                        // Whether a stats row already exists for this section decides between
                        // update and insert.
                        val existing =
                            database.section2().getSectionStatsEntity(sectionStatsEntity.sectionId)

                        if (existing != null) {
                            database.section2().update(sectionStatsEntity)
                        } else {
                            // A failed insert is ignored
                            runCatching {database.section2().insert(sectionStatsEntity)}
                        }
                    }
                }

                ProgressUpdateType.REVIEW -> {
                    // Updates for reviews that are not stored locally are discarded. Otherwise
                    // upsert replaces any earlier stats for the review.
                    val review = database.reviewDao2().getReviewEntity(pu.itemId)
                    if (review != null) {
                        val reviewStatsEntity = ReviewStatsEntity.from(
                            dto = pu.data as ProgressUpdateDataReview,
                            reviewId = pu.itemId,
                            lastChange = pu.time,
                            created = pu.created,
                        )
                        database.reviewDao2().upsert(reviewStatsEntity)
                    }
                }

                ProgressUpdateType.STREAK -> {
                    val streak = pu.data as ProgressUpdateDataStreak
                    val streakEntity = StreakEntity.from(streak, pu.time)

                    // Streak rows are looked up by streakDay. For one day, a non-freeze update
                    // overwrites the existing row, while a freeze is written only when the day has
                    // no row yet.
                    val currentStreakEntity = database.streaks().get(streak.streakDay)

                    if (currentStreakEntity == null) {
                        database.streaks().insert(streakEntity)
                    } else if (streak.freeze != true) {
                        // A freeze never overwrites an existing streak day
                        database.streaks().update(streakEntity)
                    }
                }

                ProgressUpdateType.PRE_POST_TEST -> {
                    // A missing pre/post test drops the update. An existing one has the update's
                    // time and data merged in through its own update method before it is saved.
                    val pc = database.prePostTest().getPrePostTest(pu.itemId)
                    if (pc != null) {
                        database.prePostTest().update(
                            pc.update(pu.time, pu.data as ProgressUpdatePathPrePostTest)
                        )
                    }
                }

                else -> {
                    // do nothing
                }
            }
        }
}
