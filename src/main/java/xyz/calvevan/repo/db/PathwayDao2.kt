/*
 * Reads and writes pathway rows in a Room database, and builds per-path counts in SQL from the
 * review, section, tile and stats tables. Each Flow method emits again when Room sees a change in
 * a table its query reads, while each suspend counterpart returns one snapshot of the same query.
 * A path reaches its tiles through maptileentity rows keyed by pathId, and most per-path figures
 * go from there through sectionreviews to reviews and their stats. Enrollment lives in a numeric
 * enrolled column, which unenrollFromAllPathways clears for every path at once.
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
import xyz.calvevan.repo.model.Pathway2
import xyz.calvevan.repo.model.PathwayEntity
import xyz.calvevan.repo.model.PathwayStats2

@Dao
interface PathwayDao2 {
    /**
     * The join with maptileentity keeps only enrolled paths that own at least one tile, and
     * DISTINCT collapses the repeated path row each extra tile would add: a path with three tiles
     * yields one row, not three.
     */
    @Query(
        """
            SELECT DISTINCT pt.* from pathwayentity pt, maptileentity mt 
            where pt.id = mt.pathId
            and pt.enrolled > 0
        """
    )
    fun observeEnrolledPathIds(): Flow<List<UUID>>

    /**
     * Counts rows with enrolled exactly 1, while the enrolled queries around it test enrolled > 0,
     * so the two agree only while enrolled holds 0 or 1.
     */
    @Query("SELECT count(id) from pathwayentity where enrolled = 1")
    fun observeEnrolledPathsCount(): Flow<Int>

    @Query(
        """
            SELECT DISTINCT pt.* from pathwayentity pt, maptileentity mt 
            where pt.id = mt.pathId
            and pt.enrolled > 0
        """
    )
    suspend fun getEnrolledPathIds(): List<UUID>

    /**
     * The bound is inclusive: a row whose modified equals the given instant is returned.
     */
    @Query("select * from pathwayentity where modified >= :on")
    suspend fun getAllPathEntitiesModifiedSince(on: Instant): List<PathwayEntity>

    @Query("select count(*) from pathwayentity")
    suspend fun getPathEntityCount(): Int

    /**
     * With IGNORE, inserting a path whose primary key already exists leaves the stored row
     * unchanged and raises no error, so update is the way to change an existing path.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(entity: PathwayEntity)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(entity: PathwayEntity)

    @Transaction
    @Query("SELECT * FROM pathwayentity where id = :pathId")
    fun observePath(pathId: UUID): Flow<Pathway2?>

    @Transaction
    @Query("SELECT * FROM pathwayentity")
    fun observeAllPaths(): Flow<List<Pathway2>>

    @Transaction
    @Query("SELECT * FROM pathwayentity")
    suspend fun getAllPaths(): List<Pathway2>

    @Transaction
    @Query("SELECT * FROM pathwayentity where id = :pathId")
    suspend fun getPath(pathId: UUID): Pathway2?

    @Transaction
    @Query("SELECT * FROM pathwayentity where id = :id")
    suspend fun getPathEntity(id: UUID): PathwayEntity?

    @Transaction
    @Query(
        """
        SELECT pt.* FROM pathwayentity pt, maptileentity mt 
        where pt.id = mt.pathId and mt.tileId = :tileId
    """
    )
    /**
     * There is no DISTINCT, so a path is returned once for each maptileentity row that links it to
     * this tile.
     */
    suspend fun getAllPathsForTile(tileId: UUID): List<Pathway2>

    @Transaction
    @Query(
        """
        update pathwayentity set enrolled = 0
    """
    )
    /**
     * Sets enrolled to 0 on every path row in one statement and deletes nothing.
     */
    suspend fun unenrollFromAllPathways()

    @Transaction
    @Query("Delete from pathwayentity")
    suspend fun deleteAllPathEntities()

    /**
     * Returns the path columns plus four counts, each from its own subquery over :pathId.
     * reviewCount counts reviews on the path's tiles whose stats row has suspended = 0; because
     * that test sits in the join, a suspended review joins no stats and is then dropped by
     * rs.reviewId IS NOT NULL. unlockedReviewCount keeps reviews in sections whose stats carry the
     * default depth, on tiles whose tiledata has unlocked = 1, that are either unanswered or not
     * suspended.
     */
    @Transaction
    @Query(
        """
        SELECT pt.*,
        (
            SELECT count(re.id) from reviewentity re 
            left join sectionreviews sr on sr.reviewId = re.id 
            inner join maptileentity mt on sr.tileId = mt.tileId 
            left join reviewstatsentity rs on rs.reviewId = re.id and rs.suspended = 0
            where mt.pathId = :pathId and rs.reviewId IS NOT NULL
        ) as reviewCount,
        (
            SELECT count(re.id) from 
            reviewentity re 
            inner join sectionreviews sr on sr.reviewId = re.id
            left join reviewstatsentity rs on rs.reviewId = re.id 
            where exists (select ss.sectionId from sectionstatsentity ss 
                where ss.sectionId = sr.sectionId and ss.contentDepth = :defaultContentDepth) 
            and sr.tileId in 
                (
                    select mt.tileId from maptileentity mt 
                    left join tiledata td on td.tileId = mt.tileId 
                    where td.unlocked = 1 and mt.pathId = :pathId
                )
            and (rs.reviewId is null or rs.suspended = 0)
        ) as unlockedReviewCount,
        (
            SELECT count(sr.id) from sectionreviews sr 
            left join reviewproxy re on re.reviewId = sr.reviewId 
            where sr.sectionId in 
                ( SELECT ss.sectionId from 
                        sectionstatsentity ss 
                        left join sectionreviews sr on sr.sectionId = ss.sectionId 
                        where ss.contentDepth = :defaultContentDepth and sr.reviewId is NULL AND sr.sectionId in 
                            (
                                select mt.tileId from maptileentity mt 
                                where mt.pathId = :pathId
                            )
                )
        ) as newReviewCount,
        (
            SELECT count(re.id) from reviewentity re 
            left join sectionreviews sr on sr.reviewId = re.id 
            inner join maptileentity mt on sr.tileId = mt.tileId 
            left join reviewstatsentity rs on rs.reviewId = re.id 
            where mt.pathId = :pathId and rs.reviewId IS NOT NULL AND rs.nextReview IS NOT NULL AND rs.suspended = 0 AND rs.nextReview < :dueOn
        ) as dueReviewCount
        from pathwayentity pt where pt.id = :pathId limit 1
        """
    )
    /**
     * dueReviewCount counts non-suspended reviews on the path's tiles whose nextReview is strictly
     * before dueOn: with dueOn at noon, a review due at 11:00 counts, while one due at noon or one
     * with no nextReview does not. limit 1 gives at most one row, so the Flow emits null for an
     * unknown path.
     */
    fun observePathStats(
        pathId: UUID,
        defaultContentDepth: ContentDepth,
        dueOn: Instant,
    ): Flow<PathwayStats2?>

    /**
     * Same SQL as observePathStats, run once instead of observed.
     */
    @Transaction
    @Query(
        """
        SELECT pt.*,
        (
            SELECT count(re.id) from reviewentity re 
            left join sectionreviews sr on sr.reviewId = re.id 
            inner join maptileentity mt on sr.tileId = mt.tileId 
            left join reviewstatsentity rs on rs.reviewId = re.id and rs.suspended = 0
            where mt.pathId = :pathId and rs.reviewId IS NOT NULL
        ) as reviewCount,
        (
            SELECT count(re.id) from 
            reviewentity re 
            inner join sectionreviews sr on sr.reviewId = re.id
            left join reviewstatsentity rs on rs.reviewId = re.id 
            where exists (select ss.sectionId from sectionstatsentity ss 
                where ss.sectionId = sr.sectionId and ss.contentDepth = :defaultContentDepth) 
            and sr.tileId in 
                (
                    select mt.tileId from maptileentity mt 
                    left join tiledata td on td.tileId = mt.tileId 
                    where td.unlocked = 1 and mt.pathId = :pathId
                )
            and (rs.reviewId is null or rs.suspended = 0)
        ) as unlockedReviewCount,
        (
            SELECT count(sr.id) from sectionreviews sr 
            left join reviewproxy re on re.reviewId = sr.reviewId 
            where sr.sectionId in 
                ( SELECT ss.sectionId from 
                        sectionstatsentity ss 
                        left join sectionreviews sr on sr.sectionId = ss.sectionId 
                        where ss.contentDepth = :defaultContentDepth and sr.reviewId is NULL AND sr.sectionId in 
                            (
                                select mt.tileId from maptileentity mt 
                                where mt.pathId = :pathId
                            )
                )
        ) as newReviewCount,
        (
            SELECT count(re.id) from reviewentity re 
            left join sectionreviews sr on sr.reviewId = re.id 
            inner join maptileentity mt on sr.tileId = mt.tileId 
            left join reviewstatsentity rs on rs.reviewId = re.id 
            where mt.pathId = :pathId and rs.reviewId IS NOT NULL AND rs.nextReview IS NOT NULL AND rs.suspended = 0 AND rs.nextReview < :dueOn
        ) as dueReviewCount
        from pathwayentity pt where pt.id = :pathId limit 1
        """
    )
    suspend fun getPathStats(
        pathId: UUID,
        defaultContentDepth: ContentDepth,
        dueOn: Instant,
    ): PathwayStats2?
}
