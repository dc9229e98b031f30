/*
 * Describes one continent with its display fields, a priority, a kinnuverse flag and an integer
 * version.
 */
package xyz.calvevan.dto2.directory

import xyz.calvevan.dto2.Priority
import java.util.UUID

data class ContinentDto(
    val continentId: UUID,
    val kinnuverse: Boolean,
    val colour: String,
    val title: String,
    val description: String,
    val version: Int,
    val priority: Priority,
)
