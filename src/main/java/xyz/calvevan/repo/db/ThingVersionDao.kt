/*
 * Stores version records per thing id and type in thing_version, with an insert-or-update helper
 * built from an ignoring insert followed by a plain update.
 */
package xyz.calvevan.repo.db

import java.util.UUID

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import xyz.calvevan.repo.model.ThingType
import xyz.calvevan.repo.model.ThingVersion

@Dao
interface ThingVersionDao {


    suspend fun upsert(entity: ThingVersion) {
        val id = insertWithoutError(entity)

        // Room returns -1 as the row id when the IGNORE insert hits a conflict, which is the cue
        // to overwrite the existing row instead.
        if (id == -1L) {
            update(entity)
        }

    }

    @Update
    suspend fun update(entity: ThingVersion)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertWithoutError(entity: ThingVersion): Long


    @Query("select * from thing_version where thingId = :thingId and type = :type")
    suspend fun get(thingId: UUID, type: ThingType): ThingVersion?

    @Query("delete from thing_version")
    suspend fun deleteAll()

    @Query("delete from thing_version where type = :type")
    suspend fun deleteAllOfType(type: ThingType)
}
