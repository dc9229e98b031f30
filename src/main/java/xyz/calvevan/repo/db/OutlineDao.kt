/*
 * Loads and deletes the outline points stored per course in outlinepointentity, either for one
 * courseId or for every course at once.
 */
package xyz.calvevan.repo.db

import java.util.UUID

import androidx.room.Dao
import androidx.room.Query

import xyz.calvevan.repo.model.OutlinePointEntity

@Dao
interface OutlineDao: BaseDao<OutlinePointEntity> {

    @Query("""
        SELECT *
        from outlinepointentity op
        WHERE op.courseId = :courseId
    """)
    suspend fun getOutline(courseId: UUID): List<OutlinePointEntity>

    @Query("""
        DELETE from outlinepointentity
        WHERE courseId = :courseId
    """)
    suspend fun deleteOutline(courseId: UUID)

    @Query("""
        DELETE from outlinepointentity
    """)
    suspend fun deleteAll()
}
