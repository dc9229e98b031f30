package xyz.calvevan.dto.request

import java.time.Instant
import xyz.calvevan.dto.ProgressUpdateDto

/**
 * This dto contains a batch of updates that should be applied to the progress
 * together with the instant of the last sync.
 */
data class RequestProgressUpdateDto(
        val lastSync: Instant,
        val updates: List<ProgressUpdateDto>
)
