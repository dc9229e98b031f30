/*
 * Writes a star rating for a content item by upsert, stamping lastChange with the clock's current
 * instant; stars is stored with no range check.
 */
package xyz.calvevan.app.ui.session

import java.util.UUID
import xyz.calvevan.data.entity.content.ContentRatingEntity

internal suspend fun LearningSessionViewModel.saveRating(
    itemId: UUID,
    stars: Int,
) {
    contentDatabase.contentRating().upsert(
        ContentRatingEntity(
            contentItemId = itemId,
            rating = stars,
            lastChange = clock.instant(),
        ),
    )
}
