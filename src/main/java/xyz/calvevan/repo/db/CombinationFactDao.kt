/*
 * Room DAO for combination facts and their per-review stats rows, offering bulk insert, update and
 * delete by id set plus analytic reads. Most reads splice CombinationFactsSql fragments: a
 * selector that adds computed columns and a join from facts through stats, review stats and
 * section stats, grouped back to one row per fact or per review. Inserts ignore conflicts, so
 * changing existing rows needs the matching update call.
 */
package xyz.calvevan.repo.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.TypeConverters
import androidx.room.Update
import java.time.Instant
import java.util.UUID
import xyz.calvevan.repo.model.CombinationFact
import xyz.calvevan.repo.model.CombinationFactEntity
import xyz.calvevan.repo.model.CombinationFactStatsEntity
import xyz.calvevan.repo.model.ReviewFactCount

@Dao
@TypeConverters(CustomTypeConverters::class)
interface CombinationFactDao {


    /**
     * Facts whose key already exists are skipped silently; call updateAllFactEntities to change
     * them.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAllFactEntities(entities: List<CombinationFactEntity>)

    @Update
    suspend fun updateAllFactEntities(entities: List<CombinationFactEntity>)

    @Query("""DELETE FROM combination_fact""")
    suspend fun deleteAllFacts()

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertStatsEntity(entity: CombinationFactStatsEntity)

    @Update
    suspend fun updateStatsEntity(entity: CombinationFactStatsEntity)

    @Query("""DELETE FROM combination_fact WHERE id in (:entities) """)
    suspend fun deleteAllFactEntities(entities: Set<UUID>)

    @Query("""DELETE FROM combination_fact_stats WHERE factId in (:entities) """)
    suspend fun deleteAllStatsEntities(entities: Set<UUID>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAllStatsEntities(reviews: List<CombinationFactStatsEntity>)

    @Query("""SELECT * FROM combination_fact WHERE id=:id """)
    suspend fun getFactEntity(id: UUID): CombinationFactEntity?

    @Query("""SELECT * FROM combination_fact_stats WHERE factId=:factId AND reviewId=:reviewId""")
    suspend fun getStatsEntity(factId: UUID, reviewId: UUID): CombinationFactStatsEntity?

    @Query("""DELETE FROM combination_fact_stats""")
    suspend fun deleteAllFactStats()

    /**
     * The joins give one row per stats entry; grouping by fe.id folds them back into one row per
     * fact, and ordering by id keeps the result order stable.
     */
    @Query(
        """
            ${CombinationFactsSql.FACT_SELECTOR}
            ${CombinationFactsSql.JOIN_STANDARD}
            where fe.sectionId = :sectionId
            group by fe.id
            order by fe.id
        """
    )
    suspend fun getAllFactEntitiesForSection(sectionId: UUID): List<CombinationFactEntity>

    /**
     * The filter selects facts, not join rows, so every stats row of a chosen fact still joins in
     * and its reviewMembershipCount covers all its reviews, not just reviewId.
     */
    @Query(
        """
            ${CombinationFactsSql.FACT_SELECTOR}
            ${CombinationFactsSql.JOIN_STANDARD}
            WHERE fe.id in (select factId from combination_fact_stats where reviewId == :reviewId)
            group by fe.id
        """
    )
    suspend fun getAllFactEntitiesForReviewId(reviewId: UUID): List<CombinationFactEntity>

    @Query(
        """
            SELECT * FROM combination_fact_stats WHERE sectionId = :sectionId
        """
    )
    suspend fun getAllStatsEntitiesForSection(sectionId: UUID): List<CombinationFactStatsEntity>

    @Query(
        """
            SELECT * FROM combination_fact_stats WHERE factId = :factId
        """
    )
    suspend fun getAllStatsEntitiesForFact(factId: UUID): List<CombinationFactStatsEntity>

    /**
     * Returns stats rows whose lastFactSync is strictly earlier than on; a row synced exactly at
     * on is left out.
     */
    @Query(
        """
            SELECT * FROM combination_fact_stats WHERE lastFactSync < :on
        """
    )
    suspend fun getAllStatsEntitiesWithFactsChangedAfter(on: Instant): List<CombinationFactStatsEntity>


    /**
     * Reviews holding more than maxFactCount facts are left out. Results are
     * paged from the given link upward, and rows with fewer facts come first within each link.
     */
    @Query(
        """
            ${CombinationFactsSql.REVIEW_FACT_COUNT_SELECTOR}
            ${CombinationFactsSql.JOIN_STANDARD}
            WHERE fe.link >= :link
            group by fs.reviewId 
            having count(fs.factId) <= :maxFactCount
            order by fe.link asc, count(fs.factId) asc, fs.reviewId asc
            LIMIT :limit
        """
    )
    /**
     * The link filter runs before grouping, so factCount counts only a review's facts at or above
     * link, and string comparison orders links. Example, link "a", maxFactCount 2, limit 2: R1
     * ("a", 3 facts) is dropped, R2 ("a", 1) and R3 ("b", 1) come back in that order. Facts with
     * no stats row fall into one group with a null reviewId and a count of 0, which always passes
     * the having test.
     */
    suspend fun getAllReviewFactCountsForLink(
        link: String,
        maxFactCount: Int,
        limit: Int
    ): List<ReviewFactCount>


    /**
     * Facts are filtered by section, by whether their content has been presented, and by
     * maxReviewMembershipCount.
     */
    @Query(
        """
            ${CombinationFactsSql.FACT_SELECTOR}
            ${CombinationFactsSql.JOIN_STANDARD}
            WHERE fs.sectionId = :sectionId and fs.factContentHasBeenPresented = 0
            group by fe.id
            having reviewMembershipCount <= :maxReviewMembershipCount
            order by reviewMembershipCount asc 
        """
    )
    /**
     * Because the where clause filters stats rows, reviewMembershipCount counts only this
     * section's unpresented rows, and facts with no stats row are excluded since their null flag
     * never equals 0.
     */
    suspend fun getAllTriggeredFactsForSection(
        sectionId: UUID,
        maxReviewMembershipCount: Int
    ): List<CombinationFact>

    @Query(
        """
            ${CombinationFactsSql.FACT_SELECTOR}
            ${CombinationFactsSql.JOIN_STANDARD}
            WHERE fe.link == :link
            group by fe.id
            having reviewMembershipCount <= :maxReviewMembershipCount and min(fs.factContentHasBeenPresented) = 0
            order by reviewMembershipCount asc, sectionTriggered desc, fe.lastModified asc
            LIMIT :limit
        """
    )
    /**
     * min(...) = 0 keeps a fact if at least one of its stats rows is unpresented; a fact with no
     * stats row has a null minimum and is dropped. Ties on membership count favour facts whose
     * section has stats, then the least recently modified.
     */
    suspend fun getAllTriggeredFactsWithLink(
        link: String,
        maxReviewMembershipCount: Int,
        limit: Int
    ): List<CombinationFact>

    @Query(
        """
            SELECT * FROM combination_fact_stats WHERE factExists = 0
        """
    )
    /**
     * Stats rows flagged as pointing at a fact that is not stored.
     */
    suspend fun getAllStatsEntitiesWithMissingFact(): List<CombinationFactStatsEntity>

    @Query(
        """
            SELECT * FROM combination_fact_stats WHERE lastChange > :since
        """
    )
    /**
     * Strictly later than since; a change made exactly at since is not returned.
     */
    suspend fun getAllStatsEntitiesModifiedSince(since: Instant): List<CombinationFactStatsEntity>

    @Query(
        """
            ${CombinationFactsSql.FACT_SELECTOR}
            ${CombinationFactsSql.JOIN_STANDARD}
            WHERE fe.link == :link and fe.id not in (:exclude)
            group by fe.id
            order by reviewMembershipCount asc
            LIMIT :limit
        """
    )
    /**
     * Facts in exclude are skipped before grouping, and the rest come back with the least used
     * first, up to limit rows.
     */
    suspend fun getAllFactEntitiesForLink(
        link: String,
        exclude: List<UUID>,
        limit: Int
    ): List<CombinationFactEntity>
}
