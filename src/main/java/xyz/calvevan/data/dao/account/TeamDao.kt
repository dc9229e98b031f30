/*
 * Room DAO over two tables: team_membership, keyed by team_id, and team_cohort, keyed by
 * cohort_id. Each table has its own insertIfNotPresent, update and upsert overloads, and Kotlin
 * picks between them by the entity type passed. One-shot getters sit beside Flow observers that
 * re-emit whenever their table changes. deleteAllNotIn and deleteAllCohortsNotIn prune rows whose
 * ids are missing from a supplied list.
 */
package xyz.calvevan.data.dao.account

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import xyz.calvevan.data.entity.account.TeamCohortEntity
import xyz.calvevan.data.entity.account.TeamMembershipEntity
import xyz.calvevan.dto2.content.team.ContentTeamMemberStatus
import java.util.UUID

@Dao
interface TeamDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertIfNotPresent(entity: TeamMembershipEntity): Long

    @Update(entity = TeamMembershipEntity::class)
    suspend fun update(entity: TeamMembershipEntity)

    @Transaction
    suspend fun upsert(entity: TeamMembershipEntity) {
        // A -1 row id means the IGNORE insert met an existing team_id, so the stored membership is
        // overwritten instead, inside the same transaction.
        if (this.insertIfNotPresent(entity) == -1L) {
            this.update(entity)
        }
    }

    @Transaction
    @Query("SELECT * FROM team_membership")
    fun observeAll(): Flow<List<TeamMembershipEntity>>

    @Query("SELECT * FROM team_membership WHERE team_id = :teamId")
    suspend fun getMembership(teamId: UUID): TeamMembershipEntity?

    @Query("SELECT * FROM team_membership WHERE team_id = :teamId")
    fun observeMembership(teamId: UUID): Flow<TeamMembershipEntity?>

    /**
     * Changes only the status column and leaves every other field untouched. When no row has
     * contentTeamId, nothing is changed.
     */
    @Query(
        """
            UPDATE team_membership
                SET status = :status
             WHERE team_id = :contentTeamId
        """
    )
    suspend fun updateStatus(contentTeamId: UUID, status: ContentTeamMemberStatus)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertIfNotPresent(entity: TeamCohortEntity): Long

    @Update(entity = TeamCohortEntity::class)
    suspend fun update(entity: TeamCohortEntity)

    @Transaction
    suspend fun upsert(entity: TeamCohortEntity) {
        // Same insert-then-update fallback as the membership upsert, keyed here on cohort_id.
        if (this.insertIfNotPresent(entity) == -1L) {
            this.update(entity)
        }
    }

    @Query("SELECT * FROM team_cohort WHERE cohort_id = :cohortId")
    suspend fun getCohort(cohortId: UUID): TeamCohortEntity?

    @Query("SELECT * FROM team_cohort WHERE cohort_id = :cohortId")
    fun observeCohort(cohortId: UUID): Flow<TeamCohortEntity?>

    /**
     * A non-null local_modified marks a membership that has local edits.
     */
    @Query("SELECT * FROM team_membership WHERE local_modified IS NOT NULL")
    suspend fun getAllMembershipsWithLocalChanges(): List<TeamMembershipEntity>

    @Query("SELECT * FROM team_cohort WHERE edited_at_page IS NOT NULL")
    fun observeTeamCohortsWithPages(): Flow<List<TeamCohortEntity>>

    /**
     * Counts only rows whose status column holds the exact text 'joined'.
     */
    @Query("SELECT COUNT(*) FROM team_membership WHERE status = 'joined'")
    fun observeTeamCount(): Flow<Int>

    /**
     * An empty list makes NOT IN () true, which deletes every membership. deleteAllCohortsNotIn
     * behaves the same way for cohorts.
     */
    @Query("DELETE FROM team_membership WHERE team_id NOT IN(:list)")
    suspend fun deleteAllNotIn(list: List<UUID>)

    @Query("DELETE FROM team_cohort WHERE cohort_id NOT IN(:list)")
    suspend fun deleteAllCohortsNotIn(list: List<UUID>)
}
