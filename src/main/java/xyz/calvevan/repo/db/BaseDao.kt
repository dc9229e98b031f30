/*
 * Generic Room DAO base, typed by its entity, giving sub-DAOs insert, replace, update and delete
 * plus an upsert that runs inside one transaction.
 */
package xyz.calvevan.repo.db

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Transaction
import androidx.room.Update

open interface BaseDao<T> {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertWithoutError(block: T): Long

    /**
     * REPLACE removes a conflicting row and inserts the new one instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(block: T)

    @Update
    suspend fun update(block: T)

    @Delete
    suspend fun delete(block: T)

    // Insert returns -1 when the row already exists, so it is updated instead
    @Transaction
    suspend fun upsert(block: T) {
        val insertResult = insertWithoutError(block)
        if (insertResult == -1L) {
            update(block)
        }
    }
}
