/*
 * Records when a tile, identified by its UUID, was unlocked.
 */
package xyz.calvevan.data.entity.content

import java.time.Instant
import java.util.UUID

data class Exp29UnlockedTile(
    val tileId: UUID,
    val unlocked: Instant
)
