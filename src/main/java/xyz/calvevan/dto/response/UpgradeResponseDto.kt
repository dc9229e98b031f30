/*
 * Reports upgrade progress and start time; success and fail counts default to zero.
 */
package xyz.calvevan.dto.response

data class UpgradeResponseDto(
    val inProgress: Boolean,
    val startTimestamp: Long,
    val successCount: Long = 0,
    val failCount: Long = 0
)
