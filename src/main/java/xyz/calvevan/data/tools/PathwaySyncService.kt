/*
 * Reconciles one server directory record for a pathway with the locally stored record, then
 * deletes local content, downloads a structure or a versioned release, upgrades to a newer
 * enrolled major version, or only refreshes the stored record. syncRecord is the entry point: it
 * loads the local record by recordId and dispatches to performDelete, performDownload or
 * performMajorVersionUpgrade, each switching to the IO dispatcher. Content is written through a
 * ContentDataSaver2, which is committed before its updated children go to ProgressUpdater, and
 * removed through ContentDataDeleter2. The record row is written after the content work.
 */
package xyz.calvevan.data.tools

import android.util.Log
import java.time.Clock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.calvevan.api.client.CalvevanApiClient
import xyz.calvevan.data.BuildConfig
import xyz.calvevan.data.ContentDatabase
import xyz.calvevan.data.cache.LocalContentCache
import xyz.calvevan.data.entity.content.PathwayRecordEntity
import xyz.calvevan.data.entity.content.UpdateStatus
import xyz.calvevan.data.map.placement.TilePlacer2
import xyz.calvevan.dto2.content.release.PathwayDto
import xyz.calvevan.dto2.content.release.PathwayStructureDto
import xyz.calvevan.dto2.directory.PathwayDirectoryRecordDto
import xyz.calvevan.dto2.directory.PathwayDirectoryRecordStatus
import xyz.calvevan.util.analytics.Analytics
import xyz.calvevan.util.analytics.AnalyticsEvent

class PathwaySyncService(
    private val contentDb: ContentDatabase,
    private val api: CalvevanApiClient,
    private val localContentCache: LocalContentCache,
    private val analytics: Analytics,
    private val clock: Clock,
) {
    suspend fun syncRecord(
        serverRecord: PathwayDirectoryRecordDto,
    ): Unit = withContext(Dispatchers.IO) {
        val localRecord = contentDb.pathwayRecordDao().get(serverRecord.recordId)
        // Branches are tried in order and the first match wins. Once the download branch has
        // caught a null localRecord, every later branch can read localRecord without a null check.
        when {
            serverRecord.recordStatus == PathwayDirectoryRecordStatus.DELETE -> {
                // A local record that points at a different content root than the deleted server
                // entry is left untouched.
                if (localRecord != null && localRecord.contentItemId == serverRecord.contentRootId) {
                    // We unenroll when we delete
                    performDelete(localRecord, false)
                }
            }

            // Only unenrolled users lose the pathway here. Enrolled users fall through to the
            // remaining checks.
            serverRecord.recordStatus == PathwayDirectoryRecordStatus.NO_NEW_USERS && serverRecord.enrolledMajorVersion == null -> {
                if (localRecord != null) {
                    performDelete(localRecord, false)
                }
            }

            // This branch downloads when nothing is stored locally, when the server shows a new
            // enrollment the local record lacks, or when the same root has a newer version, for
            // example local version 3 against server version 4.
            localRecord == null ||
                    (localRecord.enrolledMajorVersion == null && serverRecord.enrolledMajorVersion != null) ||
                    (localRecord.contentItemId == serverRecord.contentRootId &&
                            localRecord.contentItemVersion < serverRecord.contentRootVersion) -> {
                performDownload(serverRecord)
            }

            // This branch runs when both sides are enrolled and the server's major version is
            // higher, for example local 1 against server 2.
            localRecord.enrolledMajorVersion != null && serverRecord.enrolledMajorVersion != null &&
                    (serverRecord.enrolledMajorVersion ?: 0) > localRecord.enrolledMajorVersion -> {
                performMajorVersionUpgrade(serverRecord, localRecord)
            }

            // A record still marked ENQUEUED gets its download retried, even when the versions
            // match.
            localRecord.updateStatus == UpdateStatus.ENQUEUED -> {
                performDownload(serverRecord)
            }

            // When the root and version are unchanged, only the record's fields are refreshed and
            // no content is fetched.
            localRecord.contentItemId == serverRecord.contentRootId &&
                    localRecord.contentItemVersion == serverRecord.contentRootVersion -> {
                contentDb.pathwayRecordDao().update(
                    localRecord.update(
                        dto = serverRecord,
                        setToStatus = UpdateStatus.UPDATED
                    )
                )
            }

            // An enrolled user whose available major version has grown only gets the record
            // refreshed. The upgrade itself waits until the server's enrolledMajorVersion rises.
            serverRecord.enrolledMajorVersion != null && localRecord.availableMajorVersion < serverRecord.availableMajorVersion -> {
                contentDb.pathwayRecordDao().update(
                    localRecord.update(
                        dto = serverRecord, setToStatus = UpdateStatus.UPDATED
                    )
                )
            }

            // An unenrolled user's copy is replaced outright: the old content is deleted, then the
            // latest content is downloaded.
            localRecord.enrolledMajorVersion == null && localRecord.availableMajorVersion < serverRecord.availableMajorVersion -> {
                performDelete(localRecord, false)
                performDownload(serverRecord)
            }

            else -> {
                Log.i("SyncRepo", "No change for ${serverRecord.recordId}: $serverRecord / $localRecord")
                // Path doesn't have any changes
            }
        }
    }

    /**
     * The record row is removed, and an enrolled user unenrolled, only if the deleter reports that
     * the content was removed. localOnly is passed straight to the deleter.
     */
    suspend fun performDelete(localRecord: PathwayRecordEntity, localOnly: Boolean) = withContext(Dispatchers.IO) {
        val deleter = ContentDataDeleter2(contentDb, api, localContentCache, localOnly)
        val didDelete = deleter.deletePathway(localRecord.contentItemId)

        if (didDelete) {
            contentDb.pathwayRecordDao().delete(localRecord.directoryRecordId)

            // If we have enrolled in the path, we need to unenroll
            if (localRecord.enrolledMajorVersion != null) {
                api.content().unenroll(localRecord.directoryRecordId)
            }
        }
    }

    private suspend fun performDownload(serverRecord: PathwayDirectoryRecordDto) = withContext(Dispatchers.IO) {
        val saver = ContentDataSaver2(contentDb, clock, localContentCache)

        // A null minimum level counts as 0 and never blocks. For example, level 5 with
        // CONTENT_VERSION 4 skips the fetch and stores the level on the existing record. Without a
        // local record nothing is written.
        if ((serverRecord.contentRootMinContentLevel?.level ?: 0) > BuildConfig.CONTENT_VERSION) {
            Log.i("PathwaySyncService", "Can't upgrade this pathway (${serverRecord.contentRootId}) as we don't support content level: ${serverRecord.contentRootMinContentLevel}")

            val pathway = contentDb.pathwayRecordDao().get(serverRecord.recordId)
            contentDb.pathwayRecordDao().update(
                pathway?.copy(
                    updateStatus = UpdateStatus.UPDATED,
                    minContentLevel = serverRecord.contentRootMinContentLevel?.level ?: return@withContext
                ) ?: return@withContext
            )
            return@withContext
        }

        // Unenrolled users get only the pathway structure. Enrolled users get the full content for
        // contentRootVersion, and their progress is recomputed.
        if (serverRecord.enrolledMajorVersion == null) {
            val response = api.content().getContentItemStructure(serverRecord.contentRootId, PathwayStructureDto::class)

            val pathwayStructure = response.payload
            if (pathwayStructure == null) {
                Log.i("PathwaySyncService", "Error syncing path structure: ${response.httpStatusCode}: ${response.errorMessage}")
                analytics.logEvent(AnalyticsEvent.SYNC_ISSUE_PATH_STRUCTURE_LOAD)
                // Returning before the upsert leaves the record unchanged, so a later sync sees
                // the same difference again.
                return@withContext
            }

            saver.savePathway(pathwayStructure)
            saver.commit()
        } else {
            val pathwayResponse = api.content().getContentItemVersion(serverRecord.contentRootId, serverRecord.contentRootVersion, PathwayDto::class)

            val pathwayContent = pathwayResponse.payload
            if (pathwayContent == null) {
                Log.i("PathwaySyncService", "Error syncing path content: ${pathwayResponse.httpStatusCode}: ${pathwayResponse.errorMessage}")
                analytics.logEvent(AnalyticsEvent.SYNC_ISSUE_PATH_CONTENT_LOAD)
                return@withContext
            }

            saver.savePathway(pathwayContent)
            saver.commit()
            // getUpdatedChildren is read after commit, so progress is computed from what was
            // saved.
            val progressUpdater = ProgressUpdater(contentDb, saver.getUpdatedChildren(), clock)
            progressUpdater.update()
        }

        // The upsert creates or replaces the record only after the content has been saved.
        contentDb.pathwayRecordDao().upsert(
            PathwayRecordEntity.createFromDto(
                serverRecord, UpdateStatus.UPDATED
            )
        )
    }

    private suspend fun performMajorVersionUpgrade(serverRecord: PathwayDirectoryRecordDto, currentRecord: PathwayRecordEntity): Unit = withContext(Dispatchers.IO) {
        val saver = ContentDataSaver2(contentDb, clock, localContentCache)

        val response = api.content().getContentItemVersion(serverRecord.contentRootId, serverRecord.contentRootVersion, PathwayDto::class)
        // A failed fetch returns without changing anything.
        val pathwayContent = response.payload ?: return@withContext

        val pathwayDao = contentDb.pathwayDao()
        val previousPathwayItem = pathwayDao.get(currentRecord.contentItemId)
        // The anchor is read from the old pathway before it is deleted, so the new root keeps the
        // old pathway's map position. createAnchor may return null.
        val anchor = TilePlacer2.createAnchor(previousPathwayItem?.anchorQ, previousPathwayItem?.anchorR, previousPathwayItem?.anchorS)

        saver.savePathway(pathwayContent)
        saver.commit()

        if (anchor != null) {
            pathwayDao.updateAnchor(serverRecord.contentRootId, anchor.q, anchor.r, anchor.s)
        }

        val deleter = ContentDataDeleter2(contentDb, api, localContentCache, false)
        val deleted = deleter.deletePathway(currentRecord.contentItemId)
        // On this path only the status changes, and the record keeps its old version fields. A
        // later sync therefore meets the same major-version gap again.
        if (!deleted) {
            // The previous pathway couldn't be deleted; only mark the record as updated
            contentDb.pathwayRecordDao().updateStatus(serverRecord.recordId, UpdateStatus.UPDATED)
            return@withContext
        }

        // Progress is recomputed only after the old pathway has been removed.
        val progressUpdater = ProgressUpdater(contentDb, saver.getUpdatedChildren(), clock)
        progressUpdater.update()

        contentDb.pathwayRecordDao().update(
            currentRecord.update(
                serverRecord, UpdateStatus.UPDATED
            )
        )
    }
}
