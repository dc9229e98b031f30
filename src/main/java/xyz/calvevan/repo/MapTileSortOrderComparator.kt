/*
 * Orders map tiles ascending by sortOrder, lower values first, through compareValues.
 */
package xyz.calvevan.repo

import xyz.calvevan.repo.model.MapTileEntity

class MapTileSortOrderComparator<T : MapTileEntity> : Comparator<MapTileEntity> {
    override fun compare(a: MapTileEntity, b: MapTileEntity): Int {
        return compareValues(a.sortOrder, b.sortOrder)
    }
}
