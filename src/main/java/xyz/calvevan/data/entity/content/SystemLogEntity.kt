/*
 * Immutable log entry that pairs a timestamp, an audit trail type and a message.
 */
package xyz.calvevan.data.entity.content

import java.time.Instant

data class SystemLogEntity(
    val timestamp: Instant,
    val type: AuditTrailType,
    val message: String
)
