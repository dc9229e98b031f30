/*
 * Exposes the content database's map data, meaning path and continent outlines, tiles and orbs, as
 * Flows taken directly from the DAOs with nothing added in between.
 */
package xyz.calvevan.data.repo

import kotlinx.coroutines.flow.Flow
import xyz.calvevan.data.ContentDatabase
import xyz.calvevan.data.map.MapOrbData
import xyz.calvevan.data.map.MapOutlineData
import xyz.calvevan.data.map.MapTileData

class MapRepo(
    private val contentDatabase: ContentDatabase,
) {
    /**
     * Both outline Flows are built once per repo instance and kept as properties, while tiles and
     * orbs get a new Flow on each call.
     */
    val pathOutlines: Flow<List<MapOutlineData>> =
        contentDatabase
            .pathwayDao()
            .observeOutlines()
    val continentOutlines: Flow<List<MapOutlineData>> = contentDatabase.continentDao().observeOutlines()

    fun observerMapTiles(): Flow<List<MapTileData>> = contentDatabase.tileDao().observeMapTiles()

    fun observeMapOrbs(): Flow<List<MapOrbData>> = contentDatabase.orbDao().observeMapOrbs()
}
