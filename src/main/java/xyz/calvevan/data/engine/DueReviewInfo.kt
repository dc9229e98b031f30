/*
 * Pairs a review entity with optional orb and path ids, an earliest next-review instant and a
 * minimum spacing.
 */
package xyz.calvevan.data.engine

import java.time.Duration
import java.time.Instant
import java.util.UUID
import xyz.calvevan.data.entity.content.MultiReviewEntity

internal data class DueReviewInfo(
    val entity: MultiReviewEntity,
    val orbId: UUID?,
    val pathId: UUID?,
    val nextReviewMin: Instant?,
    val spacingMin: Duration?,
)
