/*
 * Holds the list of UUIDs that a delete-progress request names.
 */
package xyz.calvevan.dto2.contentProgress

import java.util.UUID

data class DeleteContentProgressRequestDto(
    val ids: List<UUID>
)
