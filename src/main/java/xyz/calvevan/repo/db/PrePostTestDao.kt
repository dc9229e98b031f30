/*
 * Stores a pre- and post-test per path in pre_post_test and links them to reviews through
 * pre_post_test_to_review, where each row holds a reviewId with a pre_test_pathId or a
 * post_test_pathId. Removing a path's test takes three deletes. deleteAllReviewsForTest must run
 * before deleteAllReviewsMappingsForTest, because it finds the reviews through those mapping rows.
 */
package xyz.calvevan.repo.db

import java.time.Instant
import java.util.UUID

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import kotlinx.coroutines.flow.Flow

import xyz.calvevan.repo.model.PathPrePostTestEntity
import xyz.calvevan.repo.model.TestToReviewMapping

@Dao
interface PrePostTestDao {
    
    @Query("select * from pre_post_test where isPreTest = 1")
    suspend fun getAllPreTests(): List<PathPrePostTestEntity>
    
    @Query("select * from pre_post_test")
    suspend fun getAllTests(): List<PathPrePostTestEntity>
    
    @Insert(
        onConflict = OnConflictStrategy.IGNORE
    )
    /**
     * IGNORE keeps an existing mapping, whereas the single-entity inserts below replace on
     * conflict.
     */
    suspend fun insertAllMappings(reviews: List<TestToReviewMapping>)

    @Insert(
        onConflict = OnConflictStrategy.REPLACE
    )
    /**
     * REPLACE overwrites a stored test that has the same key.
     */
    suspend fun insert(entity: PathPrePostTestEntity)

    @Update(
        onConflict = OnConflictStrategy.REPLACE
    )
    suspend fun update(entity: PathPrePostTestEntity)

    @Insert(
        onConflict = OnConflictStrategy.REPLACE
    )
    suspend fun insert(entity: TestToReviewMapping)

    @Update(
        onConflict = OnConflictStrategy.REPLACE
    )
    suspend fun update(entity: TestToReviewMapping)

    /**
     * Inclusive bound: a test modified exactly at since is returned.
     */
    @Query("select * from pre_post_test where modified >= :since")
    suspend fun getAllPathTestsModifiedSince(since: Instant): List<PathPrePostTestEntity>

    @Query("select * from pre_post_test where pathwayId = :pathId")
    suspend fun getPrePostTest(pathId: UUID): PathPrePostTestEntity?

    @Query("select * from pre_post_test where pathwayId = :pathId")
    fun observePrePostTest(pathId: UUID): Flow<PathPrePostTestEntity?>

    /**
     * Returns null when no test names this tile in postTestTriggeredByTileId.
     */
    @Query("select * from pre_post_test where postTestTriggeredByTileId = :tileId")
    suspend fun getPostTestTriggeredByTile(tileId: UUID): PathPrePostTestEntity?

    @Query("select * from pre_post_test where canExecuteOn <= :on and score is null and startedOn is not null")
    suspend fun getAllDuePostTests(on: Instant): List<PathPrePostTestEntity>


    /**
     * Deletes every review mapped to this path's pre- or post-test; the mapping rows stay until
     * deleteAllReviewsMappingsForTest runs.
     */
    @Query("Delete from reviewentity where id in (select reviewId from pre_post_test_to_review where pre_test_pathId = :pathId or post_test_pathId = :pathId)")
    suspend fun deleteAllReviewsForTest(pathId: UUID)

    @Query("Delete from pre_post_test_to_review where pre_test_pathId = :pathId or post_test_pathId = :pathId")
    suspend fun deleteAllReviewsMappingsForTest(pathId: UUID)

    /**
     * Touches only pre_post_test; review and mapping rows are removed by the two deletes above.
     */
    @Query("delete from pre_post_test where pathwayId = :pathId")
    suspend fun deleteTestForPath(pathId: UUID)

}
