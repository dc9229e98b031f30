/*
 * Lists the kinds of audit trail entry; progress sync is the only one defined.
 */
package xyz.calvevan.data.entity.content

enum class AuditTrailType {
    PROGRESS_SYNC
}
