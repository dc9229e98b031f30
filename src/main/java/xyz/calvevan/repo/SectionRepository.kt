/*
 * Wraps the section, review and combination-fact DAOs into suspend and Flow calls for reading
 * section data, recording reads and wiping a section's progress. Every "now" comes from the
 * injected Clock, so time bounds can be fixed in tests. DAO calls in the suspend functions run on
 * Dispatchers.IO, while observeSectionStats hands back the DAO's Flow directly. Clearing progress
 * deletes review stats, section stats and combination fact stats, then passes the affected review
 * ids to CombinationQuestionTool.
 */
package xyz.calvevan.repo

import java.time.Clock
import java.time.Instant
import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

import xyz.calvevan.dto.path.ContentDepth
import xyz.calvevan.repo.db.CombinationFactDao
import xyz.calvevan.repo.db.ReviewDao2
import xyz.calvevan.repo.db.SectionDao2
import xyz.calvevan.repo.model.Section
import xyz.calvevan.repo.model.SectionData
import xyz.calvevan.repo.model.SectionStatsEntity
import xyz.calvevan.util.atLocalDayStart
import xyz.calvevan.util.atLocalMidnight

class SectionRepository(
    private val sectionDao: SectionDao2,
    private val reviewDao: ReviewDao2,
    private val factDao: CombinationFactDao,
    private val combinationQuestionTool: CombinationQuestionTool,
    private val clock: Clock
) {
    fun observeSectionStats(tileId: UUID): Flow<List<SectionData>> {
        // The day-start bound is computed once, when the flow is created, so a long-lived
        // collector keeps the bound from the moment it subscribed.
        return sectionDao.observeAllSectionDataForTile(tileId, clock.instant().atLocalDayStart())
    }

    suspend fun getAllSectionsForTile(
        tileId: UUID,
        usePath: UUID,
        // Whether to include completed sections or only incomplete sections
        includeCompleted: Boolean = true
    ): List<Section> = withContext(Dispatchers.IO) {
        sectionDao.getAllSectionDataForTile(tileId, clock.instant().atLocalMidnight())
            .filter {
                // Filtering happens in memory after all rows load; with includeCompleted false a
                // row with timesRead 3 is dropped, while null or 0 is kept as unread.
                when (includeCompleted) {
                    true -> true
                    false -> it.timesRead == null || it.timesRead == 0
                }
            }.map { Section.from(it, usePath) }
    }

    suspend fun getSection(sectionId: UUID, usePath: UUID): Section? = withContext(Dispatchers.IO) {
        // Yields null when the DAO has no row for the id.
        sectionDao.getSectionData(sectionId, clock.instant().atLocalMidnight())?.let { Section.from(it, usePath) }
    }

    suspend fun markSectionRead(
        sectionId: UUID,
        tileId: UUID,
        timeTakenMs: Long,
        contentDepth: ContentDepth
    ) {
        withContext(Dispatchers.IO) {
            // Existing stats are incremented and updated; otherwise a fresh entity is built and
            // incremented before insert, so the first stored row already counts this read.
            val entity = sectionDao.getSectionStatsEntity(sectionId)
            if (entity != null) {
                sectionDao.update(entity.incrementRead(timeTakenMs, clock, contentDepth))
            } else {
                val newEntity = SectionStatsEntity(
                    sectionId = sectionId, tileId = tileId,
                    firstRead = clock.instant(), lastChange = clock.instant(),
                    contentDepth = contentDepth
                )
                sectionDao.insert(newEntity.incrementRead(timeTakenMs, clock, contentDepth))
            }
        }
    }

    suspend fun clearSectionProgress(sectionId: UUID) {
        withContext(Dispatchers.IO) {
            // Delete recall stats
            reviewDao.deleteAllStatsForSection(sectionId)

            //delete section stats
            sectionDao.deleteAllSectionStatsEntitiesById(sectionId)

            // The stats rows are read before deletion because their factId and reviewId values
            // drive the next two steps.
            val combinationQuestionStats =
                factDao.getAllStatsEntitiesForSection(sectionId)

            // Delete combination fact stats
            factDao.deleteAllStatsEntities(
                combinationQuestionStats
                    .map { it.factId }
                    .toSet(),
            )

            // Remove common combination questions only if there are no other references
            combinationQuestionStats
                .map { it.reviewId }
                .toSet()
                .let { combinationQuestionTool.rebuildOrDelete(it) }
        }
    }

    /**
     * The default is evaluated on each call from the injected clock.
     */
    suspend fun getSectionsReadCountOnDay(instant: Instant = Instant.now(clock)): Int {
        return withContext(Dispatchers.IO) {
            // Counts reads whose time falls between the given instant's local day start and its
            // local midnight bound.
            sectionDao.getSectionsReadCountBetween(instant.atLocalDayStart(), instant.atLocalMidnight())
        }
    }

    suspend fun getSectionIdsReadAfter(instant: Instant): List<UUID> {
        return withContext(Dispatchers.IO) {
            sectionDao.getSectionIdsReadAfter(instant)
        }
    }
}
