/*
 * Reads email list rows keyed by listId: a Flow of all rows that re-emits on change, a row count
 * and a single lookup that returns null when the id is absent.
 */
package xyz.calvevan.repo.db

import androidx.room.Dao
import androidx.room.Query

import kotlinx.coroutines.flow.Flow

import xyz.calvevan.repo.model.EmailListEntity

@Dao
interface EmailListMembershipDao : BaseDao<EmailListEntity> {

    @Query("SELECT * from emailListentity")
    fun observeAll(): Flow<List<EmailListEntity>>

    @Query("select count(listId) from emailListentity")
    suspend fun getCount(): Int

    @Query("SELECT * from emailListentity where listId = :id")
    suspend fun get(id: Long): EmailListEntity?
}
