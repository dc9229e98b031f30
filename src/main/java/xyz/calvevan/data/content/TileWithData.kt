/*
 * Pairs a tile entity with its content data and a flag for whether that tile is exp29 unlocked.
 */
package xyz.calvevan.data.content

import xyz.calvevan.data.entity.content.TileEntity
import xyz.calvevan.dto2.content.data.TileDataContentDto

data class TileWithData(
    val entity: TileEntity,
    val data: TileDataContentDto,
    val exp29Unlocked: Boolean
)
