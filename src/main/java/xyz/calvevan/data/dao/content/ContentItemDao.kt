/*
 * Declares queries shared by the content item DAOs, generic over the entity type so each concrete
 * subinterface gets typed results from the ContentItem table. The progress methods act on the
 * UpToDateProgress table by contentId. markNeedsProgressUpdate sets the needsProgressUpdate flag,
 * updateProgress writes new figures and clears it, and clearProgress zeroes progress and sets it
 * again.
 */
package xyz.calvevan.data.dao.content

import androidx.room.Query
import java.time.Instant
import java.util.UUID
import xyz.calvevan.data.entity.content.ContentItemEntity

// Generic base DAO; concrete subinterfaces carry the @Dao annotation.
interface ContentItemDao<T : ContentItemEntity> {

    /**
     * Room maps the row into the concrete T of the subinterface, and returns null when no item has
     * that id.
     */
    @Query("SELECT * FROM ContentItem WHERE contentId=:contentId")
    suspend fun get(contentId: UUID): T?

    // Does not delete associated ContentEditEntities or ContentRatingEntity!
    @Query("DELETE FROM ContentItem WHERE contentId=:id")
    suspend fun deleteItem(id:UUID)

    @Query("UPDATE UpToDateProgress SET needsProgressUpdate =:value WHERE contentId=:id")
    suspend fun markNeedsProgressUpdate(id: UUID, value: Boolean = true)

    @Query("SELECT needsProgressUpdate FROM UpToDateProgress WHERE contentId=:id")
    suspend fun needsProgressUpdate(id: UUID): Boolean

    @Query("UPDATE UpToDateProgress SET progress=:progress, progressExcludingSuspended=:progressExcludingSuspended, totalQuestionDuration=:totalTimeMillis, lastStudied=:now, needsProgressUpdate=0 WHERE contentId=:id")
    suspend fun updateProgress(
        id: UUID,
        progress: Float,
        progressExcludingSuspended: Float,
        totalTimeMillis: Long,
        now: Instant,
    )

    @Query("UPDATE UpToDateProgress SET completed = :now WHERE contentId = :id")
    suspend fun markCompleted(id: UUID, now: Instant)

    /**
     * completed is set back to NULL, so an item stamped earlier by markCompleted reads as not
     * completed after this call.
     */
    @Query("UPDATE UpToDateProgress SET lastStudied=:updateTimeStamp, progress=0, totalQuestionDuration=0, completed=NULL, needsProgressUpdate=1 WHERE contentId=:id")
    suspend fun clearProgress(id: UUID, updateTimeStamp: Instant)

}
