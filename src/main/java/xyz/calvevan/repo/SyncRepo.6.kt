package xyz.calvevan.repo

import androidx.room.withTransaction
import java.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.calvevan.api.ApiResultType
import xyz.calvevan.api.CalvevanApi
import xyz.calvevan.repo.db.AppDatabase

class SyncRepo(
    private val database: AppDatabase,
    private val api: CalvevanApi,
) {
    suspend fun getLastSync() = withContext(Dispatchers.IO) {
        (database.userProfile().getPrivateProfile() ?: error("No user is logged in.")).lastSynced ?: Instant.ofEpochMilli(0)
    }

    suspend fun updateSyncTime(updatedTime:Instant) {
        withContext(Dispatchers.IO) {
            // With no logged-in profile the new time is dropped silently.
            database.userProfile().getPrivateProfile()?.also {
                database.userProfile().upsert(it.copy(lastSynced = updatedTime))
            }
        }
    }

    /** Sync progress with server. */
    suspend fun syncProgress(forceAll: Boolean = false, lastSyncTime: Instant): Instant = withContext(Dispatchers.IO) {
        syncProgressWork(forceAll, lastSyncTime, this@SyncRepo)
    }

    suspend fun syncContinents() {
        withContext(Dispatchers.IO) {
            // A missing version payload ends the sync with null and leaves local continents
            // untouched.
            val serverVersions = api.continentsApi.getContinentsVersions().payload ?: return@withContext null
            val localVersions = database.continents().getAllContinents().associate { it.id to it.version }
            val needsFullOrPartialSync = serverVersions.any { (id, version) -> (localVersions[id] ?: -1) < version }
            // Skip the full list fetch only when no server continent is newer than the local copy
            // and no local continent has vanished from the server. An unknown local id counts as
            // version -1, so any new server continent forces a fetch.
            if (!needsFullOrPartialSync && (localVersions.isEmpty() || localVersions.keys.all(serverVersions::containsKey))) return@withContext serverVersions

            val payload = api.continentsApi.getContinentsList()
            if (payload.result == ApiResultType.SUCCESS) {
                payload.payload?.let { data ->
                    // Delete continents that aren't available anymore
                    localVersions.filterKeys { !serverVersions.containsKey(it) }.forEach { (id, _) ->
                        database.withTransaction {
                            removeStaleContinent(id)
                        }
                    }
                    data.public.forEach { updateContinent(it, false) }
                    data.private.forEach { updateContinent(it, true) }
                }
            }
            // This runs on every path that reaches the full fetch, even when the list call fails,
            // so positions are cleared whenever a version mismatch was seen.
            database.continents().unpositionAll()
            serverVersions
        }
    }
}
