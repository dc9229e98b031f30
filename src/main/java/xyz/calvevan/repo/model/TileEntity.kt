/*
 * Builds a tile record from either of two DTO shapes; both factories copy id, title and
 * description, take the section count as atomsCount, and leave suspended false.
 */
package xyz.calvevan.repo.model

import java.util.UUID

import xyz.calvevan.dto.path.TileContentDto
import xyz.calvevan.dto.path.TileStructureDto

data class TileEntity(
    val id: UUID,
    val title: String,
    val description: String,
    val suspended: Boolean = false,
    val atomsCount: Int
) {

    companion object {
        /**
         * The caller supplies the section count; it is not read from the DTO.
         */
        fun fromContentDto(
            dto: TileContentDto,
            sectionsCount: Int
        ): TileEntity {
            return TileEntity(
                id = dto.tileId,
                title = dto.title,
                description = dto.description,
                atomsCount = sectionsCount
            )
        }

        fun fromStructureDto(
            dto: TileStructureDto,
            sectionsCount: Int
        ) = TileEntity(
            id = dto.tileId,
            title = dto.title,
            description = dto.description,
            atomsCount = sectionsCount
        )
    }
}
