/*
 * Runs one-off data migrations after an app version change. upgradeTo first re-downloads pathways
 * that hold tiles with unknown review types and invalidates the DTO cache, then runs at most one
 * step chosen by exact match on the version number. Each private step does its work on
 * Dispatchers.IO. The map tile step reads pathway tiles, tiles and pathways, builds map tile rows,
 * upserts them in one transaction and then calls syncRepo.finishSync.
 */
package xyz.calvevan.repo

import androidx.room.withTransaction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.calvevan.repo.db.AppDatabase
import xyz.calvevan.repo.model.MapTileEntity
import xyz.calvevan.repo.model.PathwayEntity
import xyz.calvevan.repo.model.PushNotificationSetting
import xyz.calvevan.repo.model.ThingType
import xyz.calvevan.util.PreferenceProvider
import java.util.UUID

class UpgradeService (private val syncRepo: SyncRepo, private val appDatabase: AppDatabase, private val preferenceProvider: PreferenceProvider,
                      private val userRepository: UserRepository, private val combinationQuestionTool: CombinationQuestionTool) {
    suspend fun upgradeTo(version: Int) {
        // steps run on every upgrade, before the version-specific one
        upgradeToNewQuestionTypes()

        // Runs on the caller's dispatcher, unlike the steps below, which switch to IO.
        appDatabase.dtoCache().invalidateAll()

        // Matching is exact, so a version such as 127 gets only the common steps above.
        if(version == 126) {
            upgradeNotificationFlag()
        } else if(version == 140) {
            upgradeMapTiles()
        } else if(version == 151) {
            deleteAllCombinationQuestionsAndFacts()
        } else if(version == 159) {
            clearDtoCache()
        }
    }

    private suspend fun clearDtoCache() {
        withContext(Dispatchers.IO) {
            appDatabase.dtoCache().invalidateAll()
        }
    }

    private suspend fun upgradeNotificationFlag() {
        withContext(Dispatchers.IO) {
            // Writes only when the reminder preference is off; if it is already on, nothing
            // changes.
            if(!preferenceProvider.practiceReminderEnabled.value) {
                userRepository.updatePushNotificationLocal(PushNotificationSetting.PRACTICE_REMINDER, true)
            }
        }
    }

    private suspend fun deleteAllCombinationQuestionsAndFacts() {
        withContext(Dispatchers.IO) {
            // Facts go first, so the review-fact links that pointed at them are orphaned by the
            // time clearOrphanedReviewFactLinks runs.
            appDatabase.combinationFact().deleteAllFacts()
            combinationQuestionTool.clearOrphanedReviewFactLinks()
            appDatabase.thingVersion().deleteAllOfType(ThingType.PATHWAY_FACTS)
        }
    }

    private suspend fun upgradeMapTiles() {
        withContext(Dispatchers.IO) {
            val mapTileEntities = ArrayList<MapTileEntity>()
            // Caches pathways by id so a pathway shared by many tiles is read once; a missing
            // pathway is never cached and is looked up again for each of its tiles.
            val pathEntities = LinkedHashMap<UUID, PathwayEntity>()

            val pathwayTileEntities = appDatabase.pathwayTile().getAll()
            for(pathwayTileEntity in pathwayTileEntities) {
                val tileEntity = appDatabase.tile2().getTileEntity(pathwayTileEntity.tileId)

                if(!pathEntities.containsKey(pathwayTileEntity.pathId)) {
                    val pathEntity = appDatabase.path2().getPathEntity(pathwayTileEntity.pathId)
                    if(pathEntity != null) {
                        pathEntities[pathwayTileEntity.pathId] = pathEntity
                    }
                }

                // the tile may be missing
                val title = tileEntity?.title ?: ""
                // the pathway may be missing
                val baseColor = pathEntities[pathwayTileEntity.pathId]?.baseColor ?: "#d86363"

                // Grid position, sort order and teleport flag are copied from the pathway tile,
                // while the new row starts unpositioned with no continent or cube coordinates.
                mapTileEntities.add(
                    MapTileEntity(continentId = null, pathId = pathwayTileEntity.pathId, tileId = pathwayTileEntity.tileId, sortOrder = pathwayTileEntity.sortOrder,
                        gridX = pathwayTileEntity.gridX, gridY = pathwayTileEntity.gridY,
                        baseColor = baseColor, label = title, teleport = pathwayTileEntity.teleportTile, positioned = false, cubePositionQ = null, cubePositionR = null, cubePositionS = null
                    )
                )
            }

            // All rows are built before this block, so the reads stay outside the transaction and
            // the upserts commit together.
            appDatabase.withTransaction {
                for(mapTileEntity in mapTileEntities) {
                    appDatabase.mapDao().upsert(mapTileEntity)
                }
            }

            // Runs only after the transaction has finished.
            syncRepo.finishSync()
        }
    }

    private suspend fun upgradeToNewQuestionTypes() {
        withContext(Dispatchers.IO) {
            // re-download every pathway that contains a tile with an unknown review type
            val tilesWithUnknownReviewType = appDatabase.tile2().getTilIdsWithUnknownReviewType()
            val pathwayIdsToDownload = ArrayList<UUID>()
            for(tileId in tilesWithUnknownReviewType) {
                val pathwaysForTile = appDatabase.path2().getAllPathsForTile(tileId)
                pathwayIdsToDownload.addAll(pathwaysForTile.map { it.id })
            }

            // A pathway reached through several unknown-type tiles is listed once per tile, and
            // distinct keeps first occurrences, so [A, B, A] downloads A, then B.
            val uniquePathwayIdsToDownload = pathwayIdsToDownload.distinct()

            for(pathwayId in uniquePathwayIdsToDownload) {
                // Downloads run one after another, in that order.
                syncRepo.downloadPathway(pathwayId)
            }
        }
    }
}
