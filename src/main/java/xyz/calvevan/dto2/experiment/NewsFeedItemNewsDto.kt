/*
 * Immutable holder of a news title and content tied to a pathway record UUID.
 */
package xyz.calvevan.dto2.experiment

import java.util.UUID

data class NewsFeedItemNewsDto(
    val title: String,
    val content: String,
    val pathwayRecordId: UUID,
)
