/*
 * Immutable progress value for one tile, keyed by tileId and positioned by sortOrder.
 */
package xyz.calvevan.components.profile

import java.util.UUID

data class PathwayProgressTile(
    val tileId: UUID,
    val sortOrder: Int,
    val progress: Float
)
