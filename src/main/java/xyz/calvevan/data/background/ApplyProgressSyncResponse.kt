/*
 * Applies a server progress-sync response to the local content and account databases, as an
 * extension of ProgressSyncWorker that uses its contentDb, accountDatabase, notificationManager
 * and clock. Each progress item is routed by its DTO type to the matching DAO. An existing row is
 * updated in place. A missing row is built from a placeholder entity with version 0 and an epoch
 * lastChange, overlaid with the DTO, then inserted. Existing items whose progress or time spent
 * changed are gathered and recomputed together by ProgressUpdater once every item is written.
 * Content ratings, Android general ratings and content edits follow, and the sync flag and
 * last-sync time are written last.
 */
package xyz.calvevan.data.background

import android.util.Log
import java.time.Instant
import kotlin.jvm.internal.Ref
import xyz.calvevan.data.entity.account.GeneralRatingEntity
import xyz.calvevan.data.entity.content.AuditTrailType
import xyz.calvevan.data.entity.content.ContentEditEntity
import xyz.calvevan.data.entity.content.ContentRatingEntity
import xyz.calvevan.data.entity.content.HowWhyEntity
import xyz.calvevan.data.entity.content.IntroPageEntity
import xyz.calvevan.data.entity.content.MarkdownPageEntity
import xyz.calvevan.data.entity.content.MultiReviewEntity
import xyz.calvevan.data.entity.content.OrbEntity
import xyz.calvevan.data.entity.content.PathwayEntity
import xyz.calvevan.data.entity.content.SummaryPageEntity
import xyz.calvevan.data.entity.content.SystemLogEntity
import xyz.calvevan.data.entity.content.TileEntity
import xyz.calvevan.data.entity.content.VideoPageEntity
import xyz.calvevan.data.tools.Child
import xyz.calvevan.data.tools.ProgressUpdater
import xyz.calvevan.dto2.content.data.PathwayShape
import xyz.calvevan.dto2.contentProgress.ContentProgressItemHowWhyDto
import xyz.calvevan.dto2.contentProgress.ContentProgressItemIntroPageDto
import xyz.calvevan.dto2.contentProgress.ContentProgressItemMarkdownPageDto
import xyz.calvevan.dto2.contentProgress.ContentProgressItemOrbDto
import xyz.calvevan.dto2.contentProgress.ContentProgressItemPathwayDto
import xyz.calvevan.dto2.contentProgress.ContentProgressItemReviewDto
import xyz.calvevan.dto2.contentProgress.ContentProgressItemSummaryPageDto
import xyz.calvevan.dto2.contentProgress.ContentProgressItemTileDto
import xyz.calvevan.dto2.contentProgress.ContentProgressItemVideoPageDto
import xyz.calvevan.dto2.contentProgress.SyncContentProgressResponseDto
import xyz.calvevan.dto2.profile.DeviceType

/**
 * progress and success are Ref holders owned by the caller, so the caller can see how far this
 * function got even if a later step throws. progress is raised by one at each of three
 * checkpoints. success becomes true only after the server sync time has been stored.
 */
internal suspend fun ProgressSyncWorker.applyProgressSyncResponse(
    responseDto: SyncContentProgressResponseDto,
    progress: Ref.IntRef,
    success: Ref.BooleanRef
) {
    // Only rows that already existed locally and whose progress or total time changed are
    // collected here. Newly inserted rows are never added, so a first-time item does not by itself
    // trigger a recompute.
    val childContentItemsToRefresh = mutableListOf<Child>()
    // An item matching none of these branches is skipped without being stored or logged.
    responseDto.updates.forEach { itemDto ->
        when (itemDto) {
            is ContentProgressItemReviewDto -> {
                val dao = contentDb.multiReviewDao()
                // The stored row is looked up by the DTO's contentItemId. null means this device
                // has no row for the item yet.
                val entity = dao.get(itemDto.contentItemId)
                if (entity != null) {
                    // The comparison uses the stored values from before the update below. For
                    // example, stored progress 50 with incoming 75 adds the item. Equal progress
                    // and equal time add nothing.
                    if (entity.progress != itemDto.progress || entity.totalTimeSpentMillis != itemDto.totalTimeSpentMillis) {
                        childContentItemsToRefresh.add(
                            Child(
                                id = itemDto.contentItemId,
                                type = itemDto.type
                            )
                        )
                    }
                    // The update runs whether or not the item was queued above, so fields other
                    // than progress and time are still written from the server.
                    dao.update(entity.update(itemDto))
                } else {
                    // The placeholder fills only the constructor's required fields: version 0, the
                    // DTO's lastReviewType and an epoch-zero lastChange. update(itemDto) then
                    // applies the server values before the insert.
                    val new = MultiReviewEntity(
                        contentItemId = itemDto.contentItemId,
                        contentItemVersion = 0,
                        lastReviewType = itemDto.lastReviewType,
                        lastChange = Instant.ofEpochMilli(0)
                    )
                    // The entity returned by update is inserted rather than the bare placeholder,
                    // so the new row carries the server's progress from the start.
                    dao.insertIfNotPresent(new.update(itemDto))
                }
            }
            is ContentProgressItemHowWhyDto -> {
                val dao = contentDb.howWhyDao()
                val entity = dao.get(itemDto.contentItemId)
                if (entity != null) {
                    // A change in lastGraded between the stored row and the server raises a result
                    // notification. Rows inserted fresh in the else branch never notify, because
                    // there is nothing stored to compare with.
                    if (entity.lastGraded != itemDto.lastGraded) {
                        // entity.contentItemId equals itemDto.contentItemId here, because the row
                        // was fetched by that id.
                        notificationManager.createHowWhyResultNotification(entity.contentItemId)
                    }
                    if (entity.progress != itemDto.progress || entity.totalTimeSpentMillis != itemDto.totalTimeSpentMillis) {
                        childContentItemsToRefresh.add(
                            Child(
                                id = itemDto.contentItemId,
                                type = itemDto.type
                            )
                        )
                    }
                    dao.update(entity.update(itemDto))
                } else {
                    // suspended is taken from the server item, while gradingError starts as false.
                    // Either may still be overwritten by update(itemDto).
                    val new = HowWhyEntity(
                        contentItemId = itemDto.contentItemId,
                        contentItemVersion = 0,
                        lastChange = Instant.ofEpochMilli(0),
                        suspended = itemDto.suspended,
                        gradingError = false
                    )
                    dao.insertIfNotPresent(new.update(itemDto))
                }
            }
            is ContentProgressItemMarkdownPageDto -> {
                val dao = contentDb.markdownPageDao()
                val entity = dao.get(itemDto.contentItemId)
                if (entity != null) {
                    if (entity.progress != itemDto.progress || entity.totalTimeSpentMillis != itemDto.totalTimeSpentMillis) {
                        childContentItemsToRefresh.add(
                            Child(
                                id = itemDto.contentItemId,
                                type = itemDto.type
                            )
                        )
                    }
                    dao.update(entity.update(itemDto))
                } else {
                    val new = MarkdownPageEntity(
                        contentItemId = itemDto.contentItemId,
                        contentItemVersion = 0,
                        lastChange = Instant.ofEpochMilli(0)
                    )
                    dao.insertIfNotPresent(new.update(itemDto))
                }
            }
            is ContentProgressItemOrbDto -> {
                val dao = contentDb.orbDao()
                val entity = dao.get(itemDto.contentItemId)
                if (entity != null) {
                    if (entity.progress != itemDto.progress || entity.totalTimeSpentMillis != itemDto.totalTimeSpentMillis) {
                        childContentItemsToRefresh.add(
                            Child(
                                id = itemDto.contentItemId,
                                type = itemDto.type
                            )
                        )
                    }
                    dao.update(entity.update(itemDto))
                } else {
                    val new = OrbEntity(
                        contentItemId = itemDto.contentItemId,
                        contentItemVersion = 0,
                        lastChange = Instant.ofEpochMilli(0)
                    )
                    dao.insertIfNotPresent(new.update(itemDto))
                }
            }
            is ContentProgressItemIntroPageDto -> {
                val dao = contentDb.introPageDao()
                val entity = dao.get(itemDto.contentItemId)
                if (entity != null) {
                    if (entity.progress != itemDto.progress || entity.totalTimeSpentMillis != itemDto.totalTimeSpentMillis) {
                        childContentItemsToRefresh.add(
                            Child(
                                id = itemDto.contentItemId,
                                type = itemDto.type
                            )
                        )
                    }
                    dao.update(entity.update(itemDto))
                } else {
                    val new = IntroPageEntity(
                        contentItemId = itemDto.contentItemId,
                        contentItemVersion = 0,
                        lastChange = Instant.ofEpochMilli(0)
                    )
                    dao.insertIfNotPresent(new.update(itemDto))
                }
            }
            is ContentProgressItemSummaryPageDto -> {
                val dao = contentDb.summaryPageDao()
                val entity = dao.get(itemDto.contentItemId)
                if (entity != null) {
                    if (entity.progress != itemDto.progress || entity.totalTimeSpentMillis != itemDto.totalTimeSpentMillis) {
                        childContentItemsToRefresh.add(
                            Child(
                                id = itemDto.contentItemId,
                                type = itemDto.type
                            )
                        )
                    }
                    dao.update(entity.update(itemDto))
                } else {
                    val new = SummaryPageEntity(
                        contentItemId = itemDto.contentItemId,
                        contentItemVersion = 0,
                        lastChange = Instant.ofEpochMilli(0)
                    )
                    dao.insertIfNotPresent(new.update(itemDto))
                }
            }
            is ContentProgressItemVideoPageDto -> {
                val dao = contentDb.videoPageDao()
                val entity = dao.get(itemDto.contentItemId)
                if (entity != null) {
                    if (entity.progress != itemDto.progress || entity.totalTimeSpentMillis != itemDto.totalTimeSpentMillis) {
                        childContentItemsToRefresh.add(
                            Child(
                                id = itemDto.contentItemId,
                                type = itemDto.type
                            )
                        )
                    }
                    dao.update(entity.update(itemDto))
                } else {
                    val new = VideoPageEntity(
                        contentItemId = itemDto.contentItemId,
                        contentItemVersion = 0,
                        lastChange = Instant.ofEpochMilli(0)
                    )
                    dao.insertIfNotPresent(new.update(itemDto))
                }
            }
            is ContentProgressItemTileDto -> {
                val dao = contentDb.tileDao()
                val entity = dao.get(itemDto.contentItemId)
                if (entity != null) {
                    if (entity.progress != itemDto.progress || entity.totalTimeSpentMillis != itemDto.totalTimeSpentMillis) {
                        childContentItemsToRefresh.add(
                            Child(
                                id = itemDto.contentItemId,
                                type = itemDto.type
                            )
                        )
                    }
                    dao.update(entity.update(itemDto))
                } else {
                    val new = TileEntity(
                        contentItemId = itemDto.contentItemId,
                        contentItemVersion = 0,
                        lastChange = Instant.ofEpochMilli(0)
                    )
                    dao.insertIfNotPresent(new.update(itemDto))
                }
            }
            is ContentProgressItemPathwayDto -> {
                val dao = contentDb.pathwayDao()
                val entity = dao.get(itemDto.contentItemId)
                if (entity != null) {
                    if (entity.progress != itemDto.progress || entity.totalTimeSpentMillis != itemDto.totalTimeSpentMillis) {
                        childContentItemsToRefresh.add(
                            Child(
                                id = itemDto.contentItemId,
                                type = itemDto.type
                            )
                        )
                    }
                    dao.update(entity.update(itemDto))
                } else {
                    // The pathway constructor needs display fields that a progress item does not
                    // carry, so fixed defaults are used: an anchored shape, a fixed base colour,
                    // an empty title and flags set to false. Any of these that update(itemDto)
                    // does not overwrite stay in the stored row.
                    val new = PathwayEntity(
                        contentItemId = itemDto.contentItemId,
                        contentItemVersion = 0,
                        shape = PathwayShape.ANCHORED,
                        baseColor = "#FF0000",
                        title = "",
                        editorsChoice = false,
                        featureImageCached = false,
                        lastChange = Instant.ofEpochMilli(0)
                    )
                    dao.insertIfNotPresent(new.update(itemDto))
                }
            }
        }
    }
    // First checkpoint, reached only after every progress item has been written.
    progress.element++
    contentDb.systemLogs().insertIfNotPresent(SystemLogEntity(
        timestamp = clock.instant(),
        type = AuditTrailType.PROGRESS_SYNC,
        message = "Applied content updates"
    ))
    // The recompute runs after all item rows are written, so it reads the new values of every
    // changed item. When nothing changed, it is skipped entirely.
    if (childContentItemsToRefresh.isNotEmpty()) {
        ProgressUpdater(contentDb, childContentItemsToRefresh, clock).update()
    }
    // Second checkpoint, counted even when the recompute was skipped. In that case the log message
    // below reports a count of 0.
    progress.element++
    contentDb.systemLogs().insertIfNotPresent(SystemLogEntity(
        timestamp = clock.instant(),
        type = AuditTrailType.PROGRESS_SYNC,
        message = "Finished progress recompute: ${childContentItemsToRefresh.size}"
    ))
    // Each rating is upserted with lastChange set one millisecond before the server sync time. For
    // server time T, the stored lastChange is T minus 1 ms, strictly earlier than the sync time
    // recorded further down.
    responseDto.contentRatingUpdates.forEach { contentRatingDto ->
        val dao = contentDb.contentRating()
        dao.upsert(
            ContentRatingEntity(
                contentItemId = contentRatingDto.contentItemId,
                rating = contentRatingDto.rating,
                lastChange = responseDto.updatedSyncTime.minusMillis(1)
            )
        )
    }
    // generalRatingUpdates may be null, in which case this step does nothing. Only entries for
    // ANDROID_APP are kept, and they go to the account database rather than the content database.
    responseDto.generalRatingUpdates?.filter { it.deviceType == DeviceType.ANDROID_APP }?.forEach { generalRatingDto ->
        Log.i("ProgressSyncWorker", "inserting general Rating DTO: $generalRatingDto")
        val dao = accountDatabase.generalRating()
        dao.upsert(
            GeneralRatingEntity.fromDto(
                generalRatingDto
            )
        )
    }
    // Edits are keyed by editId. An existing edit is updated from the DTO, and an unknown one is
    // created with ContentEditEntity.fromDto.
    responseDto.contentEdits.forEach { contentEditDto ->
        val dao = contentDb.contentEdit()
        val entity = dao.get(contentEditDto.editId)
        if (entity != null) {
            dao.update(entity.update(contentEditDto))
        } else {
            dao.insertIfNotPresent(ContentEditEntity.fromDto(contentEditDto))
        }
    }
    // Third checkpoint, after ratings and edits are stored.
    progress.element++
    contentDb.contentDatabaseSettings().setSyncProgress(false)
    // The logged and stored sync time comes from the server response, not from the local clock.
    Log.i("ProgressSyncWorker", "UPDATE SYNC, last sync from server: ${responseDto.updatedSyncTime}")
    // This is reached only if every earlier write succeeded. If any step above throws, the
    // last-sync time is not advanced and success stays unchanged.
    contentDb.contentDatabaseSettings().updateLastProgressSync(responseDto.updatedSyncTime)
    // success is set before the final log entry, so a failure while writing that log still leaves
    // success true.
    success.element = true
    // The log entry is timestamped with the worker's clock, while its message records the server's
    // sync time, so both times can be compared in the audit trail.
    contentDb.systemLogs().insertIfNotPresent(SystemLogEntity(
        timestamp = clock.instant(),
        type = AuditTrailType.PROGRESS_SYNC,
        message = "Finished sync: server time: ${responseDto.updatedSyncTime}"
    ))

}
