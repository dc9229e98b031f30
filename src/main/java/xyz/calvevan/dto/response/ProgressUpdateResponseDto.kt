/*
 * Carries a list of progress updates together with the resulting sync time.
 */
package xyz.calvevan.dto.response

import java.time.Instant
import xyz.calvevan.dto.ProgressUpdateDto

data class ProgressUpdateResponseDto (
    val updatedSyncTime: Instant,
    val updates: List<ProgressUpdateDto>
)
