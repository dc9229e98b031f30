/*
 * Fields for creating a continent for a team; it carries no continent id or version.
 */
package xyz.calvevan.dto2.directory

import xyz.calvevan.dto2.Priority
import java.util.UUID

data class CreateContinentRequestDto(
    val teamId: UUID,
    val colour: String,
    val title: String,
    val description: String,
    val priority: Priority,
)
