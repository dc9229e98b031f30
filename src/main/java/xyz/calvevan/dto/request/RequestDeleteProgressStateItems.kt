/*
 * Request pairing a progress update type with the list of item ids it applies to.
 */
package xyz.calvevan.dto.request

import java.util.UUID
import xyz.calvevan.dto.ProgressUpdateType

data class RequestDeleteProgressStateItems(
    val type: ProgressUpdateType,
    val itemIds: List<UUID>
)
