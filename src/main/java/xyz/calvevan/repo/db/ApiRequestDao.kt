/*
 * Room DAO for ApiRequestEntity that adds a full-table read to the inherited BaseDao writes.
 */
package xyz.calvevan.repo.db

import androidx.room.Dao
import androidx.room.Query
import xyz.calvevan.repo.model.ApiRequestEntity

@Dao
interface ApiRequestDao : BaseDao<ApiRequestEntity> {
  @Query("SELECT * FROM ApiRequestEntity")
  suspend fun findAll(): List<ApiRequestEntity>
}
