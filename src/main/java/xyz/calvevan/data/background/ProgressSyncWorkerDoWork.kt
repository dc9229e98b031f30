/*
 * Applies a progress-sync response to the local databases in a fixed order: it upserts activity
 * days, marks the sent sessions synced, then prunes old synced sessions, and writes a system log
 * entry after each step.
 */
package xyz.calvevan.data.background

import java.time.LocalDate

import xyz.calvevan.data.entity.account.ActivityDayEntity
import xyz.calvevan.data.entity.content.AuditTrailType
import xyz.calvevan.data.entity.content.SystemLogEntity
import xyz.calvevan.dto2.activity.SessionDto
import xyz.calvevan.dto2.contentProgress.SyncContentProgressResponseDto

internal suspend fun ProgressSyncWorker.syncProgress(
        responseDto: SyncContentProgressResponseDto,
        sessionUpdates: List<SessionDto>,
    ): Long {
        // Each activity update becomes its own upsert, so an empty list writes nothing.
        responseDto.activityUpdates.forEach { dto ->
            val entity = ActivityDayEntity.fromDto(dto)
            accountDatabase.activity().upsert(entity)
        }

        contentDb
            .systemLogs()
            .insertIfNotPresent(
                SystemLogEntity(
                    timestamp = clock.instant(),
                    type = AuditTrailType.PROGRESS_SYNC,
                    message = "Applied activity updates"
                )
            )

        // Only the session ids are passed, taken from the caller's sessionUpdates and not from the
        // response.
        accountDatabase
            .session()
            .markSynced(sessionUpdates.map { it.id })


        // Adding 1 ms and then 2 ms to fresh clock readings keeps the three log timestamps in step
        // order even when the clock returns the same instant each time.
        contentDb
            .systemLogs()
            .insertIfNotPresent(
                SystemLogEntity(
                    timestamp = clock.instant().plusMillis(1),
                    type = AuditTrailType.PROGRESS_SYNC,
                    message = "Marked sessions as synced"
                )
            )


        // The cutoff is today's date in the clock's zone, and pruning runs after marking, so
        // sessions marked synced just above can be removed here.
        accountDatabase.session().deleteAllOldSynced(
            LocalDate.now(clock)
        )

        // The caller receives whatever the final log insert returns.
        return contentDb
            .systemLogs()
            .insertIfNotPresent(
                SystemLogEntity(
                    timestamp = clock.instant().plusMillis(2),
                    type = AuditTrailType.PROGRESS_SYNC,
                    message = "Deleted old sessions"
                )
            )
    }
