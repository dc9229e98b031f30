/*
 * One section's content: base text and audio with optional easy and expert variants, a sort
 * position and its reviews.
 */
package xyz.calvevan.dto.path

import java.util.UUID

data class SectionContentDto(
    val id: UUID,
    val title: String,
    val text: String,
    val textEasy: String?,
    val textExpert: String?,
    val audioMediaId: UUID,
    val audioMediaIdEasy: UUID?,
    val audioMediaIdExpert: UUID?,
    val sortOrder: Int,
    val reviews: List<MultiReviewDto>
)
