/*
 * Represents a section of a tile, built from stored SectionData. The companion factory picks a
 * content-bearing OfflineSection or a bare StructureSection based on which fields are present.
 */
package xyz.calvevan.repo.model

import java.util.UUID

import xyz.calvevan.dto.MediaType

sealed interface Section {

    val id: UUID
    val tileId: UUID
    val currentPathId: UUID?
    val title: String

    companion object {
        /**
         * currentPathId comes from the caller, not from data.
         */
        fun from(data: SectionData, currentPathId: UUID): Section {
            // textContent, mediaId and mediaType must all be non-null. If any one is missing, for
            // example text without a media id, a StructureSection is built and the text variants
            // and reading stats are dropped.
            return if (data.textContent != null && data.mediaId != null && data.mediaType != null) {
                OfflineSection(
                    data.id, data.tileId, currentPathId, data.title,
                    data.textContent, data.textEasy, data.textExpert, data.mediaId,
                    data.audioMediaIdEasy, data.audioMediaIdExpert,
                    data.mediaType,
                    data.timesRead, data.cumulativeTimeInMs, data.lastReadEpochMs,
                    data.totalReviewCount, data.expectedRecalledReviewCount
                )
            } else {
                StructureSection(
                    data.id, data.tileId, currentPathId, data.title
                )
            }
        }
    }

}
