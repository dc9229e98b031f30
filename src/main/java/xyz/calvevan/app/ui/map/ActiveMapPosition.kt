package xyz.calvevan.app.ui.map

import xyz.calvevan.data.entity.content.PathwayEntity
import xyz.calvevan.data.entity.content.PathwayRecordEntity
import xyz.calvevan.data.entity.content.TileEntity
import xyz.calvevan.map.painting.MapTile

/**
 * A class that represents a map "location" as defined by a pathway.
 *
 * @property mapTile Representation of position on the map tile system
 * @property zoomLevel Zoom level being displayed
 * @property record Record of where the user is on the pathway
 * @property pathwayEntity Pathway that is currently being used
 * @property tiles Tiles of the pathway
 */
data class ActiveMapPosition(
    val mapTile: MapTile,
    val zoomLevel: Int,
    val record: PathwayRecordEntity,
    val pathwayEntity: PathwayEntity,
    val tiles: List<TileEntity>,
)
