package xyz.calvevan.repo

import androidx.room.withTransaction
import java.time.Clock
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.calvevan.api.CalvevanApi
import xyz.calvevan.dto.path.PathDto
import xyz.calvevan.dto.path.TileContentDto
import xyz.calvevan.dto.path.TileStructureDto
import xyz.calvevan.repo.db.AppDatabase
import xyz.calvevan.repo.model.CombinationFactEntity
import xyz.calvevan.repo.model.MapTileEntity
import xyz.calvevan.repo.model.ThingType
import xyz.calvevan.repo.model.ThingVersion

// Suspending routines that fetch pathway facts and refresh map tiles and path
// structure on the IO dispatcher, then write the results inside database transactions.
class SyncRepo(
    private val database: AppDatabase,
    private val api: CalvevanApi,
    private val clock: Clock
) {
    /*
     *
     * Pathway Facts
     *
     */

    private suspend fun downloadPathwayFacts(pathId: UUID): Unit? = withContext(Dispatchers.IO) {
        // A null payload ends the sync with a null result, and nothing is read or written.
        val facts = api.factApi.getPathCombinationFactsDto(pathId).payload ?: return@withContext null

        val sections = database.section2().getAllSectionEntitiesForPath(pathId)

        val factEntities = mutableListOf<CombinationFactEntity>()
        // Stored facts are collected across every section of the path, so a fact is matched by id
        // wherever it sits.
        sections.forEach { section ->
            factEntities.addAll(database.combinationFact().getAllFactEntitiesForSection(section.id))
        }

        val allFactIds = facts.combinationFacts.map { it.id }.toSet()
        val entityFactIds = factEntities.map { it.id }.toSet()
        // Example: server ids {a,b,c} and stored ids {b,c,d} give update {b,c}, delete {d} and
        // save {a}.
        val entityFactIdsToUpdate = allFactIds.intersect(entityFactIds)
        val entityFactIdsToDelete = entityFactIds.subtract(entityFactIdsToUpdate)
        val factIdsToSave = allFactIds.subtract(entityFactIdsToUpdate)

        val factEntitiesToUpdate = facts.combinationFacts
            .filter { entityFactIdsToUpdate.contains(it.id) }
            .mapNotNull { inputFact ->
                factEntities.firstOrNull { it.id == inputFact.id }?.updatedOrNull(inputFact, clock)
            }
        val factEntitiesToSave =
            facts.combinationFacts
                .filter { factIdsToSave.contains(it.id) }
                .map {
                    // TODO: Download Media and set mediaPath !!!
                    CombinationFactEntity.fromDto(it, clock)
                }

        // An existing version row is reused as it is; the payload version is used only when no row
        // exists yet.
        val version = database.thingVersion().get(pathId, ThingType.PATHWAY_FACTS)
            ?: ThingVersion(pathId, ThingType.PATHWAY_FACTS, facts.version)

        // Saves, updates, deletes and the version write commit together or not at all.
        database.withTransaction {
            savePathwayFacts(
                factEntitiesToSave,
                factEntitiesToUpdate,
                entityFactIdsToDelete,
                version,
                facts
            )
        }
    }

    private suspend fun updateMapTiles(
        input: PathDto,
        structureTiles: Map<java.util.UUID, TileStructureDto?>? = null,
        contentTiles: Map<java.util.UUID, TileContentDto?>? = null
    ): Unit =
        withContext(Dispatchers.IO) {
            val currentTiles = database.mapDao().getMapTileEntitiesForPath(input.id)
                .associateBy { it.tileId }

            val tilesToSave = mutableListOf<MapTileEntity?>()

            input.tileMapping.forEach { dto ->
                val existingTile: MapTileEntity? = currentTiles[dto.tileId]
                val structureTile: TileStructureDto? = structureTiles?.get(dto.tileId)
                val contentTile: TileContentDto? = contentTiles?.get(dto.tileId)

                var insertedOrUpdated: MapTileEntity? = null // TODO code this nicer

                // Structure data takes precedence over content data when both exist for a tile; a
                // tile with neither is not saved.
                if (existingTile != null && structureTile != null) insertedOrUpdated =
                    existingTile.update(dto, structureTile, input, true)
                else if (existingTile != null && contentTile != null) insertedOrUpdated =
                    existingTile.update(dto, contentTile, input, true)
                else if (existingTile == null && structureTile != null) insertedOrUpdated =
                    MapTileEntity.from(dto, input, structureTile)
                else if (existingTile == null && contentTile != null) insertedOrUpdated =
                    MapTileEntity.from(dto, input, contentTile)

                insertedOrUpdated?.let { tilesToSave.add(it) }
            }

            // If ANY of the toBeSavedTiles could not construct a position OR one of the dto is missing,
            // we need to reset all "positioned" values for all tiles

            val atLeastOnePositionIsMissing =
                tilesToSave.any { it?.positioned != true }

            // Any mapped tile with no stored row counts as missing, so a newly added tile forces a
            // position reset. An empty mapping never does.
            val tilesMissing =
                if (input.tileMapping.isNotEmpty()) input.tileMapping.map { it.tileId }
                    .any { !currentTiles.containsKey(it) }
                else false

            val mustChangePositions = atLeastOnePositionIsMissing || tilesMissing

            val finalTilesToSave: MutableList<MapTileEntity?> = when {
                // One unpositioned or missing tile clears positioned on every tile being saved,
                // not only on the affected one.
                mustChangePositions -> tilesToSave.map { it?.copy(positioned = false) }.toMutableList()
                else -> tilesToSave
            }

            database.withTransaction {
                // Null entries are removed only here, just before the transactional write.
                saveMapTiles(input, finalTilesToSave.filterNotNull())
            }
        }

    private suspend fun updatePathStructure(
        input: PathDto,
        tiles: Map<java.util.UUID, TileStructureDto?>
    ): Unit =
        withContext(Dispatchers.IO) {
            // Only structure tiles are passed, so tiles are built or updated from structure data
            // alone.
            updateMapTiles(input, structureTiles = tiles)
        }
}
