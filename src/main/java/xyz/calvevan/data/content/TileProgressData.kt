/*
 * Joins a tile's id and progress with its path's id, version, progress and title, a nullable
 * enrolment instant, a suspension flag, a colour and a sort order.
 */
package xyz.calvevan.data.content

import java.time.Instant
import java.util.UUID

data class TileProgressData(
    val tileId: UUID,
    val progress: Float,
    val pathId: UUID,
    val pathVersion: Int,
    val pathProgress: Float,
    val pathTitle: String,
    val enrolled: Instant?,
    val pathSuspended: Boolean,
    val colour: String,
    val sortOrder: Int
)
