package xyz.calvevan.app.ui.session

import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.calvevan.components.session.SessionTask3Review
import xyz.calvevan.components.taskbar.TaskBar4IndicatorSimpleShield
import xyz.calvevan.data.ContentDatabase
import xyz.calvevan.data.cache.LocalContentCache
import xyz.calvevan.data.content.PathWithData
import xyz.calvevan.data.entity.account.SessionEntity
import xyz.calvevan.data.entity.content.MultiReviewEntity
import xyz.calvevan.data.entity.content.OrbEntity
import xyz.calvevan.data.entity.content.PathwayEntity
import xyz.calvevan.data.entity.content.TileEntity
import xyz.calvevan.dto2.content.ContentItemType
import xyz.calvevan.dto2.content.data.MultiReviewDataContentItem
import xyz.calvevan.dto2.content.data.PathwayDataContentDto

class SessionBuilder(
    private val sessionEntity: SessionEntity,
    private val contentDatabase: ContentDatabase,
    private val localContentCache: LocalContentCache
) {

    /**
     * Only the first orb of the review is returned; null when the review has none.
     */
    suspend fun getOrbForReview(reviewId: UUID): OrbEntity? = withContext(Dispatchers.IO) {
        contentDatabase.multiReviewDao().getFirstOrb(reviewId)
    }


    private suspend fun getPathEntity(contentItemId: UUID): PathwayEntity? {
        return withContext(Dispatchers.IO) {
            contentDatabase.pathwayDao().get(contentItemId)
        }
    }

    private suspend fun getTileEntityForOrb(orbId: UUID): TileEntity? {
        return withContext(Dispatchers.IO) {
            contentDatabase.tileDao().getTileForOrbInFirstPath(orbId)
        }
    }

    private suspend fun getPathEntityForOrb(orbId: UUID): PathwayEntity? {
        return withContext(Dispatchers.IO) {
            contentDatabase.pathwayDao().getPathForOrb(orbId)
        }
    }


    private suspend fun createReviewTask(
        contentItemId: UUID,
        reviewId: UUID,
        pathId: UUID,
        pathColor: Long,
        newReview: Boolean,
    ): SessionTask3Review? = withContext(Dispatchers.IO) {

        // Returns null both when no review row exists for the content item and when the other
        // overload finds no usable cached data.
        val reviewEntity = contentDatabase.multiReviewDao().get(contentItemId)

        reviewEntity?.let {
            // Arguments are passed by name because pathId and reviewId share a type and come in a
            // different order in the two overloads.
            createReviewTask(
                reviewEntity = reviewEntity,
                reviewId = reviewId,
                pathId = pathId,
                pathColor = pathColor,
                newReview = newReview,
            )
        }
    }

    // Returns null when no review data is cached for the entity's content item.
    private suspend fun createReviewTask(
        reviewEntity: MultiReviewEntity,
        pathId: UUID,
        reviewId: UUID,
        pathColor: Long,
        newReview: Boolean,
    ): SessionTask3Review? = withContext(Dispatchers.IO) {

        // Looked up by both id and version, so a cached entry for another version of the same item
        // is not used here.
        val dataContentItem =
            localContentCache.getDataDto(
                reviewEntity.contentItemId,
                reviewEntity.contentItemVersion,
                ContentItemType.REVIEW
            )
        // Returning null from inside the builder skips the whole task, so a review whose cached
        // data is missing or gives no selected type never yields a task with an empty reviewType.
        SessionTask3Review(
            progressIndicator = TaskBar4IndicatorSimpleShield(
                color = pathColor
            ),
            currentPathColor = pathColor,
            reviewId = reviewEntity.contentItemId,
            reviewVersion = reviewEntity.contentItemVersion,
            reviewType = (dataContentItem as MultiReviewDataContentItem?)?.let { dataContentItem ->
                SessionTask3Review.selectType(
                    dataContentItem,
                    reviewEntity
                )
            } ?: return@withContext null,
            selectedTrackItemId = reviewId,
            parentPathId = pathId,
            newReview = newReview,
            completed = sessionEntity.completedIds.contains(reviewEntity.contentItemId),
            reviewTotalCount = reviewEntity.totalCorrectCount + reviewEntity.totalIncorrectCount,
        )
    }

    /**
     * Null when the path row is missing or its cached pathway data for that version is absent.
     */
    private suspend fun getPathData(contentItemId: UUID): PathWithData? = withContext(Dispatchers.IO) {
        contentDatabase.pathwayDao().get(contentItemId)?.let { path ->
            (localContentCache.getDataDto(
                contentItemId = path.contentItemId,
                contentItemVersion = path.contentItemVersion,
                contentItemType = ContentItemType.PATHWAY
            ) as PathwayDataContentDto?)?.let { data ->
                PathWithData(
                    entity = path,
                    dto = data
                )
            }
        }
    }

    companion object

}
