/*
 * Immutable record of one batch of updates to a content item, naming the item, the acting user,
 * the instant, and the change types applied.
 */
package xyz.calvevan.dto2.content.meta

import io.swagger.v3.oas.annotations.media.Schema
import java.time.Instant
import java.util.UUID

import xyz.calvevan.dto2.content.data.DataChangeType

@Schema(
    description = "Dto about a set of updates made to a content item.",
    requiredMode = Schema.RequiredMode.REQUIRED
)
public data class ContentItemUpdateAuditDto(
    val itemId: UUID,
    val byUserId: UUID,
    val timestamp: Instant,
    val changes: List<DataChangeType>
)
