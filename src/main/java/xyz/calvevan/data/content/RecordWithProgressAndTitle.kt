/*
 * Holds a record id together with its float progress and its title.
 */
package xyz.calvevan.data.content

import java.util.UUID

data class RecordWithProgressAndTitle(
    val recordId: UUID,
    val progress: Float,
    val title: String,
)
