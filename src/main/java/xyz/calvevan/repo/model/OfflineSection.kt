/*
 * Represents a downloaded section with standard text and media, optional easy and expert variants,
 * and reading statistics. The variant chosen for a requested depth is used only when both its text
 * and its media id are non-null; otherwise the standard content is used. getSupportedDepths reuses
 * actualDepth to list the depths that do not fall back.
 */
package xyz.calvevan.repo.model

import java.util.UUID
import xyz.calvevan.dto.MediaType
import xyz.calvevan.dto.path.ContentDepth

data class OfflineSection(
    override val id: UUID,
    override val tileId: UUID,
    override val currentPathId: UUID?,
    override val title: String,
    val textContent: String,
    val textEasyContent: String?,
    val textExpertContent: String?,
    val mediaId: UUID,
    val mediaEasyId: UUID?,
    val mediaExpertId: UUID?,
    val mediaType: MediaType,
    val timesRead: Int?,
    val cumulativeTimeInMs: Long?,
    val lastReadEpochMs: Long?,
    val totalReviewCount: Int?,
    val expectedRecalledReviewCount: Int?
) : Section {

    fun actualDepth(preferredDepth: ContentDepth): ContentDepth {
        // Both fields must be present, so EASY with easy text but a null mediaEasyId resolves to
        // STANDARD.
        return if (
            (preferredDepth == ContentDepth.EASY && (textEasyContent != null && mediaEasyId != null)) ||
            (preferredDepth == ContentDepth.EXPERT && (textExpertContent != null && mediaExpertId != null))
        ) {
            preferredDepth
        } else {
            ContentDepth.STANDARD
        }
    }

    fun getContent(depth: ContentDepth) : String {
        return if (depth == ContentDepth.EASY && textEasyContent != null && mediaEasyId != null) {
            textEasyContent
        } else if (depth == ContentDepth.EXPERT && textExpertContent != null && mediaExpertId != null) {
            textExpertContent
        } else {
            textContent
        }
    }

    fun getSupportedDepths(): List<ContentDepth> {
        // STANDARD maps to itself and is always listed; EASY or EXPERT is listed only when its
        // text and media id are both set.
        return ContentDepth.entries.filter { actualDepth(it) == it }
    }
}
