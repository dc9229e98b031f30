/*
 * Room access for user_profile: the device's own profile, lookup by handle, and an upsert.
 */
package xyz.calvevan.repo.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import kotlinx.coroutines.flow.Flow

import xyz.calvevan.repo.model.UserProfileEntity

@Dao
interface UserProfileDao {


    /**
     * Emits null until a row flagged as the device profile exists.
     */
    @Query(UserProfileSql.PRIVATE_PROFILE_SELECTOR)
    fun observePrivateProfile(): Flow<UserProfileEntity?>

    @Query(UserProfileSql.PRIVATE_PROFILE_SELECTOR)
    suspend fun getPrivateProfile(): UserProfileEntity?

    @Query("Select * from user_profile where handle = :handle limit 1")
    suspend fun getUserProfile(handle: String): UserProfileEntity?

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertIfNotPresent(entity: UserProfileEntity): Long

    @Update
    suspend fun update(entity: UserProfileEntity)

    /**
     * Runs as one transaction: the IGNORE insert returns -1 on conflict, and then the existing row
     * is updated with the same entity.
     */
    @Transaction
    suspend fun upsert(entity: UserProfileEntity) {
        val id = insertIfNotPresent(entity)
        if (id == -1L) {
            update(entity)
        }
    }
}
