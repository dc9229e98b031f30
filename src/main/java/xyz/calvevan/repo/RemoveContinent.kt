/*
 * Deletes the continent keyed by the entry, after clearing it from tiles, then removes its pathway
 * mappings.
 */
package xyz.calvevan.repo

import java.util.UUID

internal suspend fun SyncRepo.removeContinent(entry: Map.Entry<UUID, Int>) {
    val continentId = entry.key
    database.mapDao().removeContinentFromTiles(continentId)
    database.continents().deleteContinent(entry.key)
    database.continents().deleteAllPathwayMappingsForContinent(continentId)
}
