/*
 * Immutable audit entry that groups a list of updates under one user, one item and one timestamp.
 */
package xyz.calvevan.dto2.content.meta

import java.time.Instant
import java.util.UUID

data class ContentItemAuditTrailDto (
    val id: UUID,
    val triggerItemId: UUID,
    val byUserId: UUID,
    val timestamp: Instant,
    val changes: List<ContentItemUpdateAuditDto>
)
