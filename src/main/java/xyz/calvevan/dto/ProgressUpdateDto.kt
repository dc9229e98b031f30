/*
 * Carries one progress event: its type tag, time, affected item and a ProgressUpdateData payload.
 */
package xyz.calvevan.dto

import com.fasterxml.jackson.annotation.JsonInclude
import java.time.Instant
import java.util.UUID

data class ProgressUpdateDto(
    val type: ProgressUpdateType,
    val time: Instant,
    val itemId: UUID,
    @JsonInclude(JsonInclude.Include.NON_NULL) val groupId: UUID? = null,
    @JsonInclude(JsonInclude.Include.NON_NULL) val created: Instant? = null,
    val data: ProgressUpdateData,
)
