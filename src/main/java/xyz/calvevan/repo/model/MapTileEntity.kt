/*
 * Stores one tile's placement on a path's map as a Room row, keyed by tileId so each tile has at
 * most one row, and removed when its pathway or tile row is deleted. Rows are created through the
 * companion's from overloads and refreshed with update, which returns a modified copy instead of
 * changing the row. Both paths compute the grid cell as the mapping position plus the path's
 * mapOffset.
 */
package xyz.calvevan.repo.model

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.UUID
import xyz.calvevan.dto.GridOffsetDto
import xyz.calvevan.dto.path.PathDto
import xyz.calvevan.dto.path.TileContentDto
import xyz.calvevan.dto.path.TileMappingDto
import xyz.calvevan.dto.path.TileStructureDto

@Entity(
    foreignKeys = [
        ForeignKey(
            entity = PathwayEntity::class,
            parentColumns = ["id"],
            childColumns = ["pathId"],
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.NO_ACTION,
        ),
        ForeignKey(
            entity = TileEntity::class,
            parentColumns = ["id"],
            childColumns = ["tileId"],
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.NO_ACTION,
        ),
    ],
    indices = [
        Index("pathId"),
        Index("tileId"),
    ],
)
data class MapTileEntity(
    val continentId: UUID?,
    val pathId: UUID,
    @PrimaryKey
    val tileId: UUID,
    val sortOrder: Int,
    val gridX: Int,
    val gridY: Int,
    val baseColor: String,
    val label: String,
    val teleport: Boolean,
    val positioned: Boolean,
    val cubePositionQ: Int?,
    val cubePositionR: Int?,
    val cubePositionS: Int?,
) {
    /**
     * Both public update overloads take the label from the DTO's title and differ only in the DTO
     * type, then defer to the private update.
     */
    fun update(mapping: TileMappingDto, dto: TileContentDto, pathDto: PathDto, autoTilePlacement: Boolean) =
        update(mapping.sortOrder, mapping.position, dto.title, pathDto, autoTilePlacement)

    fun update(mapping: TileMappingDto, dto: TileStructureDto, pathDto: PathDto, autoTilePlacement: Boolean) =
        update(mapping.sortOrder, mapping.position, dto.title, pathDto, autoTilePlacement)

    // The grid position is only taken over (and the tile marked as not positioned) when placement is manual and it changed.
    private fun update(sortOrder: Int, mappingOffset: GridOffsetDto, label: String, pathDto: PathDto, autoTilePlacement: Boolean): MapTileEntity {
        // For example, a mapping position of (2, 3) with a path mapOffset of (10, -1) yields grid
        // cell (12, 2).
        val gridX = mappingOffset.x + pathDto.mapOffset.x
        val gridY = mappingOffset.y + pathDto.mapOffset.y
        // Since copy is used in both branches, teleport, continentId and the cube coordinates are
        // always kept from the current row.
        return if (autoTilePlacement || (gridX == this.gridX && gridY == this.gridY)) copy(
            sortOrder = sortOrder,
            baseColor = pathDto.baseColor,
            label = label,
        )
        else copy(
            sortOrder = sortOrder,
            baseColor = pathDto.baseColor,
            label = label,
            gridX = gridX,
            gridY = gridY,
            positioned = false,
        )
    }

    companion object {
        fun from(dto: TileMappingDto, pathDto: PathDto, tileDto: TileContentDto) = from(dto, pathDto, tileDto.title)

        fun from(dto: TileMappingDto, pathDto: PathDto, tileDto: TileStructureDto) = from(dto, pathDto, tileDto.title)

        /**
         * A new row always starts unpositioned, without teleport, continent or cube coordinates,
         * and gets its grid cell from the same offset sum as update.
         */
        fun from(dto: TileMappingDto, pathDto: PathDto, label: String) = MapTileEntity(
            pathId = pathDto.id,
            tileId = dto.tileId,
            sortOrder = dto.sortOrder,
            gridX = dto.position.x + pathDto.mapOffset.x,
            gridY = dto.position.y + pathDto.mapOffset.y,
            baseColor = pathDto.baseColor,
            label = label,
            teleport = false,
            positioned = false,
            continentId = null,
            cubePositionQ = null,
            cubePositionR = null,
            cubePositionS = null,
        )
    }
}
