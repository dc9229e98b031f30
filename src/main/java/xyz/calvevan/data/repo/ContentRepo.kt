/*
 * ContentRepo sits between callers and the app's Room database and remote API client. Observers
 * return DAO flows unchanged, and suspend functions move each database or network step onto
 * Dispatchers.IO. Most methods are single DAO lookups. A few chain several steps: enroll and
 * resetPathway mix server calls with local record writes, rebuildKnowledgeBank runs two rebuilds,
 * and getAllReviewsForOrb walks the item relationship table. The repo keeps no mutable state of
 * its own; everything it touches comes from the injected database, API client, cache, clock and
 * analytics.
 */
package xyz.calvevan.data.repo

import androidx.room.withTransaction
import java.time.Clock
import java.time.Instant
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import xyz.calvevan.api.client.ApiResultType
import xyz.calvevan.api.client.CalvevanApiClient
import xyz.calvevan.data.ContentDatabase
import xyz.calvevan.data.cache.LocalContentCache
import xyz.calvevan.data.content.RecordWithProgressAndTitle
import xyz.calvevan.data.content.TileProgressData
import xyz.calvevan.data.entity.content.Exp29UnlockedTile
import xyz.calvevan.data.entity.content.HowWhyEntity
import xyz.calvevan.data.entity.content.IntroPageEntity
import xyz.calvevan.data.entity.content.MultiReviewEntity
import xyz.calvevan.data.entity.content.OrbEntity
import xyz.calvevan.data.entity.content.PathwayEntity
import xyz.calvevan.data.entity.content.PathwayRecordEntity
import xyz.calvevan.data.entity.content.TileEntity
import xyz.calvevan.data.entity.content.UpdateStatus
import xyz.calvevan.data.map.MapOrbData
import xyz.calvevan.data.tools.ContentDataDeleter2
import xyz.calvevan.data.tools.DueReviewSortOrder
import xyz.calvevan.data.tools.PathwaySyncService
import xyz.calvevan.data.tools.RebuildMapService
import xyz.calvevan.dto2.content.ContentItemType
import xyz.calvevan.util.analytics.Analytics
import xyz.calvevan.util.extensions.atLocalMidnight

/**
 * api, contentDatabase and clock are internal rather than private, so module-level helpers that
 * receive the repo, as dueReviews and rebuildKnowledgeBank do here, can reach them; the cache and
 * analytics are handed explicitly to the services built in enroll and resetPathway.
 */
class ContentRepo(
    internal val api: CalvevanApiClient,
    internal val contentDatabase: ContentDatabase,
    private val contentCache: LocalContentCache,
    internal val clock: Clock,
    private val analytics: Analytics,
) {
    fun observeLastSync(): Flow<Instant?> {
        return contentDatabase.contentDatabaseSettings().observeLastProgressSync()
    }

    /**
     * The default bounds, 0 and Int.MAX_VALUE, leave the repetition-interval filter as wide as an
     * Int allows; callers pass tighter bounds to count only part of the due reviews.
     */
    suspend fun getDueReviewCount(
        on: Instant,
        maxRepetitionInterval: Int = Int.MAX_VALUE,
        minRepetitionInterval: Int = 0,
    ): Int {
        return withContext(Dispatchers.IO) {
            contentDatabase.multiReviewDao()
                .getDueCount(on, maxRepetitionInterval, minRepetitionInterval)
        }
    }

    /**
     * Ordering and the row cap are both applied by the DAO query, so limit bounds the rows read,
     * not a trimmed list.
     */
    suspend fun getDueReviewsForPath(on: Instant, pathId: UUID, limit: Int): List<MultiReviewEntity> {
        return withContext(Dispatchers.IO) {
            contentDatabase.multiReviewDao().getDueForPathYoungestFirst(on, pathId, limit)
        }
    }

    /**
     * The default cutoff is computed from the injected clock at every call and passed through
     * atLocalMidnight, so a fixed Clock fixes the cutoff; sorting and limiting are left to
     * dueReviews, which receives the repo itself.
     */
    suspend fun getAllDueReviews(
        on: Instant = clock.instant().atLocalMidnight(),
        limit: Int = Int.MAX_VALUE,
        sortOrder: DueReviewSortOrder,
    ): List<MultiReviewEntity> {
        return withContext(Dispatchers.IO) {
            dueReviews(this@ContentRepo, sortOrder, on, limit)
        }
    }

    suspend fun enroll(recordId: UUID) {
        withContext(Dispatchers.IO) {
            val record = contentDatabase.pathwayRecordDao().get(recordId) ?: return@withContext
            // A non-null enrolledMajorVersion marks the record as already enrolled, so a repeated
            // call returns without a second server request.
            if (record.enrolledMajorVersion != null) return@withContext

            // Mark the record as enqueued while enrolling
            contentDatabase.pathwayRecordDao()
                .updateStatus(recordId, UpdateStatus.ENQUEUED)

            // The server call is keyed by the record's directoryRecordId, not by the local
            // recordId that resetPathway sends to unenroll.
            val result = api.content().enroll(record.directoryRecordId)
            // Both an OK result and a payload are required; otherwise the status set just above is
            // put back to UPDATED.
            if (result.result != ApiResultType.OK || result.payload == null) {
                // Revert status on failure
                contentDatabase.pathwayRecordDao()
                    .updateStatus(recordId, UpdateStatus.UPDATED)
                return@withContext
            }
            val serverDto = result.payload ?: return@withContext
            // On success the server's copy of the record is written locally through a fresh
            // PathwaySyncService. No status is set on this path after ENQUEUED, so any later
            // status comes from the sync.
            PathwaySyncService(
                contentDatabase,
                api,
                contentCache,
                analytics,
                clock
            ).syncRecord(serverDto)
            // The map is rebuilt only after the sync has finished, so the rebuild reads the newly
            // synced pathway data.
            RebuildMapService(contentDatabase, analytics).rebuild()
        }
    }

    fun observeAllRecordsWithProgressAndTitle(): Flow<List<RecordWithProgressAndTitle>> {
        return contentDatabase.pathwayRecordDao().observeAllWithProgressAndTitle()
    }

    fun observeRecordForPath(pathId: UUID): Flow<PathwayRecordEntity?> {
        return contentDatabase.pathwayRecordDao().observeByContentId(pathId)
    }

    suspend fun getRecordForPath(pathId: UUID): PathwayRecordEntity? {
        return withContext(Dispatchers.IO) {
            contentDatabase.pathwayRecordDao().getByContentId(pathId)
        }
    }

    suspend fun getPathEntity(pathId: UUID): PathwayEntity? {
        return withContext(Dispatchers.IO) {
            contentDatabase.pathwayDao().get(pathId)
        }
    }

    suspend fun getTiles(pathId: UUID): List<TileEntity> {
        return withContext(Dispatchers.IO) {
            contentDatabase.tileDao().getAllForPathway(pathId)
        }
    }

    suspend fun toggleRecordSuspension(recordId: UUID, suspended: Boolean) {
        withContext(Dispatchers.IO) {
            // The arguments are passed as (suspended, recordId), the reverse of this method's
            // order, so the call resolves to a different function instead of recursing into this
            // one.
            toggleRecordSuspension(suspended, recordId)
        }
    }

    /**
     * Tables are cleared one after another with no surrounding transaction, so an exception part
     * way leaves earlier tables empty and later ones intact. Pathway records, How/Why rows and
     * unlocked-tile rows are not cleared here.
     */
    suspend fun deleteAllContent() {
        withContext(Dispatchers.IO) {
            contentDatabase.itemRelationshipDao().deleteAll()
            contentDatabase.pathwayDao().deleteAll()
            contentDatabase.tileDao().deleteAll()
            contentDatabase.orbDao().deleteAll()
            contentDatabase.summaryPageDao().deleteAll()
            contentDatabase.introPageDao().deleteAll()
            contentDatabase.markdownPageDao().deleteAll()
            contentDatabase.videoPageDao().deleteAll()
            contentDatabase.multiReviewDao().deleteAll()
            contentDatabase.continentDao().deleteAll()
        }
    }

    fun observeKnowledgeBankData(): Flow<List<OrbEntity>> {
        return contentDatabase.orbDao().observeKnowledgeBankData()
    }

    suspend fun getKnowledgeBankData(): List<OrbEntity> {
        return withContext(Dispatchers.IO) {
            contentDatabase.orbDao().getKnowledgeBankData()
        }
    }

    fun observeEnrolledPathways(): Flow<List<PathwayEntity>> {
        return contentDatabase.pathwayDao().observeEnrolledPathways()
    }

    suspend fun getEnrolledCount(): Int {
        return withContext(Dispatchers.IO) {
            contentDatabase.pathwayRecordDao().getEnrolledCount()
        }
    }

    fun observeEnrolledTileProgressOrderedByPathwayProgressChange(): Flow<List<TileProgressData>> {
        return contentDatabase.tileDao().observeEnrolledTileProgressOrderedByPathwayProgressChange()
    }

    suspend fun getEnrolledTileProgressOrderedByPathwayProgressChange(): List<TileProgressData> {
        return withContext(Dispatchers.IO) {
            contentDatabase.tileDao().getEnrolledTileProgressOrderedByPathwayProgressChange()
        }
    }

    /**
     * Writes the status as given; enroll uses the same DAO call to move a record to ENQUEUED and
     * back to UPDATED.
     */
    suspend fun setRecordStatus(recordId: UUID, status: UpdateStatus) {
        withContext(Dispatchers.IO) {
            contentDatabase.pathwayRecordDao().updateStatus(recordId, status)
        }
    }

    suspend fun getOrb(contentItemId: UUID): OrbEntity? {
        return withContext(Dispatchers.IO) {
            contentDatabase.orbDao().get(contentItemId)
        }
    }

    suspend fun getOrbsForTile(tileId: UUID): List<OrbEntity> {
        return withContext(Dispatchers.IO) {
            contentDatabase.orbDao().getAllForTile(tileId)
        }
    }

    suspend fun getMapOrbDataForTile(contentItemId: UUID): List<MapOrbData> {
        return withContext(Dispatchers.IO) {
            contentDatabase.orbDao().getMapOrbDataForTile(contentItemId)
        }
    }

    suspend fun getTileForOrbInPath(orbId: UUID, pathId: UUID): TileEntity? {
        return withContext(Dispatchers.IO) {
            contentDatabase.tileDao().getTileForOrbInPath(orbId, pathId)
        }
    }

    suspend fun getTileForOrbInFirstPath(orbId: UUID): TileEntity? {
        return withContext(Dispatchers.IO) {
            contentDatabase.tileDao().getTileForOrbInFirstPath(orbId)
        }
    }

    /**
     * Steps run in a fixed order: local progress deletion, then server unenroll, then clearing the
     * enrollment fields. Each failure returns at once. So if unenroll fails, local progress is
     * already gone while the record still reads as enrolled.
     */
    suspend fun resetPathway(recordId: UUID) {
        withContext(Dispatchers.IO) {
            val record = contentDatabase.pathwayRecordDao().get(recordId) ?: return@withContext

            // delete the progress for the path
            val dataDeleter =
                ContentDataDeleter2(contentDatabase, api, contentCache, false)
            // deleteProgressOnly reports success as a Boolean; false stops the reset before any
            // server call is made.
            if (!dataDeleter.deleteProgressOnly(record.contentItemId)) {
                // Progress deletion failed
                return@withContext
            }

            // unenroll from path
            val unenrollResult = api.content().unenroll(recordId)
            if (unenrollResult.result != ApiResultType.OK) {
                // Unenroll failed
                return@withContext
            }

            // make record available for enrollment again
            val mutatedRecord = record.copy(enrolledMajorVersion = null, enrollmentTimestamp = null)
            contentDatabase.pathwayRecordDao().update(mutatedRecord)
        }
    }

    suspend fun rebuildKnowledgeBank() {
        withContext(Dispatchers.IO) {
            // Two separate transactions: the general knowledge bank is committed before the
            // pathway one starts, so a failure in the second leaves the first rebuild in place.
            contentDatabase.withTransaction { rebuildKnowledgeBank(this@ContentRepo) }
            contentDatabase.withTransaction { rebuildPathwayKnowledgeBank() }
        }
    }

    suspend fun getTile(tileId: UUID): TileEntity? {
        return withContext(Dispatchers.IO) {
            contentDatabase.tileDao().get(tileId)
        }
    }

    suspend fun findPathwayByTitle(search: String): List<PathwayEntity> {
        return withContext(Dispatchers.IO) {
            contentDatabase.pathwayDao().findPathwayByTitle(search)
        }
    }

    /**
     * Without an argument at most 100 pathways come back; the same default applies to the random
     * ordering below.
     */
    suspend fun getAllPathwaysOrderedByTitle(limit: Int = 100): List<PathwayEntity> {
        return withContext(Dispatchers.IO) {
            contentDatabase.pathwayDao().getAllPathwaysOrderedByTitle(limit)
        }
    }

    suspend fun getAllPathwaysOrderedByRandom(limit: Int = 100): List<PathwayEntity> {
        return withContext(Dispatchers.IO) {
            contentDatabase.pathwayDao().getAllPathwaysOrderedByRandom(limit)
        }
    }

    suspend fun getLastCompletedOrb(): OrbEntity? {
        return withContext(Dispatchers.IO) {
            contentDatabase.orbDao().getLastCompleted()
        }
    }

    /**
     * Reviews are collected from two levels: direct REVIEW children of the orb, and REVIEW
     * children of its MARKDOWN_PAGE and VIDEO children. Other child types, such as intro pages,
     * are not searched. Page reviews come first in the result. For example, one direct review plus
     * two markdown pages with two reviews each costs one getAllChildren call, two getChildren
     * calls and five review lookups, and yields four page reviews followed by the direct one.
     */
    suspend fun getAllReviewsForOrb(orbId: UUID): List<MultiReviewEntity> {
        return withContext(Dispatchers.IO) {
            val orbRelations = contentDatabase.itemRelationshipDao().getAllChildren(orbId)

            // Get reviews directly attached to the orb (no page wrapper)
            val orbReviewRelations = orbRelations.filter { it.childType == ContentItemType.REVIEW }

            // Get reviews attached to child pages (markdown/video)
            val pageRelations = orbRelations.filter {
                it.childType == ContentItemType.MARKDOWN_PAGE || it.childType == ContentItemType.VIDEO
            }
            val pageReviewRelations = pageRelations.flatMap { pageRelation ->
                contentDatabase.itemRelationshipDao()
                    .getChildren(pageRelation.childId, setOf(ContentItemType.REVIEW))
            }

            // Combine all review relationships and fetch review entities
            (pageReviewRelations + orbReviewRelations)
                .mapNotNull { contentDatabase.multiReviewDao().get(it.childId) }
        }
    }

    suspend fun getPathForOrb(orbId: UUID): PathwayEntity? {
        return withContext(Dispatchers.IO) {
            contentDatabase.pathwayDao().getPathForOrb(orbId)
        }
    }

    suspend fun getNextOrbForPath(pathId: UUID): OrbEntity? {
        return withContext(Dispatchers.IO) {
            // Only the first unfinished tile is checked. If it has no unfinished orb, the result
            // is null rather than an orb from a later tile.
            val tile = contentDatabase.tileDao().getFirstUnfinishedTile(pathId) ?: return@withContext null
            contentDatabase.orbDao().getFirstUnfinishedOrbForTile(tile.contentItemId)
        }
    }

    suspend fun getIntroPageForOrb(contentItemId: UUID): IntroPageEntity? {
        return withContext(Dispatchers.IO) {
            val children = contentDatabase.itemRelationshipDao()
                .getChildren(contentItemId, setOf(ContentItemType.INTRO_PAGE))
            // Only the first INTRO_PAGE child is used; any further intro pages under the same item
            // are ignored.
            val relationship = children.firstOrNull() ?: return@withContext null
            contentDatabase.introPageDao().get(relationship.childId)
        }
    }

    fun observeUnlockedTileIds(): Flow<Set<UUID>> {
        return contentDatabase.experimentDao().observeExp29UnlockedTileIds()
            .map { it.toSet() }
    }

    suspend fun unlockFirstTileOfPathway(recordId: UUID) {
        withContext(Dispatchers.IO) {
            val record = contentDatabase.pathwayRecordDao().get(recordId)
                ?: return@withContext
            // The record's contentItemId is nullable, so a record without linked content is
            // skipped before any tile lookup.
            val contentId = record.contentItemId ?: return@withContext
            val firstTile = contentDatabase.tileDao()
                .getAllForPathway(contentId)
                .firstOrNull() ?: return@withContext
            // The first tile is whichever getAllForPathway returns first. The row is stamped with
            // the clock's current instant, so repeating the call writes the row again with a new
            // time.
            contentDatabase.experimentDao().upsert(
                Exp29UnlockedTile(firstTile.contentItemId, clock.instant())
            )
        }
    }

    suspend fun getAnsweredHowWhy(orbId: UUID): List<HowWhyEntity> {
        return withContext(Dispatchers.IO) {
            // All How/Why rows for the parent are loaded, and those never answered are filtered
            // out in memory.
            contentDatabase.howWhyDao().getAllForParent(orbId)
                .filter { it.lastAnswered != null }
        }
    }
}
