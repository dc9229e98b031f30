package xyz.calvevan.repo

import androidx.room.withTransaction
import androidx.work.WorkManager
import java.time.Clock
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import xyz.calvevan.api.ApiResult
import xyz.calvevan.api.ApiResultType
import xyz.calvevan.api.CalvevanApi
import xyz.calvevan.dto.path.TileStructureDto
import xyz.calvevan.repo.db.AppDatabase
import xyz.calvevan.repo.model.OfflineState
import xyz.calvevan.repo.model.PathwayUpdateInformation
import xyz.calvevan.repo.model.PathwayUpdateType
import xyz.calvevan.util.FileCache
import xyz.calvevan.util.PreferenceProvider
import xyz.calvevan.util.PublicProfileCreator

/*
 * Holds the sync status flows and the routines that check pathway versions
 * and refresh pathway structure.
 */
class SyncRepo(
    private val database: AppDatabase,
    private val api: CalvevanApi,
    private val fileCache: FileCache,
    private val clock: Clock,
    private val combinationQuestionTool: CombinationQuestionTool,
    private val preferenceProvider: PreferenceProvider,
    private val publicProfileCreator: PublicProfileCreator,
    private val notificationRepository: NotificationRepository,
    private val workManager: WorkManager
) {
    private val _syncing = MutableStateFlow(false)
    val syncing: StateFlow<Boolean> = _syncing

    private val _syncStage = MutableStateFlow<SyncStage?>(null)
    val syncStage: StateFlow<SyncStage?> = _syncStage

    private val _lastPathwaySyncError = MutableStateFlow<ApiResult<*>?>(null)
    val lastPathwaySyncError: StateFlow<ApiResult<*>?> = _lastPathwaySyncError

    private val _syncErrorString = MutableStateFlow<String?>(null)
    val syncErrorString: StateFlow<String?> = _syncErrorString

    suspend fun clearOfflineData() {
        withContext(Dispatchers.IO) {
            // With no private profile nothing is cleared and the block yields null.
            val me = database.userProfile().getPrivateProfile() ?: return@withContext null
            // All tables are cleared in one transaction, so a failure partway leaves the offline
            // data as it was.
            database.withTransaction {
                database.path2().clearForOfflining()
                database.tile().clearForOfflining()
                database.archiveTile().clearForOfflining()
                database.tileUpdate().clearForOfflining()
                database.tileCategory().clearForOfflining()
                database.journal().clearForOfflining()
                database.habit().clearForOfflining()
                database.lastQuestion().clearForOfflining()
                database.lastQuestionQuery().clearForOfflining()
                database.lastQuestionQueryItem().clearForOfflining()
                database.reminder().clearForOfflining()
                database.windowWithPosition().clearForOfflining()
                database.journalSyncRepository().clearDeletedJournals()
                database.habitSyncRepository().clearDeletedHabits()
                database.deletedTile().flush()
            }
            // The profile is written back with clearedField set to null only after the transaction
            // succeeds.
            database.userProfile().upsert(me.copy(clearedField = null))
            me
        }
    }

    fun updateSyncStage(stage: SyncStage?) {
        _syncStage.value = stage
    }

    fun beginSync() {
        _syncing.value = true
    }

    /**
     * On failure the last stage stays set so it can be shown with the error; syncing is reset
     * either way.
     */
    fun endSync(success: Boolean) {
        if (success) {
            _syncStage.value = null
        }
        _syncing.value = false
    }

    /**
     * Clears the previous pathway error first, so a failed check shows its own result and a
     * successful one leaves the error null.
     */
    suspend fun getPathwaysToUpdate(): List<PathwayUpdateInformation> = withContext(Dispatchers.IO) {
        _lastPathwaySyncError.value = null
        val pathsResult = api.getPath().getPathVersions()
        if (pathsResult.result != ApiResultType.SUCCESS) _lastPathwaySyncError.value = pathsResult
        // A failed call can still carry a payload; the error is recorded above and any versions
        // received are still compared.
        val paths = pathsResult.payload ?: return@withContext emptyList()

        // A path with no local row is NEW. A path behind the server version is CONTENT when
        // enrolled and MAP otherwise. A path at the same version still needs CONTENT if it is
        // enrolled and not OFFLINE. Anything else is left out.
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

                path.enrolled && path.offlineState != OfflineState.OFFLINE -> {
                    PathwayUpdateInformation(pathId, newPathVersion.toInt(), PathwayUpdateType.CONTENT)
                }

                else -> {
                    null
                }
            }
        }
    }

    suspend fun updateNonOfflinePathwayContent() = withContext(Dispatchers.IO) {
        _lastPathwaySyncError.value = null
        val pathsResult = api.getPath().getPathwaysStructure()
        if (pathsResult.result != ApiResultType.SUCCESS) _lastPathwaySyncError.value = pathsResult
        val paths = pathsResult.payload ?: return@withContext
        val tileStructures = mutableMapOf<UUID, TileStructureDto>()
        // Indexes tiles by id so each pathway can look up its tiles; if a tile id repeats, the
        // later entry wins.
        paths.structure.forEach { tileStructures[it.tileId] = it }
        paths.pathways.forEach { path ->
            val pathEntity = database.path2().getPathEntity(path.id)
            // Only paths with no local row, or unenrolled paths behind the server version, are
            // refreshed here; enrolled paths are never touched by this routine.
            if (pathEntity == null || (!pathEntity.enrolled && pathEntity.version < path.version)) {
                updatePathStructure(path, tileStructures)
            }
        }
    }

}
