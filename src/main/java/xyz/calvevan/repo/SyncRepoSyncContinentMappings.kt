/*
 * Applies the given mapping changes for one continent. Each pair in toDelete loses its map tile
 * marks and then its mapping row. Each entry in toAdd becomes a new mapping keyed by dto.id. Sort
 * orders are then rewritten from dto.pathwayMappings, and the continent row is saved last.
 */
package xyz.calvevan.repo

import xyz.calvevan.dto.continent.ContinentDto
import xyz.calvevan.dto.continent.ContinentPathwayMappingDto
import xyz.calvevan.repo.model.ContinentEntity
import xyz.calvevan.repo.model.ContinentToPathwayEntity

internal suspend fun SyncRepo.syncContinentMappings(
    toDelete: List<ContinentToPathwayEntity>,
    toAdd: List<ContinentPathwayMappingDto>,
    dto: ContinentDto,
    local: ContinentEntity
) {
    // Tile references to the continent are removed before each mapping row is deleted.
    toDelete.forEach { mapping ->
        database.mapDao()
            .removeContinentFromTiles(mapping.continentId, mapping.pathwayId)
        database.continents()
            .deletePathwayMapping(mapping.continentId, mapping.pathwayId)
    }

    toAdd.forEach { mapping ->
        database.continents().insertMapping(
            ContinentToPathwayEntity(
                dto.id,
                mapping.pathId,
                mapping.sortOrder,
                null,
                null,
                null,
                mapping.shapePreference,
                false,
            )
        )
    }

    // update sort orders for remote mappings
    dto.pathwayMappings.forEach { mapping ->
        database.continents().updateSortOrderForMapping(dto.id, pathwayId = mapping.pathId, mapping.sortOrder)
    }

    // By this point every remote mapping, including the ones just added, has the remote sort
    // order.
    database.continents().updateContinent(local.update(dto))
}
