/*
 * Pairs a multi-review entity with one multi-review content data item, compared by both.
 */
package xyz.calvevan.data.content

import xyz.calvevan.data.entity.content.MultiReviewEntity
import xyz.calvevan.dto2.content.data.MultiReviewDataContentItem

data class ReviewWithData(
    val entity: MultiReviewEntity,
    val data: MultiReviewDataContentItem,
)
