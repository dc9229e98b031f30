/*
 * Manages the parent-child edges between content items, each found by the pair parentContentId and
 * childContentId. Each edge also carries parent and child types, a sortOrder and optional map
 * anchor columns. Reads that return lists are ordered by sortOrder, and deletes work per pair, per
 * parent, or per parent and child type. upsert joins an ignore-on-conflict insert with an update
 * in one transaction.
 */
package xyz.calvevan.data.dao.content

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import java.util.UUID
import xyz.calvevan.data.entity.content.ContentItemRelationshipEntity
import xyz.calvevan.dto2.content.ContentItemType

@Dao
interface ContentItemRelationshipDao {

    /**
     * A -1 row id from insertIfNotPresent means the edge already exists, so it is updated instead;
     * the transaction keeps both steps atomic.
     */
    @Transaction
    suspend fun upsert(entity: ContentItemRelationshipEntity) {
        if (insertIfNotPresent(entity) == -1L) {
            update(entity)
        }
    }

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertIfNotPresent(entity: ContentItemRelationshipEntity): Long

    /**
     * Edges whose key already exists are skipped and left unchanged, so this does not refresh
     * existing rows; updateAll does that.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAll(entity: List<ContentItemRelationshipEntity>)

    /**
     * REPLACE means that if the updated values collide with another row's unique constraint, that
     * other row is removed instead of the update failing.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(entity: ContentItemRelationshipEntity)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateAll(entity: List<ContentItemRelationshipEntity>)

    @Query("SELECT * FROM ContentItemRelationship WHERE parentContentId=:parentId AND childContentId=:childId")
    suspend fun get(parentId: UUID, childId: UUID): ContentItemRelationshipEntity?

    @Query("SELECT * FROM ContentItemRelationship WHERE childContentId=:childId ORDER BY sortOrder")
    suspend fun getAllParents(childId: UUID): List<ContentItemRelationshipEntity>

    @Query("SELECT * FROM ContentItemRelationship WHERE parentContentId=:contentId AND childType IN (:types) ORDER BY sortOrder")
    suspend fun getChildren(contentId: UUID, types: Set<ContentItemType>): List<ContentItemRelationshipEntity>

    @Query("SELECT * FROM ContentItemRelationship WHERE parentContentId=:contentId ORDER BY sortOrder")
    suspend fun getAllChildren(contentId: UUID): List<ContentItemRelationshipEntity>

    @Query("UPDATE ContentItemRelationship SET sortOrder =:sortOrder WHERE parentContentId=:parentId AND childContentId=:childId")
    suspend fun setSortOrder(parentId: UUID, childId: UUID, sortOrder: Int)

    @Query("DELETE FROM ContentItemRelationship WHERE parentContentId=:parentId AND childContentId=:childId")
    suspend fun delete(parentId: UUID, childId: UUID)

    @Query("DELETE FROM ContentItemRelationship WHERE parentContentId=:parentId")
    suspend fun deleteAllForParent(parentId: UUID)

    /**
     * Deletes matching child types under parentId only.
     */
    @Query("DELETE FROM ContentItemRelationship WHERE parentContentId=:parentId AND childType in (:childTypes)")
    suspend fun deleteAllOfType(parentId: UUID, childTypes: Set<ContentItemType>)

    /**
     * This is not a suspend function, so callers must run it off the main thread, where Room
     * rejects database access by default.
     */
    @Query("DELETE FROM ContentItemRelationship")
    fun deleteAll()

    @Query("SELECT COUNT(*) FROM ContentItemRelationship WHERE childContentId=:childId")
    suspend fun parentCount(childId: UUID): Int

    @Query("SELECT COALESCE(COUNT(*), 0) FROM ContentItemRelationship WHERE parentType = :parentType AND childType = :childType")
    fun countAllTypes(parentType: ContentItemType, childType: ContentItemType): Int

    /**
     * Writes the same anchor to every edge whose parent is pathId: one tile id and its q, r, s
     * coordinates for all of that parent's children.
     */
    @Query("UPDATE ContentItemRelationship SET anchorContinentId = :tileId, anchorQ = :q, anchorR = :r, anchorS = :s WHERE parentContentId = :pathId")
    fun updateAnchor(pathId: UUID, tileId: UUID, q: Int, r: Int, s: Int)

    @Query("UPDATE ContentItemRelationship SET anchorContinentId = NULL, anchorQ = NULL, anchorR = NULL, anchorS = NULL")
    suspend fun clearAllAnchors()
}
