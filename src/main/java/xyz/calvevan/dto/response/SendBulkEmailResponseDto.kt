/*
 * Reports bulk email state: user and notified counts, start time and progress; failed defaults to
 * false.
 */
package xyz.calvevan.dto.response

data class SendBulkEmailResponseDto(
    val queryId: String?,
    val userCount: Int,
    val notifiedCount: Int,
    val inProgress: Boolean,
    val startTimestamp: Long,
    val failed: Boolean = false
)
