/*
 * Stores a synced continent and its pathway mappings in the local database, with isPrivate passed
 * into the continent entity.
 */
package xyz.calvevan.repo

import xyz.calvevan.dto.continent.ContinentDto
import xyz.calvevan.repo.model.ContinentEntity
import xyz.calvevan.repo.model.ContinentToPathwayEntity

internal suspend fun SyncRepo.insertContinent(dto: ContinentDto, isPrivate: Boolean) {
    /* delete associations */
    database.continents().deleteAllPathwayMappingsForContinent(dto.id)
    // Old mappings are deleted before anything is written, so after a resync the mappings match
    // dto.pathwayMappings and do not pile up.
    database.continents().insertContinent(ContinentEntity.fromDto(dto, isPrivate))
    dto.pathwayMappings.forEach {
        database.continents().insertMapping(
            ContinentToPathwayEntity(
                dto.id,
                it.pathId,
                it.sortOrder,
                null,
                null,
                null,
                it.shapePreference,
                false,
            )
        )
    }
}
