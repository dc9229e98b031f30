package xyz.calvevan.repo.model

import java.util.UUID

/**
 * One tile on the map with the progress counts shown on it (MapDao.observeAll reads it).
 */
data class MapHex(
    val continentId: UUID?,
    val pathId: UUID,
    val tileId: UUID,
    val sortOrder: Int,
    val gridX: Int,
    val gridY: Int,
    val baseColor: String?,
    val label: String?,
    val sectionsCompletedCount: Int,
    val answeredAtLeastOnceReviewCount: Int,
    val totalReviewCount: Int,
    val sectionsCount: Int,
    val reviewsDueCount: Int,
    val enrolled: Boolean,
)
