/*
 * Holds one section's stored fields without reading statistics, and builds them from either a
 * content DTO, which carries text variants and audio references, or a structure DTO, which carries
 * only identity, title and order.
 */
package xyz.calvevan.repo.model

import java.util.UUID
import xyz.calvevan.dto.MediaType
import xyz.calvevan.dto.path.SectionContentDto
import xyz.calvevan.dto.path.SectionStructureDto

data class SectionEntity(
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
) {
    companion object {
        /**
         * Always sets mediaType to AUDIO, maps the DTO's text to textContent and audioMediaId to
         * mediaId, and takes tileId from the caller rather than the DTO.
         */
        fun fromContentDto(dto: SectionContentDto, tileId: UUID) = with(dto) {
            SectionEntity(
                id = id,
                tileId = tileId,
                title = title,
                sortOrder = sortOrder,
                textContent = text,
                textEasy = textEasy,
                textExpert = textExpert,
                mediaId = audioMediaId,
                audioMediaIdEasy = audioMediaIdEasy,
                audioMediaIdExpert = audioMediaIdExpert,
                mediaType = MediaType.AUDIO,
            )
        }

        /**
         * Leaves every text, media and mediaType field at its null default.
         */
        fun fromStructureDto(dto: SectionStructureDto, tileId: UUID) = SectionEntity(
            id = dto.id,
            tileId = tileId,
            title = dto.title,
            sortOrder = dto.sortOrder,
        )
    }
}
