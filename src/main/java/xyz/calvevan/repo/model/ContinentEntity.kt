/*
 * Maps a continent DTO to its stored form: creation takes the privacy flag from the caller and
 * starts with no map anchor, while an update copies only the DTO's editable fields.
 */
package xyz.calvevan.repo.model

import java.util.UUID

import xyz.calvevan.dto.continent.ContinentDto

data class ContinentEntity(
    val id: UUID,
    val color: String,
    val title: String,
    val description: String,
    val version: Int,
    val sortOrder: Int,
    val privateContinent: Boolean,
    val mapAnchorQ: Int?,
    val mapAnchorR: Int?,
    val mapAnchorS: Int?,
) {
    companion object {
        fun fromDto(dto: ContinentDto, privateContinent: Boolean): ContinentEntity {
            return ContinentEntity(
                id = dto.id,
                color = dto.color,
                title = dto.title,
                description = dto.description,
                version = dto.version,
                sortOrder = dto.sortOrder,
                privateContinent = privateContinent,
                mapAnchorQ = null,
                mapAnchorR = null,
                mapAnchorS = null,
            )
        }
    }

    /**
     * The id, privateContinent and the three map anchors keep their current values, so an update
     * never clears an anchor or changes privacy; version is taken from the DTO as given.
     */
    fun update(dto: ContinentDto): ContinentEntity {
        return this.copy(
            color = dto.color,
            title = dto.title,
            description = dto.description,
            version = dto.version,
            sortOrder = dto.sortOrder,
        )
    }
}
