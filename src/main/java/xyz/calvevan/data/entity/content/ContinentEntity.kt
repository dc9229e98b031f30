/*
 * Stores a continent's directory fields, along with its map placement data: the anchor, the
 * outline and the map hash. Creating an entity from a dto and updating it from a dto only touch
 * the directory fields. A new entity therefore has no placement data, and an update leaves
 * whatever placement data is already stored.
 */
package xyz.calvevan.data.entity.content

import xyz.calvevan.data.map.placement.CubeOutlinePoint
import xyz.calvevan.dto2.Priority
import xyz.calvevan.dto2.directory.ContinentDto
import java.util.UUID

data class ContinentEntity(
    val continentId: UUID,
    val kinnuverse: Boolean,
    val colour: String,
    val title: String,
    val description: String,
    val version: Int,
    val priority: Priority,
    val anchorQ: Int?,
    val anchorR: Int?,
    val anchorS: Int?,
    val outline: List<CubeOutlinePoint>?,
    val mapHash: Int?
) {
    fun update(
        dto: ContinentDto
    ): ContinentEntity {
        // continentId, kinnuverse, the anchors, outline and mapHash are kept from this instance
        // and not taken from the dto.
        return this.copy(
            colour = dto.colour,
            title = dto.title,
            description = dto.description,
            version = dto.version,
            priority = dto.priority
        )
    }

    companion object {
        fun fromDto(
            dto: ContinentDto
        ) = ContinentEntity(
            continentId = dto.continentId,
            kinnuverse = dto.kinnuverse,
            colour = dto.colour,
            title = dto.title,
            description = dto.description,
            version = dto.version,
            priority = dto.priority,
            anchorQ = null,
            anchorR = null,
            anchorS = null,
            outline = null,
            mapHash = null,
        )
    }
}
