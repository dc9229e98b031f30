/*
 * Replaces section rows by deleting the given ids, then inserting the new entities.
 */
package xyz.calvevan.repo

import java.util.UUID

import xyz.calvevan.repo.model.SectionEntity

/**
 * Replace the sections with the given entities.
 */
suspend fun SyncRepo.replacePathwaySections(
    sectionIds: List<UUID>,
    sectionEntities: List<SectionEntity>,
) {
    database.section2().apply {
        // Deleting first means an id that is inserted again ends with the new row.
        deleteSectionsEntitiesById(sectionIds)
        insertAllSectionEntities(sectionEntities)
    }
}
