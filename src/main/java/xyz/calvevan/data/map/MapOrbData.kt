/*
 * Immutable value linking an orb to a tile, with content count, optional review time and progress.
 */
package xyz.calvevan.data.map

import java.time.Instant
import java.util.UUID

data class MapOrbData(
    val orbId: UUID,
    val tileId: UUID,
    val learnableContent: Int,
    val nextReviewMin: Instant?,
    val progress: Float,
)
