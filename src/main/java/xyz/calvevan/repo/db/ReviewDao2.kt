/*
 * Queries and maintains reviews, their answer stats and their links to sections and tiles, mainly
 * to choose and count the reviews a study session shows. A review may have no sectionreviews row,
 * no reviewstatsentity row, or neither, so most queries left-join and use COALESCE to read a
 * missing suspended flag or timesRead as 0. The due queries repeat three filters inline: not
 * suspended; due by date, or never scheduled but with its section read; and a depth check plus an
 * enrollment check on linked reviews. Stats rows are written through upsert, and each delete acts
 * on one table.
 */
package xyz.calvevan.repo.db

import java.time.Instant
import java.util.UUID

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import kotlinx.coroutines.flow.Flow

import xyz.calvevan.dto.path.ContentDepth
import xyz.calvevan.repo.model.ReviewEntity
import xyz.calvevan.repo.model.ReviewSource
import xyz.calvevan.repo.model.ReviewStatsEntity
import xyz.calvevan.repo.model.SectionReviews
import xyz.calvevan.repo.model.SessionReview
import xyz.calvevan.repo.model.StoreOfKnowledgeIndicator2

@Dao
interface ReviewDao2 {

    /**
     * Returns stats rows only, since the inner join drops reviews never answered; a row qualifies
     * when it is not suspended and its nextReview is strictly before on.
     */
    @Query(
        """
        SELECT rs.*
        from reviewentity re 
        left join sectionreviews sr on sr.reviewId = re.id 
        inner join reviewstatsentity rs on rs.reviewId = re.id
        left join sectionstatsentity ss on ss.sectionId = sr.sectionId
        where COALESCE(rs.suspended,0) == 0
        and rs.nextReview is not null and rs.nextReview < :on
        """
    )
    suspend fun getAllDueStats(on: Instant): List<ReviewStatsEntity>

    @Transaction
    @Query(
        """
        SELECT re.* from reviewentity re 
        inner join sectionreviews sr on sr.reviewId = re.id 
        inner join maptileentity mt on mt.tileId = sr.tileId
        where mt.pathId = :pathId
        """
    )
    /**
     * Returns the review rows reached through section links to tiles of the path; a review linked
     * to several sections there appears once per link.
     */
    suspend fun getAllReviewEntitiesWithMediaForPath(pathId: UUID): List<ReviewEntity>

    @Transaction
    @Query(
        """
        SELECT re.* from reviewentity re 
        inner join sectionreviews sr on sr.reviewId = re.id 
        where sr.tileId = :tileId
        """
    )
    /**
     * Returns one row per link between a review and a section of this tile, so a review with two
     * links appears twice.
     */
    suspend fun getAllReviewEntitiesForTile(tileId: UUID): List<ReviewEntity>

    @Transaction
    @Query("select * from reviewentity where id = :reviewId")
    suspend fun getReviewEntity(reviewId: UUID): ReviewEntity?

    @Query("select sr.id from reviewentity sr where reviewSource = :source")
    suspend fun getAllReviewIdsOfSource(source: ReviewSource): List<UUID>

    /**
     * Counts reviews whose prompt and prompt2 columns are equal; a row with either column null is
     * not counted, because SQL equality with null is never true.
     */
    @Query("select count(id) from reviewentity where prompt = prompt2")
    suspend fun getTotalSelfRatedAnswersCount(): Long?

    @Query("select sum(totalIncorrectCount) from reviewstatsentity")
    suspend fun getTotalIncorrectAnswerCount(): Long?

    @Query("select * from reviewstatsentity where lastChange >= :on")
    suspend fun getAllStatsEntitiesModifiedSince(on: Instant): List<ReviewStatsEntity>

    /**
     * Returns the new row id, or -1 when a stats row with the same key already exists and the
     * insert was skipped.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertWithoutError(entity: ReviewStatsEntity): Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(entity: ReviewStatsEntity)

    @Transaction
    suspend fun upsert(entity: ReviewStatsEntity) {
        // Inserts first and overwrites with update only when the insert returns -1; both run in
        // one transaction, so no other write lands between them. For example, the first answer for
        // a review inserts its stats row, and the second answer gets -1 and updates it.
        val result = insertWithoutError(entity)
        if (result == -1L) {
            update(entity)
        }
    }

    /**
     * IGNORE leaves an existing review unchanged without error; use update to change it.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(review: ReviewEntity)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(review: ReviewEntity)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAllReviews(reviews: List<ReviewEntity>)

    /**
     * Links that already exist are skipped instead of failing the whole batch.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAllSectionReviews(reviews: List<SectionReviews>)

    /**
     * An empty list deletes nothing; only the sectionreviews rows go, and the reviews themselves
     * remain.
     */
    @Query("delete from sectionreviews where reviewId in (:ids)")
    suspend fun deleteSectionReviewsById(ids: List<UUID>)

    /**
     * Removes review rows only; their stats and section links stay unless deleteReviewStatsById
     * and deleteSectionReviewsById are also called.
     */
    @Query("delete from reviewentity where id in (:ids)")
    suspend fun deleteReviewsById(ids: List<UUID>)

    @Query("select * from reviewstatsentity where reviewId = :reviewId")
    suspend fun getStats(reviewId: UUID): ReviewStatsEntity?

    @Query(
        """SELECT count(re.id) from reviewentity re 
            left join sectionreviews sr on sr.reviewId = re.id 
            inner join maptileentity mt on sr.tileId = mt.tileId 
            left join reviewstatsentity rs on rs.reviewId = re.id
            where sr.reviewId not null and sr.tileId = :tileId and COALESCE(rs.suspended,0) == 0"""
    )
    /**
     * Counts non-suspended reviews linked to this tile, and a review without a stats row counts as
     * not suspended; the inner join to maptileentity gives 0 for a tile missing from that table.
     */
    suspend fun getTotalAnswerCountForTile(tileId: UUID): Int

    @Query(""" Select p.id from pathwayentity p, maptileentity mt, sectionreviews sr 
        where mt.tileId = sr.tileId and p.id = mt.pathId and sr.reviewId = :reviewId""")
    /**
     * A review linked to tiles of several paths yields several rows, and Room returns the first;
     * the result is null when no link exists.
     */
    suspend fun getPathIdForReview(reviewId: UUID): UUID?

    @Query(
        """
        SELECT re.*, rs.repetitionInterval, rs.totalCorrectCount, rs.totalIncorrectCount, rs.nemesisLevel, rs.currentIncorrectCount, 
            rs.currentCorrectCount, rs.level, rs.evolvingLevel, rs.nextReview, rs.lastReview, rs.repetitionNumber, sr.tileId, sr.sectionId
        from reviewentity re 
        left join sectionreviews sr on sr.reviewId = re.id 
        left join reviewstatsentity rs on rs.reviewId = re.id
        left join sectionstatsentity ss on ss.sectionId = sr.sectionId
        where re.id = :reviewId
        """
    )
    /**
     * Builds one SessionReview from the review row plus stats and link columns; the stats columns
     * are null for a review never answered, and the section columns are null when it has no link.
     */
    suspend fun getSessionReview(reviewId: UUID): SessionReview?

    @Query(
        """
        SELECT re.*, rs.repetitionInterval, rs.totalCorrectCount, rs.totalIncorrectCount, rs.nemesisLevel, rs.currentIncorrectCount, 
            rs.currentCorrectCount, rs.level, rs.evolvingLevel, rs.nextReview, rs.lastReview, rs.repetitionNumber, sr.tileId, sr.sectionId
        from reviewentity re 
        inner join pre_post_test_to_review pm on pm.reviewId = re.id
        left join sectionreviews sr on sr.reviewId = re.id 
        left join reviewstatsentity rs on rs.reviewId = re.id
        left join sectionstatsentity ss on ss.sectionId = sr.sectionId
        where pm.pre_test_pathId = :pathId or pm.post_test_pathId = :pathId
        """
    )
    /**
     * The inner join keeps only reviews mapped to this path's pre- or post-test; no due or
     * suspension filter applies.
     */
    suspend fun getSessionReviewsForPrePostTest(pathId: UUID): List<SessionReview>

    @Query(
        """
        SELECT re.*, rs.repetitionInterval, rs.totalCorrectCount, rs.totalIncorrectCount, rs.nemesisLevel, rs.currentIncorrectCount, 
            rs.currentCorrectCount, rs.level, rs.evolvingLevel, rs.nextReview, rs.lastReview, rs.repetitionNumber, sr.tileId, sr.sectionId
        from reviewentity re 
        left join sectionreviews sr on sr.reviewId = re.id 
        left join reviewstatsentity rs on rs.reviewId = re.id
        left join sectionstatsentity ss on ss.sectionId = sr.sectionId
        where sr.tileId = :tileId
        and COALESCE(rs.suspended,0) == 0
        and (
            (rs.nextReview is not null and rs.nextReview < :on) or
            (rs.nextReview is null and COALESCE(ss.timesRead,0) > 0)
        )
        and (
            sr.reviewId is null or
            COALESCE(ss.timesRead,0) == 0 or
            (COALESCE(ss.timesRead,0) > 0 and ss.contentDepth = re.contentDepth)
        )
        """
    )
    /**
     * A review is due when it is not suspended and either its nextReview is strictly before on, or
     * it has no nextReview yet and its section's timesRead is above 0. For example, an unanswered
     * review whose section was read twice is due, and the same review in an unread section is not.
     * A linked review in a read section also needs the same contentDepth as the section.
     */
    suspend fun getDueSessionReviewsForTile(tileId: UUID, on: Instant): List<SessionReview>

    // reviews of the section that have never been answered
    @Query(
        """
        SELECT re.*, rs.repetitionInterval, rs.totalCorrectCount, rs.totalIncorrectCount, rs.nemesisLevel, rs.currentIncorrectCount, 
            rs.currentCorrectCount, rs.level, rs.evolvingLevel, rs.nextReview, rs.lastReview, rs.repetitionNumber, sr.tileId, sr.sectionId
        from reviewentity re 
        left join sectionreviews sr on sr.reviewId = re.id 
        left join reviewstatsentity rs on rs.reviewId = re.id
        left join sectionstatsentity ss on ss.sectionId = sr.sectionId
        where sr.sectionId = :sectionId
        and rs.reviewId is null
        """
    )
    /**
     * New here means no stats row exists, so clearing stats with deleteAllStatsForSection makes
     * those reviews new again.
     */
    suspend fun getNewSessionReviewsForSection(sectionId: UUID): List<SessionReview>

    @Query(
        """
        SELECT re.*, rs.repetitionInterval, rs.totalCorrectCount, rs.totalIncorrectCount, rs.nemesisLevel, rs.currentIncorrectCount, 
            rs.currentCorrectCount, rs.level, rs.evolvingLevel, rs.nextReview, rs.lastReview, rs.repetitionNumber, sr.tileId, sr.sectionId
        from reviewentity re 
        left join sectionreviews sr on sr.reviewId = re.id 
        left join reviewstatsentity rs on rs.reviewId = re.id
        left join sectionstatsentity ss on ss.sectionId = sr.sectionId
        where COALESCE(rs.suspended,0) == 0
        and (
            (rs.nextReview is not null and rs.nextReview < :on) or
            (rs.nextReview is null and COALESCE(ss.timesRead,0) > 0)
        )
        and (
            sr.reviewId is null or
            COALESCE(ss.timesRead,0) == 0 or
            (COALESCE(ss.timesRead,0) > 0 and ss.contentDepth = re.contentDepth)
        )
        and (
            sr.reviewId is null or
            exists(select pa.id from pathwayentity pa, maptileentity mt where pa.id = mt.pathId and pa.enrolled == 1 and mt.tileId = sr.tileId)
        )
        order by random()
        limit :limit
        """
    )
    /**
     * Uses the due and depth filters of getDueSessionReviewsForTile across all tiles, and adds one
     * more: a linked review is kept only if its tile belongs to a path with enrolled == 1, while
     * reviews with no section link always pass. The default limit returns every match, and
     * random() gives a new order on each call.
     */
    suspend fun getDueAllRandom(on: Instant, limit: Int = Int.MAX_VALUE): List<SessionReview>

    @Query(
        """
        SELECT re.*, rs.repetitionInterval, rs.totalCorrectCount, rs.totalIncorrectCount, rs.nemesisLevel, rs.currentIncorrectCount, 
            rs.currentCorrectCount, rs.level, rs.evolvingLevel, rs.nextReview, rs.lastReview, rs.repetitionNumber, sr.tileId, sr.sectionId
        from reviewentity re 
        left join sectionreviews sr on sr.reviewId = re.id 
        left join reviewstatsentity rs on rs.reviewId = re.id
        left join sectionstatsentity ss on ss.sectionId = sr.sectionId
        where COALESCE(rs.suspended,0) == 0
        and (
            (rs.nextReview is not null and rs.nextReview < :on) or
            (rs.nextReview is null and COALESCE(ss.timesRead,0) > 0)
        )
        and (
            sr.reviewId is null or
            COALESCE(ss.timesRead,0) == 0 or
            (COALESCE(ss.timesRead,0) > 0 and ss.contentDepth = re.contentDepth)
        )
        and (
            sr.reviewId is null or
            exists(select pa.id from pathwayentity pa, maptileentity mt where pa.id = mt.pathId and pa.enrolled == 1 and mt.tileId = sr.tileId)
        )
        order by rs.nextReview asc
        limit :limit
        """
    )
    /**
     * SQLite sorts nulls before any value, so due reviews that were never scheduled (section read,
     * never answered) come first, followed by the longest-overdue.
     */
    suspend fun getDueAllOldestFirst(on: Instant, limit: Int = Int.MAX_VALUE): List<SessionReview>

    @Query(
        """
        SELECT re.*, rs.repetitionInterval, rs.totalCorrectCount, rs.totalIncorrectCount, rs.nemesisLevel, rs.currentIncorrectCount, 
            rs.currentCorrectCount, rs.level, rs.evolvingLevel, rs.nextReview, rs.lastReview, rs.repetitionNumber, sr.tileId, sr.sectionId
        from reviewentity re 
        left join sectionreviews sr on sr.reviewId = re.id 
        left join reviewstatsentity rs on rs.reviewId = re.id
        left join sectionstatsentity ss on ss.sectionId = sr.sectionId
        where COALESCE(rs.suspended,0) == 0
        and (
            (rs.nextReview is not null and rs.nextReview < :on) or
            (rs.nextReview is null and COALESCE(ss.timesRead,0) > 0)
        )
        and (
            sr.reviewId is null or
            COALESCE(ss.timesRead,0) == 0 or
            (COALESCE(ss.timesRead,0) > 0 and ss.contentDepth = re.contentDepth)
        )
        and (
            sr.reviewId is null or
            exists(select pa.id from pathwayentity pa, maptileentity mt where pa.id = mt.pathId and pa.enrolled == 1 and mt.tileId = sr.tileId)
        )
        order by rs.nextReview desc
        limit :limit
        """
    )
    /**
     * Descending order puts the most recently due first and the rows with a null nextReview last,
     * so a small limit can cut those off.
     */
    suspend fun getDueAllYoungestFirst(on: Instant, limit: Int = Int.MAX_VALUE): List<SessionReview>

    /**
     * Returns -1 when a review with this key already exists, which tells the caller whether it was
     * new.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertIfNotPresent(entity: ReviewEntity): Long

    /**
     * Returns one indicator per answered review, meaning both lastReview and nextReview are set,
     * which also requires a stats row. The path id and colour come from the tile's path and are
     * null for an unlinked review, and correctCount carries repetitionNumber. It uses the depth,
     * suspension and enrollment filters of the due queries but has no date test, so reviews not
     * yet due are included. Rows are ordered by stats creation, oldest first.
     */
    @Query(
        """
        SELECT re.id as id, rs.level as level, re.contentDepth as contentDepth, re.reviewSource as reviewSource, pa.id as pathwayId, pa.baseColor as pathColor,
         rs.nextReview as nextReview, rs.lastReview as lastReviewed, rs.repetitionNumber as correctCount 
        from reviewentity re 
        left join sectionreviews sr on sr.reviewId = re.id 
        left join reviewstatsentity rs on rs.reviewId = re.id
        left join sectionstatsentity ss on ss.sectionId = sr.sectionId
        left join  maptileentity mt on mt.tileId = sr.tileId
        left join pathwayentity pa on pa.id = mt.pathId
        where 
        (
            sr.reviewId is null or
            COALESCE(ss.timesRead,0) == 0 or
            (COALESCE(ss.timesRead,0) > 0 and ss.contentDepth = re.contentDepth)
        )
        and COALESCE(rs.suspended,0) == 0
        and (
            sr.reviewId is null or
            exists(select pa.id from pathwayentity pa, maptileentity mt where pa.id = mt.pathId and pa.enrolled == 1 and mt.tileId = sr.tileId)
        )
        and rs.lastReview not null and rs.nextReview not null
        order by rs.created asc
        """
    )
    suspend fun getStoreOfKnowledgeIndicators(): List<StoreOfKnowledgeIndicator2>

    @Query(
        """
        SELECT re.id as id, rs.level as level, re.contentDepth as contentDepth, re.reviewSource as reviewSource, pa.id as pathwayId, pa.baseColor as pathColor,
         rs.nextReview as nextReview, rs.lastReview as lastReviewed, rs.repetitionNumber as correctCount 
        from reviewentity re 
        left join sectionreviews sr on sr.reviewId = re.id 
        left join reviewstatsentity rs on rs.reviewId = re.id
        left join sectionstatsentity ss on ss.sectionId = sr.sectionId
        left join  maptileentity mt on mt.tileId = sr.tileId
        left join pathwayentity pa on pa.id = mt.pathId
        where 
        (
            sr.reviewId is null or
            COALESCE(ss.timesRead,0) == 0 or
            (COALESCE(ss.timesRead,0) > 0 and ss.contentDepth = re.contentDepth)
        )
        and COALESCE(rs.suspended,0) == 0
        and (
            sr.reviewId is null or
            exists(select pa.id from pathwayentity pa, maptileentity mt where pa.id = mt.pathId and pa.enrolled == 1 and mt.tileId = sr.tileId)
        )
        and rs.lastReview not null and rs.nextReview not null
        order by rs.created asc
        """
    )
    /**
     * Emits a new list whenever any joined table changes.
     */
    fun observeStoreOfKnowledgeIndicators(): Flow<List<StoreOfKnowledgeIndicator2>>

    @Query(
        """
        SELECT count(re.id)
        from reviewentity re 
        left join sectionreviews sr on sr.reviewId = re.id 
        left join reviewstatsentity rs on rs.reviewId = re.id
        left join sectionstatsentity ss on ss.sectionId = sr.sectionId
        where COALESCE(rs.suspended,0) == 0
        and (
            (rs.nextReview is not null and rs.nextReview < :on) or
            (rs.nextReview is null and COALESCE(ss.timesRead,0) > 0)
        )
        and (
            sr.reviewId is null or
            COALESCE(ss.timesRead,0) == 0 or
            (COALESCE(ss.timesRead,0) > 0 and ss.contentDepth = re.contentDepth)
        )
        and (
            sr.reviewId is null or
            exists(select pa.id from pathwayentity pa, maptileentity mt where pa.id = mt.pathId and pa.enrolled == 1 and mt.tileId = sr.tileId)
        )
        and COALESCE(rs.repetitionInterval,0) <= :maxRepetitionInterval
        and COALESCE(rs.repetitionInterval,0) >= :minRepetitionInterval
        """
    )
    /**
     * Counts due reviews within an inclusive window on repetitionInterval, reading a missing
     * interval as 0. For example, min 0 and max 1 counts unanswered due reviews plus answered ones
     * with interval 0 or 1, and the defaults leave the window open.
     */
    suspend fun getDueCountAll(
        on: Instant,
        maxRepetitionInterval: Int = Int.MAX_VALUE,
        minRepetitionInterval: Int = 0,
    ): Int

    @Query(
        """
        SELECT count(re.id)
        from reviewentity re 
        left join sectionreviews sr on sr.reviewId = re.id 
        left join reviewstatsentity rs on rs.reviewId = re.id
        left join sectionstatsentity ss on ss.sectionId = sr.sectionId
        inner join maptileentity mt on mt.tileId = sr.tileId
        where mt.pathId = :pathId 
        AND COALESCE(rs.suspended,0) == 0
        AND (
            (rs.nextReview is not null and rs.nextReview < :on) or
            (rs.nextReview is null and COALESCE(ss.timesRead,0) > 0)
        )
        AND (
            sr.reviewId is null or
            COALESCE(ss.timesRead,0) == 0 or
            (COALESCE(ss.timesRead,0) > 0 and ss.contentDepth = re.contentDepth)
        )
        """
    )
    /**
     * The inner join to maptileentity keeps only reviews linked to tiles of pathId, and unlike the
     * all-path queries no enrollment check applies.
     */
    fun observeDueCountForPathOn(
        pathId: UUID,
        on: Instant,
    ): Flow<Int>

    @Query(
        """
        SELECT count(re.id)
        from reviewentity re 
        left join sectionreviews sr on sr.reviewId = re.id 
        left join reviewstatsentity rs on rs.reviewId = re.id
        left join sectionstatsentity ss on ss.sectionId = sr.sectionId
        inner join maptileentity mt on mt.tileId = sr.tileId
        where mt.pathId = :pathId 
        AND COALESCE(rs.suspended,0) == 0
        AND (
            (rs.nextReview is not null and rs.nextReview < :on) or
            (rs.nextReview is null and COALESCE(ss.timesRead,0) > 0)
        )
        AND (
            sr.reviewId is null or
            COALESCE(ss.timesRead,0) == 0 or
            (COALESCE(ss.timesRead,0) > 0 and ss.contentDepth = re.contentDepth)
        )
        """
    )
    suspend fun getDueCountForPathOn(
        pathId: UUID,
        on: Instant,
    ): Int

    @Query("DELETE FROM reviewentity")
    suspend fun deleteAllReviews()

    @Query("DELETE FROM reviewstatsentity")
    suspend fun deleteAllStats()

    @Query(
        "DELETE FROM reviewstatsentity WHERE reviewId IN (" +
                "select re.id from reviewentity re inner join sectionreviews sr on re.id = sr.reviewId" +
                " where tileId = :tileId)"
    )
    /**
     * Deletes the stats of every review linked to this tile but keeps the reviews and links, so
     * those reviews count as unanswered again.
     */
    suspend fun deleteAllStatsEntitiesForTile(tileId: UUID)


    @Query(
        "DELETE FROM reviewstatsentity WHERE reviewId IN (" +
                "select re.id from reviewentity re inner join sectionreviews sr on re.id = sr.reviewId" +
                " where sectionId = :sectionId)"
    )
    /**
     * Does the same for the reviews linked to one section.
     */
    suspend fun deleteAllStatsForSection(sectionId: UUID)

    @Query("DELETE FROM reviewstatsentity WHERE reviewId IN (:ids)")
    suspend fun deleteReviewStatsById(ids: List<UUID>)

    @Query(
        "SELECT count(re.id) from reviewentity re inner join sectionreviews sr on re.id = sr.reviewId" +
                " left join maptileentity mt on mt.tileId = sr.tileId" +
                " where mt.pathId = :pathId AND re.contentDepth = :contentDepth and (re.reviewSource = 'PROD' or re.reviewSource = 'BACKEND')"
    )
    /**
     * Counts reviews on the path's tiles with the given depth whose reviewSource column is 'PROD'
     * or 'BACKEND'; every other source is left out.
     */
    suspend fun getCountForPathway(pathId: UUID, contentDepth: ContentDepth = ContentDepth.STANDARD): Int


}
