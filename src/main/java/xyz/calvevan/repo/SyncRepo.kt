/*
 * Keeps the local Room database in step with the server by comparing server version maps with
 * stored versions for pathways, facts, pre/post tests, continents and avatar packs, then fetching
 * only what is missing or newer and writing it inside database transactions. Status flows for
 * syncing, stage and the last pathway error are set through beginSync, updateSyncStage and endSync
 * around a sync run. Progress moves both ways: getLocalProgressUpdates gathers local changes since
 * a given instant for upload, while applyPathEnrollUpdates and applyFactReviewLinkUpdates write
 * incoming changes. finishSync runs the closing steps in a fixed order: stale pre-tests, expired
 * cached DTOs, streak repair, then auto placement.
 */
package xyz.calvevan.repo

import android.util.Log
import androidx.room.withTransaction
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import java.time.Clock
import java.time.Instant
import java.time.LocalDate
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import xyz.calvevan.api.ApiResult
import xyz.calvevan.api.ApiResultType
import xyz.calvevan.api.CalvevanApi
import xyz.calvevan.background.EnsurePracticeReminderWorker
import xyz.calvevan.dto.MediaSizeDto
import xyz.calvevan.dto.ProgressUpdateDto
import xyz.calvevan.dto.ProgressUpdateFactReviewLink
import xyz.calvevan.dto.ProgressUpdatePathway
import xyz.calvevan.dto.ProgressUpdateType
import xyz.calvevan.dto.continent.ContinentDto
import xyz.calvevan.dto.continent.ContinentPathwayMappingDto
import xyz.calvevan.dto.path.ContentDepth
import xyz.calvevan.dto.path.PathDto
import xyz.calvevan.dto.path.TileContentDto
import xyz.calvevan.dto.path.TileStructureDto
import xyz.calvevan.repo.db.AppDatabase
import xyz.calvevan.repo.model.AvatarPartEntity
import xyz.calvevan.repo.model.AvatarPartType
import xyz.calvevan.repo.model.CombinationFactEntity
import xyz.calvevan.repo.model.CombinationFactStatsEntity
import xyz.calvevan.repo.model.ContinentEntity
import xyz.calvevan.repo.model.ContinentToPathwayEntity
import xyz.calvevan.repo.model.DailyChallengeEntity
import xyz.calvevan.repo.model.MapTileEntity
import xyz.calvevan.repo.model.OfflineState
import xyz.calvevan.repo.model.PathPrePostTestEntity
import xyz.calvevan.repo.model.PathwayEntity
import xyz.calvevan.repo.model.PathwayUpdateInformation
import xyz.calvevan.repo.model.PathwayUpdateType
import xyz.calvevan.repo.model.ReviewEntity
import xyz.calvevan.repo.model.SectionEntity
import xyz.calvevan.repo.model.SectionReviews
import xyz.calvevan.repo.model.ThingType
import xyz.calvevan.repo.model.ThingVersion
import xyz.calvevan.repo.model.TileEntity
import xyz.calvevan.util.FileCache
import xyz.calvevan.util.PreferenceProvider
import xyz.calvevan.util.PublicProfileCreator
import xyz.calvevan.util.atLocalMidnight

/*
 * Holds the sync status flows and the routines that check pathway versions
 * and refresh pathway structure.
 */
class SyncRepo(
    internal val database: AppDatabase,
    internal val api: CalvevanApi,
    private val fileCache: FileCache,
    private val clock: Clock,
    private val combinationQuestionTool: CombinationQuestionTool,
    private val preferenceProvider: PreferenceProvider,
    private val publicProfileCreator: PublicProfileCreator,
    internal val notificationRepository: NotificationRepository,
    private val workManager: WorkManager
) {
    /**
     * True between beginSync and endSync; the public read-only view below is what observers
     * collect.
     */
    private val _syncing = MutableStateFlow(false)
    val syncing: StateFlow<Boolean> = _syncing

    /**
     * Null means no stage is shown; a successful endSync resets it to null.
     */
    private val _syncStage = MutableStateFlow<SyncStage?>(null)
    val syncStage: StateFlow<SyncStage?> = _syncStage

    /**
     * Holds the last non-success ApiResult from a pathway version or structure call, and is
     * cleared to null at the start of each of those calls.
     */
    private val _lastPathwaySyncError = MutableStateFlow<ApiResult<*>?>(null)
    val lastPathwaySyncError: StateFlow<ApiResult<*>?> = _lastPathwaySyncError

    /**
     * Kept internal rather than private, so code elsewhere in the module can write the message
     * that observers see through syncErrorString.
     */
    internal val _syncErrorString = MutableStateFlow<String?>(null)
    val syncErrorString: StateFlow<String?> = _syncErrorString

    fun updateSyncStage(stage: SyncStage?) {
        _syncStage.value = stage
    }

    fun beginSync() {
        _syncing.value = true
    }

    /**
     * On failure the stage is left as it was, so observers still see where the sync stopped;
     * syncing is cleared in both cases.
     */
    fun endSync(success: Boolean) {
        if (success) {
            _syncStage.value = null
        }
        _syncing.value = false
    }

    /**
     * Classifies each server pathway version against the stored entity: no local row gives NEW; a
     * newer server version gives CONTENT if enrolled and MAP if not; an enrolled path that is not
     * offline gives CONTENT even at the same version; anything else is dropped by mapNotNull.
     * Example: stored version 3 and server version 5 on an enrolled path gives CONTENT with
     * version 5.
     */
    suspend fun getPathwaysToUpdate(): List<PathwayUpdateInformation> = withContext(Dispatchers.IO) {
        _lastPathwaySyncError.value = null
        val pathsResult = api.path.getPathVersions()
        // The error is recorded even when a payload is present, but the list is built only when
        // the payload is non-null; a missing payload yields an empty list.
        if (pathsResult.result != ApiResultType.SUCCESS) _lastPathwaySyncError.value = pathsResult
        val paths = pathsResult.payload ?: return@withContext emptyList()

        paths.mapNotNull { (pathId, newPathVersion) ->
            val path = database.path2().getPathEntity(pathId)
            when {
                path == null -> {
                    PathwayUpdateInformation(pathId, newPathVersion.toInt(), PathwayUpdateType.NEW)
                }

                path.version < newPathVersion -> {
                    if (path.enrolled) {
                        PathwayUpdateInformation(pathId, newPathVersion.toInt(), PathwayUpdateType.CONTENT)
                    } else {
                        PathwayUpdateInformation(pathId, newPathVersion.toInt(), PathwayUpdateType.MAP)
                    }
                }

                // Enrolled paths that are not fully offline are refreshed on every check, whatever
                // their version.
                path.enrolled && path.offlineState != OfflineState.OFFLINE -> {
                    PathwayUpdateInformation(pathId, newPathVersion.toInt(), PathwayUpdateType.CONTENT)
                }

                else -> {
                    null
                }
            }
        }
    }

    /**
     * Fetches the structure of every pathway in one call and rebuilds map tiles only for pathways
     * that have no local row, or are not enrolled and stored at an older version; enrolled
     * pathways are left to the content download.
     */
    suspend fun updateNonOfflinePathwayContent() = withContext(Dispatchers.IO) {
        _lastPathwaySyncError.value = null
        val pathsResult = api.path.getPathwaysStructure()
        if (pathsResult.result != ApiResultType.SUCCESS) _lastPathwaySyncError.value = pathsResult
        val paths = pathsResult.payload ?: return@withContext
        val tileStructures = mutableMapOf<UUID, TileStructureDto>()
        // Indexes the structure tiles by tile id; if two entries share an id, the later one wins.
        paths.structure.forEach { tileStructures[it.tileId] = it }
        paths.pathways.forEach { path ->
            val pathEntity = database.path2().getPathEntity(path.id)
            if (pathEntity == null || (!pathEntity.enrolled && pathEntity.version < path.version)) {
                updatePathStructure(path, tileStructures)
            }
        }
    }

    /**
     * Downloads facts only for pathways kept offline whose stored PATHWAY_FACTS version is lower
     * than the server's.
     */
    suspend fun syncAllPathwayFacts() {
        withContext(Dispatchers.IO) {
            val pathwayFactVersionDtos = api.factApi.getPathCombinationFactVersionsDto().payload ?: return@withContext
            val factVersions = pathwayFactVersionDtos.versions ?: return@withContext
            // Negative server versions are dropped before comparison.
            val versionsFilteredVersions = factVersions.filter { it.value >= 0 }

            versionsFilteredVersions.forEach { (pathId, version) ->
                val path = database.path2().getPathEntity(pathId)
                if (path?.offlineState == OfflineState.OFFLINE) {
                    // Path is kept offline, is the stored fact version up to date?
                    val thingFactVersion = database.thingVersion().get(pathId, ThingType.PATHWAY_FACTS)
                    // A missing stored version counts as -1, so a server version of 0 or higher
                    // triggers a first download.
                    if ((thingFactVersion?.version ?: -1) < version) {
                        downloadPathwayFacts(pathId)
                    }
                }
            }
        }
    }

    /**
     * Two cases lead to a download: no stored test for an enrolled, offline path, or a stored test
     * older than the server version. A stored test is refreshed whatever the path's state.
     */
    suspend fun syncPrePostTests() {
        withContext(Dispatchers.IO) {
            val payload = api.prePostTestApi.getAllActivePrePostTestVersions().payload ?: return@withContext
            val versionsById = payload.versions ?: return@withContext

            versionsById.forEach { (pathId, version) ->
                val path = database.path2().getPath(pathId)
                val postPreTest = database.prePostTest().getPrePostTest(pathId)

                if (postPreTest == null && path != null &&
                    path.offlineState == OfflineState.OFFLINE && path.enrolled
                ) {
                    // Load pre post test
                    downloadPrePostTest(pathId)
                } else if (postPreTest != null && postPreTest.version < version) {
                    // update pre post test
                    downloadPrePostTest(pathId)
                }
            }
        }
    }

    /**
     * Does nothing when a challenge for today's date, taken from the injected clock, is already
     * stored, so repeated syncs on one day make a single request.
     */
    suspend fun syncDailyChallenge() {
        withContext(Dispatchers.IO) {
            val now = LocalDate.now(clock)
            val challengeEntity = database.challenge().getEntity(now)
            if (challengeEntity != null) return@withContext

            val payload = api.challengeApi.getActiveChallenge(now).payload ?: return@withContext
            // Flattens the reviews of every round into one list of entities before the transaction
            // begins.
            val reviewEntities = payload.rounds.flatMap { it.reviews.values }.map { ReviewEntity.fromDto(it) }

            // Old challenges and their reviews are deleted in the same transaction that stores the
            // new challenge, so a failure in SyncDailyChallengeWork rolls back the deletion as
            // well.
            database.withTransaction {
                database.challenge().deleteAllChallengeReviews()
                database.challenge().deleteAllChallenges()

                SyncDailyChallengeWork(this@SyncRepo, payload, reviewEntities).run()
            }
        }
    }

    /**
     * Returns without changes when the DTO cannot be fetched; otherwise the transaction runs
     * first, then the stored entity is updated from the DTO, or a new one is inserted if none
     * exists.
     */
    private suspend fun downloadPrePostTest(pathId: UUID) {
        withContext(Dispatchers.IO) {
            val prePostTestDto = api.prePostTestApi.getPathPrePostTestDto(pathId).payload ?: return@withContext
            database.withTransaction {
                replacePrePostTest(pathId, prePostTestDto)
            }
            val dao = database.prePostTest()
            val entity = dao.getPrePostTest(pathId)
            if (entity != null) {
                dao.update(entity.update(prePostTestDto))
            } else {
                dao.insert(PathPrePostTestEntity.fromDto(prePostTestDto))
            }
        }
    }

    // A pre-test is cancelled once reading has started, the path is gone or the user is no longer enrolled.
    private suspend fun cancelNecessaryPrePostTests() {
        // Each pre-test is checked against today's path stats, taken at local midnight, and the
        // path row; every cancellation is stamped with the current clock instant.
        withContext(Dispatchers.IO) {
            val preTests = database.prePostTest().getAllPreTests()
            for (preTest in preTests) {
                val pathStats = database.path2().getPathStats(preTest.pathId, ContentDepth.STANDARD, clock.instant().atLocalMidnight())
                val path = database.path2().getPath(preTest.pathId)
                if (pathStats != null && pathStats.sectionReadCount > 0) {
                    database.prePostTest().update(preTest.cancelled(clock.instant()))
                } else if (path == null) {
                    database.prePostTest().update(preTest.cancelled(clock.instant()))
                } else if (!path.enrolled){
                    database.prePostTest().update(preTest.cancelled(clock.instant()))
                }
            }
        }
    }

    // Suspending routines that fetch pathway facts and refresh map tiles and path
    // structure on the IO dispatcher, then write the results inside database transactions.
    /*
     *
     * Pathway Facts
     *
     */

    private suspend fun downloadPathwayFacts(pathId: UUID): Unit? = withContext(Dispatchers.IO) {
        // A failed fetch returns null and leaves the stored facts untouched.
        val facts = api.factApi.getPathCombinationFactsDto(pathId).payload ?: return@withContext null

        // The local facts for the path are gathered section by section, so facts tied to sections
        // no longer stored for this path are not part of the comparison.
        val sections = database.section2().getAllSectionEntitiesForPath(pathId)

        val factEntities = mutableListOf<CombinationFactEntity>()
        sections.forEach { section ->
            factEntities.addAll(database.combinationFact().getAllFactEntitiesForSection(section.id))
        }

        val allFactIds = facts.combinationFacts.map { it.id }.toSet()
        val entityFactIds = factEntities.map { it.id }.toSet()
        // Set arithmetic splits the ids. Example: server {A, B} and local {B, C} give update {B},
        // delete {C} and save {A}.
        val entityFactIdsToUpdate = allFactIds.intersect(entityFactIds)
        val entityFactIdsToDelete = entityFactIds.subtract(entityFactIdsToUpdate)
        val factIdsToSave = allFactIds.subtract(entityFactIdsToUpdate)

        // Each shared id is matched to its stored entity; updatedOrNull may return null, and
        // mapNotNull then drops that fact from the update list.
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

        // A stored version row is passed on as it is; only when none exists is a new one built
        // from the downloaded version.
        val version = database.thingVersion().get(pathId, ThingType.PATHWAY_FACTS)
            ?: ThingVersion(pathId, ThingType.PATHWAY_FACTS, facts.version)

        database.withTransaction {
            replacePathwayFacts(
                factEntitiesToSave,
                factEntitiesToUpdate,
                entityFactIdsToDelete,
                version,
                facts
            )
        }
    }

    /**
     * Builds map tile entities for a pathway from its tile mapping, using either structure or
     * content tile data, then writes them in one transaction. Structure data takes precedence over
     * content data for the same tile, and a tile found in neither map is not saved.
     */
    internal suspend fun updateMapTiles(
        input: PathDto,
        structureTiles: Map<java.util.UUID, TileStructureDto?>? = null,
        contentTiles: Map<java.util.UUID, TileContentDto?>? = null
    ): Unit =
        withContext(Dispatchers.IO) {
            // Keyed by tile id for lookup and for detecting mapping entries that are not stored
            // yet.
            val currentTiles = database.mapDao().getMapTileEntitiesForPath(input.id)
                .associateBy { it.tileId }

            val tilesToSave = mutableListOf<MapTileEntity?>()

            input.tileMapping.forEach { dto ->
                val existingTile: MapTileEntity? = currentTiles[dto.tileId]
                val structureTile: TileStructureDto? = structureTiles?.get(dto.tileId)
                val contentTile: TileContentDto? = contentTiles?.get(dto.tileId)

                var insertedOrUpdated: MapTileEntity? = null // TODO code this nicer

                // Existing tiles are updated in place; new tiles are built from the mapping entry,
                // the pathway and the tile data.
                if (existingTile != null && structureTile != null) insertedOrUpdated =
                    existingTile.update(dto, structureTile, input, true)
                else if (existingTile != null && contentTile != null) insertedOrUpdated =
                    existingTile.update(dto, contentTile, input, true)
                else if (existingTile == null && structureTile != null) insertedOrUpdated =
                    MapTileEntity.from(dto, input, structureTile)
                else if (existingTile == null && contentTile != null) insertedOrUpdated =
                    MapTileEntity.from(dto, input, contentTile)

                // Only non-null results are added, so every element of tilesToSave is non-null.
                insertedOrUpdated?.let { tilesToSave.add(it) }
            }

            // If ANY of the toBeSavedTiles could not construct a position OR one of the dto is missing,
            // we need to reset all "positioned" values for all tiles

            val atLeastOnePositionIsMissing =
                tilesToSave.any { it?.positioned != true }

            // Any mapping entry with no stored tile counts as missing. Example: a mapping of three
            // tiles where one is new makes this true, and all saved tiles then lose their
            // positioned flag.
            val tilesMissing =
                if (input.tileMapping.isNotEmpty()) input.tileMapping.map { it.tileId }
                    .any { !currentTiles.containsKey(it) }
                else false

            val mustChangePositions = atLeastOnePositionIsMissing || tilesMissing

            val finalTilesToSave: MutableList<MapTileEntity?> = when {
                // Every saved tile gets positioned = false, so layout is redone for the whole
                // pathway rather than only for the new tiles.
                mustChangePositions -> tilesToSave.map { it?.copy(positioned = false) }.toMutableList()
                else -> tilesToSave
            }

            database.withTransaction {
                replaceMapTiles(input, finalTilesToSave.filterNotNull())
            }
        }

    private suspend fun updatePathStructure(
        input: PathDto,
        tiles: Map<java.util.UUID, TileStructureDto?>
    ): Unit =
        withContext(Dispatchers.IO) {
            // Passes only structure tiles, so tiles present in neither map are skipped by
            // updateMapTiles.
            updateMapTiles(input, structureTiles = tiles)
        }

    // Fetches a pathway's content from the API and stores its tiles, sections, reviews and
    // pathway record locally; on failure the pathway is marked as not offline.
    suspend fun downloadPathway(pathId: UUID): Unit = withContext(Dispatchers.IO) {
        // The pathway is marked DOWNLOADING only if it is already stored; a new pathway has no row
        // until the final insert.
        database.path2()
            .getPathEntity(pathId)?.apply {
                database.path2().update(updateOfflineState(OfflineState.DOWNLOADING))
            }
        try {
            // A missing payload throws here, which sends control to the catch block and marks the
            // pathway NOT_OFFLINE.
            val pathwayDto = api.path.getPathwayContent(pathId).payload!!

            // Each tile entity is given the number of sections in its content.
            val tiles = pathwayDto.content.map { tile ->
                TileEntity.fromContentDto(tile, tile.sections.size)
            }
            val sections = pathwayDto.content.flatMap { tile ->
                tile.sections.map { section -> SectionEntity.fromContentDto(section, tile.tileId) }
            }
            val reviews = pathwayDto.content.flatMap { tile ->
                tile.sections.flatMap { section ->
                    section.reviews.map { review -> ReviewEntity.fromDto(review) }
                }
            }
            // One link row is built per review per section, recording the tile and section each
            // review belongs to.
            val sectionReviews = pathwayDto.content.flatMap { tile ->
                tile.sections.flatMap { section ->
                    section.reviews.map { review ->
                        SectionReviews(
                            reviewId = review.id,
                            tileId = tile.tileId,
                            sectionId = section.id
                        )
                    }
                }
            }
            val tileIds = pathwayDto.content.map { it.tileId }
            val sectionIds = sections.map { it.id }
            val reviewIds = reviews.map { it.id }
            // Reviews, sections and tiles are written in three separate transactions, so a failure
            // after the first leaves the earlier ones committed.
            database.withTransaction { replacePathwayReviews(reviewIds, reviews, sectionReviews) }
            database.withTransaction { replacePathwaySections(sectionIds, sections) }
            database.withTransaction { replacePathwayTiles(tileIds, tiles) }

            // Content tiles keyed by tile id feed the map update, so content data is used for
            // tiles the map builds.
            updateMapTiles(
                pathwayDto.pathway,
                contentTiles = pathwayDto.content.associateBy { it.tileId }
            )

            // An existing row is updated from the DTO and set OFFLINE; if none exists, a new
            // entity built from the DTO is inserted as OFFLINE.
            database.path2().getPathEntity(pathwayDto.pathway.id)
                ?.update(pathwayDto.pathway)
                ?.updateOfflineState(OfflineState.OFFLINE)
                ?.let {
                    database.path2().update(it)
                }
                ?: database.path2()
                    .insert(
                        PathwayEntity.fromPathDto(pathwayDto.pathway)
                            .updateOfflineState(OfflineState.OFFLINE)
                    )
        } catch (t: Throwable) {
            // Any throwable is logged and swallowed; the caller gets no signal beyond the stored
            // offline state.
            Log.e("Calvevan", "Error downloading path: $pathId", t)
            database.path2().getPathEntity(pathId)?.apply {
                database.path2().update(updateOfflineState(OfflineState.NOT_OFFLINE))
            }
        }
    }

    /**
     * Throws when no private profile exists; a profile that has never synced reports the epoch, so
     * every local change counts as newer.
     */
    suspend fun getLastSync() = withContext(Dispatchers.IO) {
        (database.userProfile().getPrivateProfile() ?: error("No user is logged in.")).lastSynced ?: Instant.ofEpochMilli(0)
    }

    /**
     * Does nothing when no private profile is stored.
     */
    suspend fun updateSyncTime(updatedTime:Instant) {
        withContext(Dispatchers.IO) {
            database.userProfile().getPrivateProfile()?.also {
                database.userProfile().upsert(it.copy(lastSynced = updatedTime))
            }
        }
    }

    /** Sync progress with server. */
    suspend fun syncProgress(forceAll: Boolean = false, lastSyncTime: Instant?): Instant? = withContext(Dispatchers.IO) {
        // The work object gets this repository, so it can use the internal database, API and error
        // flow.
        SyncProgressWork(forceAll, lastSyncTime, this@SyncRepo).run()
    }

    /**
     * Compares server and local continent versions and does a full list fetch only when needed.
     * Example: local {A: 1}, server {A: 2} triggers a fetch; local {A: 2, B: 1}, server {A: 2}
     * also fetches because B is gone.
     */
    suspend fun syncContinents() {
        withContext(Dispatchers.IO) {
            val serverVersions = api.continentsApi.getContinentsVersions().payload ?: return@withContext null
            val localVersions = database.continents().getAllContinents().associate { it.id to it.version }
            // A continent with no local version counts as -1, so any server continent with version
            // 0 or more that is not stored yet forces a fetch.
            val needsFullOrPartialSync = serverVersions.any { (id, version) -> (localVersions[id] ?: -1) < version }
            // Returns early when nothing is newer and either nothing is stored or every stored id
            // is still on the server.
            if (!needsFullOrPartialSync && (localVersions.isEmpty() || localVersions.keys.all(serverVersions::containsKey))) return@withContext serverVersions

            val payload = api.continentsApi.getContinentsList()
            // On a failed list fetch nothing is deleted or updated, but the unposition step below
            // still runs.
            if (payload.result == ApiResultType.SUCCESS) {
                payload.payload?.let { data ->
                    // Delete continents that aren't available anymore
                    localVersions.filterKeys { !serverVersions.containsKey(it) }.forEach { entry ->
                        database.withTransaction {
                            // Each removed continent is deleted in its own transaction.
                            removeContinent(entry)
                        }
                    }
                    // Public and private continents go through the same path, with only the
                    // isPrivate flag differing.
                    data.public.forEach { updateContinent(it, false) }
                    data.private.forEach { updateContinent(it, true) }
                }
            }
            // Every continent loses its position after a full or partial sync, so placement runs
            // again.
            database.continents().unpositionAll()
            serverVersions
        }
    }

  /**
   * New continents are inserted with their links; existing ones are reconciled by comparing stored
   * pathway mappings with the DTO's mappings by pathway id.
   */
  private suspend fun updateContinent(dto: ContinentDto, isPrivate: Boolean) = withContext(Dispatchers.IO) {
    val existingEntity: ContinentEntity? = database.continents().getContinent(dto.id)
    if (existingEntity == null) {
      // insert continent and links into db
      database.withTransaction {
        insertContinent(dto, isPrivate)
      }
    } else {
      // there is already an existing representation of the continent. it will need to be
      // reconciled.

      // gets the existing ContinentToPathwayEntities.
      val existingMaps = database.continents().getAllMappings(dto.id)

      // stored mappings whose pathway is no longer in the dto
      val unlinkedMaps = existingMaps.filter { existingMap: ContinentToPathwayEntity -> dto.pathwayMappings.none { mapping: ContinentPathwayMappingDto -> mapping.pathId == existingMap.pathwayId } }
      // mappings in the dto that are not stored yet (just insert the link)
      val linksToInsert: List<ContinentPathwayMappingDto> = dto.pathwayMappings.filter { mapGroup -> existingMaps.none { fpe -> fpe.pathwayId == mapGroup.pathId } }

      // update continent in db
      database.withTransaction {
        syncContinentMappings(unlinkedMaps, linksToInsert, dto, existingEntity)
      }
    }
  }

  /**
   * Runs the closing steps in order: cancel stale pre-tests, expire cached DTOs as of the current
   * instant, repair streak lengths, then lay out placement, forced when forceLayout is true.
   */
  suspend fun finishSync(forceLayout: Boolean = false) {
    cancelNecessaryPrePostTests()

    val now = clock.instant()
    database.dtoCache().invalidateExpired(now)

    fixStreakLengths()

    runAutoPlacement(forceLayout)
  }

  private suspend fun runAutoPlacement(forceLayout: Boolean = false) = withContext(Dispatchers.IO) {
    autoPlacement(forceLayout)
  }

  /**
   * Fetches up to three audio files per section of the path, with download enabled; sections
   * without a given media id are skipped.
   */
  suspend fun ensureAudioOffline(pathId: java.util.UUID) {
    withContext(Dispatchers.IO) {
      val sections = database.section2().getAllSectionEntitiesForPath(pathId)
      for (section in sections) {
        section.mediaId?.let { fileCache.getAudio(it, download = true) }
        section.audioMediaIdEasy?.let { fileCache.getAudio(it, download = true) }
        section.audioMediaIdExpert?.let { fileCache.getAudio(it, download = true) }
      }
    }
  }

  /**
   * Downloads the large image for every review of the path that has an image recall media id.
   */
  private suspend fun ensureReviewImagesOffline(pathId: java.util.UUID) {
    withContext(Dispatchers.IO) {
      val reviews = database.reviewDao2().getAllReviewEntitiesWithMediaForPath(pathId)
      for (mediaId in reviews.mapNotNull { it.imageRecallMediaId }) {
        fileCache.getImage(mediaId, MediaSizeDto.LARGE, download = true)
      }
    }
  }

    // Returns the ids of the paths that are enrolled after the update.
    suspend fun applyPathEnrollUpdates(updates: List<ProgressUpdateDto>): List<UUID> {
        // Only PATHWAY updates for pathways already stored are applied; others are skipped.
        val updatesForMe = updates.filter { it.type == ProgressUpdateType.PATHWAY }
        val paths = mutableListOf<UUID>()
        for (update in updatesForMe) {
            val path = database.path2().getPathEntity(update.itemId) ?: continue

            // Local progress for the path is cleared before the server state is applied.
            clearLocalPathProgress(path.id)

            // The update's data is cast to ProgressUpdatePathway; a PATHWAY update carrying other
            // data throws here.
            val updatedPathEntity =
                path.update(
                    update.time,
                    update.data as ProgressUpdatePathway,
                    update.created,
                )
            database.path2().update(updatedPathEntity)
            if (updatedPathEntity.enrolled) {
                // A newly enrolled pathway that is not fully offline has its content and facts
                // downloaded right away.
                if (path.offlineState != OfflineState.OFFLINE) {
                    downloadPathway(updatedPathEntity.id)
                    downloadPathwayFacts(updatedPathEntity.id)
                }
                paths.add(path.id)
            }
        }
        return paths
    }

    suspend fun applyFactReviewLinkUpdates(
        updates: List<ProgressUpdateDto>,
        lastSync: Instant,
    ) {
        // Stores each FACT_REVIEW_LINK update as a stats row, updating a row keyed by fact and
        // review id if present and inserting otherwise, then rebuilds fact reviews against
        // lastSync.
        val updatesForMe = updates.filter { it.type == ProgressUpdateType.FACT_REVIEW_LINK }
        for (update in updatesForMe) {
            val thisFactInfo = update.data as ProgressUpdateFactReviewLink
            val newStatsEntity = CombinationFactStatsEntity.from(thisFactInfo, update.time)

            // Check if it already exists; if so, update
            val existingEntity = database.combinationFact().getStatsEntity(newStatsEntity.factId, newStatsEntity.reviewId)
            if (existingEntity != null) {
                database.combinationFact().updateStatsEntity(newStatsEntity)
            } else {
                database.combinationFact().insertStatsEntity(newStatsEntity)
            }
        }
        rebuildFactReviews(lastSync)
    }

    /**
     * Repairs each streak against the stored streak of the previous day. Example: if the previous
     * day has length 4, a freeze day of length 2 becomes 4, and a normal day of length 3 becomes
     * 5. Days with no stored previous day are skipped.
     */
    private suspend fun fixStreakLengths() {
        val streakDao = database.streaks()
        val allStreaks = streakDao.getAll()
        for (streak in allStreaks) {
            val previousStreak = streakDao.get(streak.day.minusDays(1))
            if (previousStreak == null) {
                continue
            }
            if (streak.freeze && streak.currentStreakLength < previousStreak.currentStreakLength) {
                Log.i("Calvevan", "Fixing streak (freeze)")
                val fixedStreak = streak.fixLength(previousStreak.currentStreakLength, clock)
                streakDao.update(fixedStreak)
            } else if (!streak.freeze && streak.currentStreakLength < previousStreak.currentStreakLength + 1) {
                Log.i("Calvevan", "Fixing streak (standard)")
                val fixedStreak = streak.fixLength(previousStreak.currentStreakLength + 1, clock)
                streakDao.update(fixedStreak)
            }
        }
    }

    private suspend fun rebuildFactReviews(lastSync: Instant) {
        withContext(Dispatchers.IO) {
            // Links removed locally are also removed from the server's progress state
            val deleted = combinationQuestionTool.clearOrphanedReviewFactLinks()
            // The server is called only when at least one orphaned link was removed.
            if (deleted.isNotEmpty()) {
                api.progressApi.deleteProgressStateItems(
                    type = ProgressUpdateType.FACT_REVIEW_LINK,
                    itemIds = deleted.toList(),
                )
            }
            // Reviews are updated for facts changed after lastSync once orphan cleanup is done.
            combinationQuestionTool.updateReviewsWithFactsChangedAfter(lastSync)
        }
    }

    /**
     * Returns null when the emoji map cannot be fetched; emojis for pathways that are not stored
     * are ignored.
     */
    suspend fun syncEmojis(): Unit? =
        withContext(Dispatchers.IO) {
            val emojis =
                api.path.getPathEmojis().payload
                    ?: return@withContext null
            emojis.forEach {
                val existingPath = database.path2().getPathEntity(it.key)
                if (existingPath != null) {
                    database.path2().update(existingPath.copy(emoji = it.value))
                }
            }
        }

    suspend fun syncAvatarImagePacks(): Unit? =
        withContext(Dispatchers.IO) {
            // Returns null when the version map cannot be fetched.
            val packVersions = api.publicProfile.getAvatarPackVersions().payload ?: return@withContext null
            packVersions.forEach { (baseId, version) ->
                val existingVersion =
                    database.thingVersion().get(
                        thingId = baseId,
                        type = ThingType.AVATAR_IMAGE_PACK,
                    )

                // Only packs that are missing or older than the server's version are fetched
                if (existingVersion == null || existingVersion.version < version) {
                    // A failed pack fetch skips only that pack, and its version is not recorded,
                    // so it is tried again on the next sync.
                    val pack = api.publicProfile.getAvatarPack(packId = baseId).payload ?: return@forEach
                    // Body, headgear and gradient parts are upserted with the pack id and public
                    // flag; only gradients carry a colour and no media id.
                    pack.bodyImages.forEach { (id, imageId) ->
                        database.avatarPart().upsert(
                            AvatarPartEntity(
                                id = id,
                                type = AvatarPartType.BODY,
                                mediaId = imageId,
                                gradient = null,
                                packId = pack.packId,
                                publicAvailable = pack.public,
                            ),
                        )
                    }
                    pack.headgearImages.forEach { (id, imageId) ->
                        database.avatarPart().upsert(
                            AvatarPartEntity(
                                id = id,
                                type = AvatarPartType.HEADGEAR,
                                mediaId = imageId,
                                gradient = null,
                                packId = pack.packId,
                                publicAvailable = pack.public,
                            ),
                        )
                    }
                    pack.gradients.forEach { (id, col) ->
                        database.avatarPart().upsert(
                            AvatarPartEntity(
                                id = id,
                                type = AvatarPartType.GRADIENT,
                                mediaId = null,
                                gradient = col,
                                packId = pack.packId,
                                publicAvailable = pack.public,
                            ),
                        )
                    }
                    // The pack version is written only after all its parts, so a failure partway
                    // leaves the old version and the pack is fetched again.
                    database.thingVersion().upsert(
                        ThingVersion(
                            thingId = pack.packId,
                            type = ThingType.AVATAR_IMAGE_PACK,
                            version = pack.packVersion,
                        ),
                    )
                }
            }
        }

    /**
     * Requires a stored private profile; it merges the remote profile into the local one, pushes
     * the result, and then schedules the practice reminder worker.
     */
    suspend fun syncPrivateProfile() {
        withContext(Dispatchers.IO) {
            val localProfile = database.userProfile().getPrivateProfile() ?: return@withContext
            val remoteProfile = api.user.getPrivateProfile()


            // A failed or empty remote fetch ends the method before the push, so nothing is sent
            // and no worker is scheduled.
            if (remoteProfile.result != ApiResultType.SUCCESS || remoteProfile.payload == null) {
                return@withContext
            } else {
                // Take the remote profile when there are no local changes or the remote one is newer
                if (localProfile.lastLocalChange == null) {
                    database.userProfile().update(localProfile.update(remoteProfile.payload!!))
                } else {
                    val remotePrivateProfile = remoteProfile.payload

                    if (remotePrivateProfile != null) {
                        val remoteUpdated = remotePrivateProfile.lastUpdated
                        val localUpdated = localProfile.lastLocalChange

                        // A null remote timestamp keeps the local changes.
                        if (remoteUpdated != null && remoteUpdated.isAfter(localUpdated)) {
                            database.userProfile().update(localProfile.update(remoteProfile.payload!!))
                        }
                    }
                }
            }

            // Pushes the row as re-read after the merge above; the public profile is built
            // from the row as re-read after that merge as well.
            api.user.updatePrivateProfile(
                    database.userProfile().getPrivateProfile()!!.toPrivateDto(),
                    publicProfileCreator.create(database.userProfile().getPrivateProfile()!!)
            ).let {
                // On success the re-read profile is marked as updated; on failure it is left as
                // is.
                if (it.result == ApiResultType.SUCCESS) {
                    database.userProfile().getPrivateProfile()?.let {
                        database.userProfile().update(it.markProfileUpdated())
                    }
                }
            }
            // Unique work with REPLACE means a newer request takes the place of any pending one
            // with the same name.
            workManager.enqueueUniqueWork(
                    "EnsurePracticeReminderWorker",
                    ExistingWorkPolicy.REPLACE,
                    OneTimeWorkRequest.Builder(EnsurePracticeReminderWorker::class.java).build()
            )
        }
    }




    /**
     * Returns false when the server rejects the deletion; on success the local path's
     * lastUserChange is set to now, the value a PATHWAY progress update carries as its time.
     */
    suspend fun clearRemotePathProgress(pathId: UUID): Boolean {
        return withContext(Dispatchers.IO) {
            val res = api.progressApi.deleteProgressForGroup(pathId)

            if (res.result != ApiResultType.SUCCESS) {
                false
            } else {
                database.path2().getPathEntity(pathId)?.let { path ->
                    database.path2().update(path.copy(
                            lastUserChange = clock.instant()
                    ))

                }
                true
            }
        }
    }

    /**
     * Deletes section and review stats for every map tile of the path; a path with no stored map
     * tiles keeps its stats and its test data.
     */
    suspend fun clearLocalPathProgress(pathId: UUID) {
        return withContext(Dispatchers.IO) {
            // The path's test data is cleared once per tile of the path
            database.mapDao().getMapTileEntitiesForPath(pathId).forEach {
                database.section2().deleteSectionStatsEntitiesForTile(it.tileId)
                database.reviewDao2().deleteAllStatsEntitiesForTile(it.tileId)
                database.prePostTest().deleteAllReviewsForTest(pathId)
                database.prePostTest().deleteAllReviewsMappingsForTest(pathId)
                database.prePostTest().deleteTestForPath(pathId)
            }
        }
    }

    /**
     * Collects the local progress updates changed since [lastSync] across sections, reviews,
     * pathways, streaks, fact review links and pre/post tests.
     */
    suspend fun getLocalProgressUpdates(lastSync: Instant): List<ProgressUpdateDto> {
        // Each query uses lastSync as its lower bound; the resulting list is what the sync sends
        // upstream.
        val updateDtos = mutableListOf<ProgressUpdateDto>()
        // section stats
        database.section2().getAllSectionStatsModifiedSince(on = lastSync)
            .forEach { sectionStatsEntity ->
                updateDtos.add(
                    ProgressUpdateDto(
                        type = ProgressUpdateType.SECTION,
                        time = sectionStatsEntity.lastChange,
                        itemId = sectionStatsEntity.sectionId,
                        groupId = database.section2()
                            .getPathIdForSection(sectionId = sectionStatsEntity.sectionId),
                        created = sectionStatsEntity.firstRead,
                        data = sectionStatsEntity.toProgressUpdate()
                    )
                )
            }

        // review stats
        database.reviewDao2().getAllStatsEntitiesModifiedSince(on = lastSync)
            .forEach { reviewEntity ->
                updateDtos.add(
                    ProgressUpdateDto(
                        type = ProgressUpdateType.REVIEW,
                        time = reviewEntity.lastChange,
                        itemId = reviewEntity.reviewId,
                        groupId = database.reviewDao2()
                            .getPathIdForReview(reviewId = reviewEntity.reviewId),
                        created = reviewEntity.firstReviewed,
                        data = reviewEntity.toProgressUpdate()
                    )
                )
            }

        // path stats
        database.path2()
            .getAllPathEntitiesModifiedSince(lastSync).forEach { pathEntity ->
                updateDtos.add(
                    ProgressUpdateDto(
                        type = ProgressUpdateType.PATHWAY,
                        time = pathEntity.lastUserChange,
                        itemId = pathEntity.id,
                        groupId = pathEntity.id,
                        created = pathEntity.firstEnrolled,
                        data = pathEntity.toProgressUpdate()
                    )
                )
            }

        // private profile, if exists
        database.userProfile().getPrivateProfile()?.id?.let { userProfileId ->
            // list streaks
            database.streaks().getAllChangedAfter(lastSync).forEach { streakLog ->
                updateDtos.add(
                    ProgressUpdateDto(
                        type = ProgressUpdateType.STREAK,
                        time = streakLog.lastChange,
                        itemId = userProfileId,
                        data = streakLog.toProgressUpdate()
                    )
                )
            }
        }

        // fact review links
        database.combinationFact().getAllStatsEntitiesModifiedSince(since = lastSync)
            .forEach { factReviewLinkEntity ->
                updateDtos.add(
                    ProgressUpdateDto(
                        type = ProgressUpdateType.FACT_REVIEW_LINK,
                        time = factReviewLinkEntity.lastChange,
                        itemId = factReviewLinkEntity.factId,
                        data = factReviewLinkEntity.toProgressUpdate()
                    )
                )
            }

        // path pre and post test progress
        database.prePostTest().getAllPathTestsModifiedSince(since = lastSync)
            .forEach { prePostEntity ->
                updateDtos.add(
                    ProgressUpdateDto(
                        type = ProgressUpdateType.PRE_POST_TEST,
                        time = prePostEntity.lastUserChange,
                        itemId = prePostEntity.pathId,
                        groupId = prePostEntity.pathId,
                        data = prePostEntity.toProgressUpdate()
                    )
                )
            }

        // ensure unique timestamps: updates sharing a time are spread apart by one millisecond each
        val uniqueUpdates = updateDtos.map { it.time.toEpochMilli() }.toSet().size
        // A timestamp collision is detected by comparing the count of distinct epoch milliseconds
        // with the number of updates.
        val finalProgressUpdates = if (uniqueUpdates != updateDtos.size) {
            // Grouping is by exact Instant, and groups are concatenated in first-seen order.
            // Example: three updates at time T become T, T+1 ms and T+2 ms.
            val updatesGrouped = updateDtos.groupBy { it.time }
            updatesGrouped.flatMap { (_, items) ->
                if (items.size <= 1) {
                    items
                } else {
                    items.mapIndexed { idx, item ->
                        item.copy(time = item.time.plusMillis(idx.toLong()))
                    }
                }
            }
        } else {
            updateDtos.toList()
        }

        return finalProgressUpdates
    }
}
