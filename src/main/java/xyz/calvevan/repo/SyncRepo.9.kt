package xyz.calvevan.repo

import android.util.Log
import androidx.room.withTransaction
import java.time.Clock
import java.time.Instant
import java.util.UUID
import xyz.calvevan.dto.ProgressUpdateDto
import xyz.calvevan.dto.ProgressUpdateFactReviewLink
import xyz.calvevan.dto.ProgressUpdatePathway
import xyz.calvevan.dto.ProgressUpdateStreak
import xyz.calvevan.dto.ProgressUpdateType
import xyz.calvevan.repo.db.AppDatabase
import xyz.calvevan.repo.model.CombinationFactStatsEntity
import xyz.calvevan.repo.model.OfflineState

class SyncRepo(
    private val database: AppDatabase,
    private val clock: Clock,
) {
    // Returns the ids of the paths that are enrolled after the update.
    suspend fun applyPathEnrollUpdates(updates: List<ProgressUpdateDto>): List<UUID> {
        val updatesForMe = updates.filter { it.type == ProgressUpdateType.PATHWAY }
        val paths = mutableListOf<UUID>()
        for (update in updatesForMe) {
            val path = database.path2().getPathEntity(update.itemId) ?: continue

            // Local progress is cleared before the server state is written, so the pathway ends up
            // reflecting only the server's update.
            clearLocalPathProgress(path.id)

            val updatedPathEntity =
                path.update(
                    update.time,
                    update.data as ProgressUpdatePathway,
                    update.created,
                )
            database.path2().update(updatedPathEntity)
            if (updatedPathEntity.enrolled) {
                // Paths already stored offline are not downloaded again; they still count as
                // enrolled.
                if (path.offlineState != OfflineState.OFFLINE) {
                    downloadPathway(updatedPathEntity.id)
                    downloadPathwayFacts(updatedPathEntity.id)
                }
                paths.add(path.id)
            }
        }
        return paths
    }

    suspend fun applyFactReviewLinkUpdates(
        updates: List<ProgressUpdateDto>,
        lastSync: Instant,
    ) {
        val updatesForMe = updates.filter { it.type == ProgressUpdateType.FACT_REVIEW_LINK }
        for (update in updatesForMe) {
            val thisFactInfo = update.data as ProgressUpdateFactReviewLink
            val newStatsEntity = CombinationFactStatsEntity.from(thisFactInfo, update.time)

            // Check if it already exists; if so, update
            val existingEntity = database.combinationFact().getStatsEntity(newStatsEntity.factId, newStatsEntity.reviewId)
            // Stats are keyed by fact id and review id, so a repeated link overwrites its row
            // rather than adding another.
            if (existingEntity != null) {
                database.combinationFact().updateStatsEntity(newStatsEntity)
            } else {
                database.combinationFact().insertStatsEntity(newStatsEntity)
            }
        }
        rebuildFactReviews(lastSync)
    }

    private suspend fun fixStreakLengths() {
        val streakDao = database.streaks()
        val allStreaks = streakDao.getAll()
        for (streak in allStreaks) {
            // A day with no stored previous day is left as it is.
            val previousStreak = streakDao.get(streak.day.minusDays(1))
            if (previousStreak == null) {
                continue
            }
            if (streak.freeze && streak.currentStreakLength < previousStreak.currentStreakLength) {
                Log.i("Calvevan", "Fixing streak (freeze)")
                val fixedStreak = streak.fixLength(previousStreak.currentStreakLength, clock)
                streakDao.update(fixedStreak)
            } else if (!streak.freeze && streak.currentStreakLength < previousStreak.currentStreakLength + 1) {
                Log.i("Calvevan", "Fixing streak (standard)")
                val fixedStreak = streak.fixLength(previousStreak.currentStreakLength + 1, clock)
                streakDao.update(fixedStreak)
            }
        }
    }

    suspend fun applyProgressUpdates(updates: List<ProgressUpdateDto>) {
        database.withTransaction {
            // Both values are required; if there is no stored sync record or no last-sync time,
            // this throws and the transaction rolls back, so no update in the batch is applied.
            val lastSync = database.awsS3File().find()!!.lastSyncWithServer!!
            // Fact review links are applied before path enrolments so that the review rebuild runs
            // on the complete set of link stats.
            applyFactReviewLinkUpdates(updates, lastSync)
            applyPathEnrollUpdates(updates)
            val streakUpdates = updates.filter { it.type == ProgressUpdateType.STREAK }
            for (streakUpdate in streakUpdates) {
                val data = streakUpdate.data as ProgressUpdateStreak
                val execUpdatesEnabled = data.executiveUpdatesEnabled

                if (execUpdatesEnabled != null) {
                    val s3File = database.awsS3File().find()!!
                    val newS3File = s3File.update(execUpdatesEnabled)
                    database.awsS3File().upsert(newS3File)
                } else {
                    // An update that carries the executive flag changes only the S3 file and
                    // writes no streak row.
                    database.streaks().upsert(data.toEntity(streakUpdate.time))
                }

                // This runs after each streak update. Each day must be at least the previous day's
                // length plus one, or equal to it on a freeze day. For example, a previous day of
                // 4 raises a standard day to 5 and a freeze day to 4.
                fixStreakLengths()
            }
        }
    }
}
