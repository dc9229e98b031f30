/*
 * Pairs a UUID with an optional Position, which is null when none is given.
 */
package xyz.calvevan.util.hex

import java.util.UUID

data class Tile(
        val id: UUID,
        val position: Position? = null
)
