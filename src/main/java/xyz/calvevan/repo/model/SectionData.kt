/*
 * Immutable record of one section of a tile: title, sort order, optional text variants and media
 * references, plus reading and review statistics.
 */
package xyz.calvevan.repo.model

import java.util.UUID
import xyz.calvevan.dto.MediaType

/**
 * The five statistics fields are nullable but have no defaults, so every construction must pass
 * them, even as null.
 */
data class SectionData(
    val id: UUID,
    val tileId: UUID,
    val title: String,
    val sortOrder: Int,
    val textContent: String? = null,
    val textEasy: String? = null,
    val textExpert: String? = null,
    val mediaId: UUID? = null,
    val audioMediaIdEasy: UUID? = null,
    val audioMediaIdExpert: UUID? = null,
    val mediaType: MediaType? = null,
    val timesRead: Int?,
    val cumulativeTimeInMs: Long?,
    val lastReadEpochMs: Long?,
    val totalReviewCount: Int?,
    val expectedRecalledReviewCount: Int?,
)
