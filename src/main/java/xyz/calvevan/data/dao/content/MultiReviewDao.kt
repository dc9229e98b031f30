/*
 * Holds Room queries over multi_reviews and its review_irt_data side table, and implements
 * ContentItemDao for MultiReviewEntity. A review reaches content through orb_reviews, from review
 * to orb. Queries reach a pathway by different routes: a parent orb listed in path_orb_map, the
 * orb itself in path_orb_map, the orb in orb_pathways, or the review's own pathId column. The due
 * queries share one test (visible by on, not suspended at on, repetitionInterval NULL, not
 * directly suspended) and differ in scope, order, and whether they list, count or observe.
 */
package xyz.calvevan.data.dao.content

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RewriteQueriesToDropUnusedColumns
import androidx.room.Update
import java.time.Instant
import java.util.UUID

import kotlinx.coroutines.flow.Flow

import xyz.calvevan.data.entity.content.MultiReviewEntity
import xyz.calvevan.data.entity.content.OrbEntity
import xyz.calvevan.data.entity.content.PathwayEntity
import xyz.calvevan.data.entity.content.ReviewIrtDataEntity
import xyz.calvevan.dto2.certification.IrtDataDto
import xyz.calvevan.dto2.content.release.ReviewType

/**
 * Joins return one row per matching link, so a review tied to a pathway through several orbs or
 * parents can appear, or be counted, more than once.
 */
@Dao
interface MultiReviewDao : ContentItemDao<MultiReviewEntity> {
    /**
     * The return type is nullable here, so an unknown id gives null.
     */
    @Query("SELECT * FROM multi_reviews WHERE id = :contentId")
    override suspend fun get(contentId: UUID): MultiReviewEntity?

    @Query("SELECT * FROM review_irt_data WHERE reviewId = :reviewId AND reviewType = :reviewType")
    suspend fun getIrtData(reviewId: UUID, reviewType: ReviewType): IrtDataDto?

    @Query("SELECT * FROM review_irt_data WHERE reviewId = :reviewId LIMIT 1")
    suspend fun getAnyIrtData(reviewId: UUID): IrtDataDto?

    @Query("SELECT * FROM multi_reviews WHERE :on >= visibleAt AND (suspendedUntil IS NULL OR suspendedUntil < :on) AND repetitionInterval IS NULL AND isDirectlySuspended = 0 ORDER BY visibleAt LIMIT :limit")
    suspend fun getDueYoungestFirst(on: Instant, limit: Int = Int.MAX_VALUE): List<MultiReviewEntity>

    /**
     * The rewrite annotation lets Room drop the columns of the joined tables from SELECT *, so
     * only MultiReviewEntity columns are mapped.
     */
    @RewriteQueriesToDropUnusedColumns
    @Query(
        """
            SELECT * 
            FROM MULTI_REVIEWS 
            JOIN orb_reviews ON orb_reviews.review = multi_reviews.id
            JOIN parent_orb_map ON parent_orb_map.orb_id = orb_reviews.orb
            JOIN path_orb_map ON path_orb_map.orb_id = parent_orb_map.parent_orb_id
            WHERE path_orb_map.path_id = :pathId 
            AND (:on >= multi_reviews.visibleAt AND (multi_reviews.suspendedUntil IS NULL OR multi_reviews.suspendedUntil < :on) AND multi_reviews.repetitionInterval IS NULL)
            AND multi_reviews.isDirectlySuspended = 0
            ORDER BY multi_reviews.visibleAt
            LIMIT :limit
             """
    )
    /**
     * Reaches the pathway through the review's orb's parent orb in path_orb_map and orders by
     * visibleAt ascending, earliest first; a review whose orb has no parent on the path is not
     * returned.
     */
    suspend fun getDueForPathYoungestFirst(
        on: Instant,
        pathId: UUID,
        limit: Int = Int.MAX_VALUE
    ): List<MultiReviewEntity>

    /**
     * Pathway membership here comes from orb_pathways on the review's own orb, with no parent hop.
     */
    @RewriteQueriesToDropUnusedColumns
    @Query(
        """
            SELECT * 
            FROM multi_reviews 
            JOIN orb_reviews ON orb_reviews.review = multi_reviews.id
            JOIN orb_pathways ON orb_pathways.orb_id = orb_reviews.orb
            WHERE orb_pathways.path_id IN (:pathways) 
            AND (:on >= multi_reviews.visibleAt AND (multi_reviews.suspendedUntil IS NULL OR multi_reviews.suspendedUntil < :on) AND multi_reviews.repetitionInterval IS NULL)
            AND multi_reviews.isDirectlySuspended = 0
            ORDER BY multi_reviews.visibleAt
            LIMIT :limit
             """
    )
    /**
     * An empty pathways set expands to an empty IN list and yields no rows.
     */
    suspend fun getDueYoungestFirstFromPathways(
        on: Instant,
        pathways: Set<UUID>,
        limit: Int = Int.MAX_VALUE
    ): List<MultiReviewEntity>


    /**
     * Uses the same due filter but sorts visibleAt descending, so the most recently visible review
     * comes first.
     */
    @Query("SELECT * FROM multi_reviews WHERE :on >= visibleAt AND (suspendedUntil IS NULL OR suspendedUntil < :on) AND repetitionInterval IS NULL AND isDirectlySuspended = 0 ORDER BY visibleAt DESC LIMIT :limit")
    suspend fun getDueOldestFirst(on: Instant, limit: Int = Int.MAX_VALUE): List<MultiReviewEntity>

    /**
     * ORDER BY RANDOM() reshuffles on each call, so equal arguments can return different rows and
     * orders.
     */
    @Query("SELECT * FROM multi_reviews WHERE :on >= visibleAt AND (suspendedUntil IS NULL OR suspendedUntil < :on) AND repetitionInterval IS NULL AND isDirectlySuspended = 0 ORDER BY RANDOM() LIMIT :limit")
    suspend fun getDueRandom(on: Instant, limit: Int = Int.MAX_VALUE): List<MultiReviewEntity>

    /**
     * Selects by the review's own pathId column rather than through the orb joins.
     */
    @Query("SELECT * FROM multi_reviews WHERE pathId = :pathId AND done = 1 AND isDirectlySuspended = 0")
    suspend fun getDoneForPathway(pathId: UUID): List<MultiReviewEntity>

    /**
     * Includes only reviews linked directly to orbId; reviews of its child orbs are left out.
     */
    @Query("SELECT * FROM multi_reviews WHERE id IN (SELECT review FROM orb_reviews WHERE orb_reviews.orb = :orbId)")
    suspend fun getAllForOrb(orbId: UUID): List<MultiReviewEntity>

    /**
     * Matches reviews whose orb has contentId as its parent in parent_orb_map; reviews attached to
     * contentId itself are not matched.
     */
    @RewriteQueriesToDropUnusedColumns
    @Query("SELECT * FROM multi_reviews JOIN orb_reviews ON orb_reviews.review = multi_reviews.id JOIN parent_orb_map ON parent_orb_map.orb_id = orb_reviews.orb WHERE parent_orb_map.parent_orb_id = :contentId")
    suspend fun getAllForParent(contentId: UUID): List<MultiReviewEntity>

    @Query("DELETE from multi_reviews")
    suspend fun deleteAll()

    /**
     * Takes review ids, not IRT row ids, and an empty list deletes nothing.
     */
    @Query("DELETE FROM review_irt_data WHERE reviewId IN (:reviewIds)")
    suspend fun deleteAllIrtData(reviewIds: List<UUID>)

    /**
     * progress is stored as given, while progressExcludingSuspended only moves up: with 0.4
     * stored, a call passing 0.2 for progress and 0.3 for progressExcludingSuspended leaves 0.2
     * and 0.4.
     */
    @Query("UPDATE multi_reviews set progress = :progress, progressExcludingSuspended = CASE WHEN :progressExcludingSuspended > progressExcludingSuspended THEN :progressExcludingSuspended ELSE progressExcludingSuspended END, lastProgressUpdate=:now WHERE id = :id")
    override suspend fun updateProgress(
        id: UUID,
        progress: Float,
        progressExcludingSuspended: Float,
        totalTimeMillis: Long,
        now: Instant
    )

    @Query("UPDATE multi_reviews SET progress=0, progressExcludingSuspended=0 WHERE id = :id")
    override suspend fun clearProgress(id: UUID, updateTimeStamp: Instant)

    /**
     * Returns rows changed strictly after changedSince, plus every row whose changed_at was never
     * set.
     */
    @Query("SELECT * FROM multi_reviews WHERE changed_at > :changedSince OR changed_at is NULL")
    suspend fun getAllItemsChangedSince(changedSince: Instant): List<MultiReviewEntity>

    @RewriteQueriesToDropUnusedColumns
    @Query(
        """
        SELECT * 
        FROM orbs 
        WHERE orbs.id NOT IN (
             SELECT parent_orb_map.orb_id 
             FROM orb_reviews 
             JOIN parent_orb_map ON parent_orb_map.parent_orb_id = orb_reviews.orb 
             WHERE orb_reviews.review = :reviewId
        ) AND id IN (
            SELECT orb_reviews.orb 
            FROM orb_reviews 
            WHERE orb_reviews.review = :reviewId
        ) 
        AND orbs.path_id IS NOT NULL
        """
    )
    /**
     * Keeps the orbs that are linked to the review, are not children of another orb linked to the
     * same review, and have a path_id. For example, a review on orbs A and B, where B's parent is
     * A, yields A. When several rows match, Room maps the first.
     */
    suspend fun getFirstOrb(reviewId: UUID): OrbEntity?

    @RewriteQueriesToDropUnusedColumns
    @Query(
        """
        SELECT * 
        FROM paths 
        WHERE paths.path_id IN (
            SELECT DISTINCT path_orb_map.path_id FROM orb_reviews 
            JOIN path_orb_map ON path_orb_map.orb_id = orb_reviews.orb 
            WHERE orb_reviews.review = :reviewId
        ) AND paths.path_id IN (
            SELECT path_orb_map.path_id FROM orb_reviews 
            JOIN path_orb_map ON path_orb_map.orb_id = orb_reviews.orb 
            WHERE orb_reviews.review = :reviewId
        ) 
        """
    )
    /**
     * Returns the paths that hold any orb of the review in path_orb_map; Room maps the first row
     * when several match and null when none do.
     */
    suspend fun getFirstPath(reviewId: UUID): PathwayEntity?

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertIfNotPresent(entity: ReviewIrtDataEntity): Long

    /**
     * Uses the ABORT strategy, so a duplicate id fails the call and Room rolls back the whole
     * batch.
     */
    @Insert
    suspend fun insertAll(entity: List<MultiReviewEntity>)

    @Update
    suspend fun updateAll(entity: List<MultiReviewEntity>)

    @Query("DELETE FROM multi_reviews where id in (:ids)")
    suspend fun deleteAll(ids: List<UUID>)

    /**
     * With IGNORE, an existing id returns -1, which upsert uses to decide to update instead.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertIfNotPresent(entity: MultiReviewEntity): Long

    @Update
    suspend fun update(entity: MultiReviewEntity)

    /**
     * Matches a ReviewIrtDataEntity by its primary key; the IRT upsert calls this after an ignored
     * insert.
     */
    @Update
    suspend fun update(entity: ReviewIrtDataEntity)

    /**
     * Uses a half-open window [start, end): with start at 00:00 and end at 00:00 the next day, a
     * review first answered exactly at end falls in the next window.
     */
    @Query("SELECT * FROM multi_reviews WHERE firstAnsweredAt >= :start AND firstAnsweredAt < :end")
    suspend fun getFirstAnsweredBetween(start: Instant, end: Instant): List<MultiReviewEntity>

    /**
     * Stamps the same time on every listed id in one statement; ids with no row are ignored.
     */
    @Query("UPDATE multi_reviews SET lastLocalChange = :time WHERE id in (:ids)")
    suspend fun updateLastLocalChange(ids: List<UUID>, time: Instant)

    @Query("UPDATE multi_reviews SET needsProgressUpdate = :value WHERE id = :id")
    override suspend fun markNeedsProgressUpdate(id: UUID, value: Boolean)

    @Query("SELECT needsProgressUpdate FROM multi_reviews WHERE id = :id")
    override suspend fun needsProgressUpdate(id: UUID): Boolean

    @Query("DELETE from multi_reviews WHERE id = :id")
    override suspend fun deleteItem(id: UUID)

    /**
     * Inserts first and updates when -1 comes back, so an existing row is changed in place and
     * never deleted and re-inserted.
     */
    suspend fun upsert(entity: MultiReviewEntity) {
        if (insertIfNotPresent(entity) == -1L) {
            update(entity)
        }
    }

    /**
     * Follows the same insert-then-update path for IRT data, keyed by ReviewIrtDataEntity's
     * primary key.
     */
    suspend fun upsert(entity: ReviewIrtDataEntity) {
        if (insertIfNotPresent(entity) == -1L) {
            update(entity)
        }
    }
    /**
     * Returns the ids of every review that has any suspendedUntil value, past or future, whatever
     * its progress.
     */
    @Query("SELECT id FROM multi_reviews WHERE suspendedUntil is NOT NULL")
    suspend fun getAllReviewsWithInvalidProgress(): List<UUID>

    /**
     * Zeroes both progress columns on each review whose progress exceeds 1 and stamps
     * lastProgressUpdate with now.
     */
    @Query("UPDATE multi_reviews SET progress=0, progressExcludingSuspended=0, lastProgressUpdate=:now WHERE progress > 1")
    suspend fun fixAllReviewsWithInvalidProgress(now: Instant)

    /**
     * Matches a review's own orb in path_orb_map with no parent hop, unlike getAllIdsForPathway.
     */
    @RewriteQueriesToDropUnusedColumns
    @Query("SELECT * FROM multi_reviews JOIN orb_reviews ON orb_reviews.review = multi_reviews.id JOIN path_orb_map ON path_orb_map.orb_id = orb_reviews.orb WHERE path_orb_map.path_id = :pathId")
    suspend fun tempGetAllReviewsForPathway(pathId: UUID): List<MultiReviewEntity>

    @Query(
        """
            SELECT MULTI_REVIEWS.id FROM MULTI_REVIEWS
            JOIN orb_reviews ON orb_reviews.review = multi_reviews.id 
            JOIN parent_orb_map ON parent_orb_map.orb_id = orb_reviews.orb
            JOIN path_orb_map ON path_orb_map.orb_id = parent_orb_map.parent_orb_id
            WHERE path_orb_map.path_id = :pathId 
            AND nextReviewAt is NOT NULL
            """
    )
    /**
     * Hops through the parent orb like getDueForPathYoungestFirst and keeps only reviews that have
     * a nextReviewAt.
     */
    suspend fun getAllIdsForPathway(pathId: UUID): List<UUID>

    @Query(
        """
            SELECT MULTI_REVIEWS.id FROM MULTI_REVIEWS
            JOIN orb_reviews ON orb_reviews.review = multi_reviews.id 
            JOIN parent_orb_map ON parent_orb_map.orb_id = orb_reviews.orb
            JOIN path_orb_map ON path_orb_map.orb_id = parent_orb_map.parent_orb_id
            WHERE path_orb_map.path_id = :pathId 
            AND answered_at > :changedSince 
            AND nextReviewAt is NOT NULL
            """
    )
    /**
     * answered_at must be strictly after changedSince; a NULL answered_at never compares true, so
     * unanswered reviews are left out.
     */
    suspend fun getAllIdsAnsweredAndChangedSinceForPathway(
        pathId: UUID,
        changedSince: Instant
    ): List<UUID>


    /**
     * Counts done and incorrect reviews that have no repetitionInterval and are not directly
     * suspended.
     */
    @Query("SELECT COUNT(*) from multi_reviews WHERE done = 1 AND repetitionInterval IS NULL AND isIncorrect = 1 AND isDirectlySuspended = 0")
    suspend fun getTotalIncorrectCount(): Int

    @Query("SELECT COUNT(*) from multi_reviews WHERE done = 1 AND isDirectlySuspended = 0")
    suspend fun getDoneAndNotDirectlySuspendedCount(): Int
    /**
     * Get the count of due reviews.
     *
     * A review is due if:
     *  - it was made visible in the past
     *  - it was never suspended OR was resumed in the past
     *  - it is not directly suspended
     */
    @RewriteQueriesToDropUnusedColumns
    @Query(
        """
            SELECT COUNT(*) FROM multi_reviews WHERE (:on >= multi_reviews.visibleAt AND (multi_reviews.suspendedUntil IS NULL OR multi_reviews.suspendedUntil < :on) AND multi_reviews.repetitionInterval IS NULL)
             AND (:maxRepetitionInterval = 2147483647 OR multi_reviews.repetitionInterval < :maxRepetitionInterval)
            AND (:minRepetitionInterval = 0 OR multi_reviews.repetitionInterval >= :minRepetitionInterval)
            AND multi_reviews.isDirectlySuspended = 0
             """
    )
    /**
     * The rows must also have a NULL repetitionInterval. A value of 2147483647 (Int.MAX_VALUE) for
     * maxRepetitionInterval, or 0 for minRepetitionInterval, switches that bound off, so with the
     * defaults only the due test applies.
     */
    suspend fun getDueCount(
        on: Instant,
        maxRepetitionInterval: Int = Int.MAX_VALUE,
        minRepetitionInterval: Int = 0,
    ): Int

    @RewriteQueriesToDropUnusedColumns
    @Query(
        """
            SELECT COUNT(*) 
            FROM multi_reviews 
            JOIN orb_reviews ON orb_reviews.review = multi_reviews.id
            JOIN parent_orb_map ON parent_orb_map.orb_id = orb_reviews.orb
            JOIN path_orb_map ON path_orb_map.orb_id = parent_orb_map.parent_orb_id
            WHERE path_orb_map.path_id = :pathId 
            AND (:on >= multi_reviews.visibleAt AND (multi_reviews.suspendedUntil IS NULL OR multi_reviews.suspendedUntil < :on) AND multi_reviews.repetitionInterval IS NULL)
             AND (:maxRepetitionInterval = 2147483647 OR multi_reviews.repetitionInterval < :maxRepetitionInterval)
            AND (:minRepetitionInterval = 0 OR multi_reviews.repetitionInterval >= :minRepetitionInterval)
            AND multi_reviews.isDirectlySuspended = 0
             """
    )
    /**
     * Applies the same filters as getDueCount, limited to the parent-orb route; COUNT(*) counts
     * join rows, so a review linked through several orbs adds one per link.
     */
    suspend fun getDueCountForPathway(
        pathId: UUID,
        on: Instant,
        maxRepetitionInterval: Int = Int.MAX_VALUE,
        minRepetitionInterval: Int = 0,
    ): Int

    @RewriteQueriesToDropUnusedColumns
    @Query(
        """
            SELECT COUNT(*) FROM multi_reviews WHERE (:on >= multi_reviews.visibleAt AND (multi_reviews.suspendedUntil IS NULL OR multi_reviews.suspendedUntil < :on) AND multi_reviews.repetitionInterval IS NULL)
             AND (:maxRepetitionInterval = 2147483647 OR multi_reviews.repetitionInterval < :maxRepetitionInterval)
            AND (:minRepetitionInterval = 0 OR multi_reviews.repetitionInterval >= :minRepetitionInterval)
            AND multi_reviews.isDirectlySuspended = 0
             """
    )
    /**
     * Room re-runs the count whenever multi_reviews is written. However, on is fixed when the flow
     * is created, so reviews that become due only because time has passed are not counted until a
     * new flow is made with a later on.
     */
    fun observeDueCount(
        on: Instant,
        maxRepetitionInterval: Int = Int.MAX_VALUE,
        minRepetitionInterval: Int = 0,
    ): Flow<Int>

    /**
     * Reaches the pathway through orb_pathways and skips NULL dates; one date comes back per link,
     * so repeats are possible.
     */
    @Query("SELECT multi_reviews.nextReviewAt FROM multi_reviews JOIN orb_reviews ON orb_reviews.review = multi_reviews.id JOIN orb_pathways ON orb_pathways.orb_id = orb_reviews.orb WHERE orb_pathways.path_id = :pathId AND nextReviewAt is NOT NULL")
    suspend fun getAllNextReviewDatesForPathway(pathId: UUID): List<Instant>

    /**
     * The Flow form of getDoneAndNotDirectlySuspendedCount, which Room re-emits after writes to
     * multi_reviews.
     */
    @Query("SELECT COUNT(*) FROM multi_reviews WHERE done = 1 AND isDirectlySuspended = 0")
    fun observeDoneAndNotDirectlySuspendedCount(): Flow<Int>

    /**
     * A no-op: no multi_reviews row is touched when it is called.
     */
    override suspend fun markCompleted(id: UUID, now: Instant) = Unit

}
