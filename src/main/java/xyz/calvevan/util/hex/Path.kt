/*
 * Pairs a path UUID with its ordered list of tiles.
 */
package xyz.calvevan.util.hex

import java.util.UUID

data class Path(val id: UUID, val tiles: List<Tile>)
