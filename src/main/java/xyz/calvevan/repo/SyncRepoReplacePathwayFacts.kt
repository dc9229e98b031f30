/*
 * Applies a pathway fact sync: it inserts, updates and deletes combination facts, then records the
 * version from the DTO.
 */
package xyz.calvevan.repo

import java.util.UUID

import xyz.calvevan.dto.fact.PathCombinationFactsDto
import xyz.calvevan.repo.model.CombinationFactEntity
import xyz.calvevan.repo.model.ThingVersion

/**
 * Replaces the pathway facts
 */
suspend fun SyncRepo.replacePathwayFacts(
    insertEntities: List<CombinationFactEntity>,
    updateEntities: List<CombinationFactEntity>,
    toDelete: Set<UUID>,
    versionEntity: ThingVersion,
    dto: PathCombinationFactsDto

) {

    database.combinationFact().apply {
        insertAllFactEntities(insertEntities)
        updateAllFactEntities(updateEntities)
        deleteAllFactEntities(toDelete)
    }

    // The version is upserted only after all three fact writes have been issued.
    database.thingVersion().apply {
        upsert(versionEntity.withVersion(dto.version))
    }

}
