/*
 * Brings one continent on the device up to the server's version. It reads the stored row and calls
 * the API only when that row is missing or older. It then upserts either the stored row updated
 * from the response or a new row built from it.
 */
package xyz.calvevan.data.tools

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.calvevan.api.client.CalvevanApiClient
import xyz.calvevan.data.ContentDatabase
import xyz.calvevan.data.entity.content.ContinentEntity
import xyz.calvevan.dto2.VersionDto
import xyz.calvevan.util.analytics.Analytics
import xyz.calvevan.util.analytics.AnalyticsEvent

class ContinentSyncService(
    private val api: CalvevanApiClient,
    private val contentDb: ContentDatabase,
    private val analytics: Analytics,
) {
    /**
     * Downloads the continent when the device lacks it or holds an older version; an update keeps
     * the stored anchor, outline and map hash.
     */
    suspend fun syncContinent(serverVersion: VersionDto): Unit = withContext(Dispatchers.IO) {
        val local = contentDb.continentDao().get(serverVersion.id)
        // Equal versions count as current, so a repeat sync with the same version makes no network
        // call.
        if (local != null && local.version >= serverVersion.version) {
            return@withContext
        }
        val response = api.content().getContinent(serverVersion.id)
        val continent = response.payload
        // With no payload nothing is written, and any stored row stays as it was.
        if (continent == null) {
            Log.i("ContinentSyncService", "Error syncing continent: ${response.httpStatusCode}: ${response.errorMessage}")
            analytics.logEvent(AnalyticsEvent.SYNC_ISSUE_CONTINENT_LOAD)
            return@withContext
        }
        contentDb.continentDao().upsert(local?.update(continent) ?: ContinentEntity.fromDto(continent))
    }
}
