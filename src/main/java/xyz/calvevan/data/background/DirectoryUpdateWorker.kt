/*
 * Runs a background sync that brings local pathway and continent content in line with the server's
 * directory list, then rebuilds the map. The worker fetches directory info and deletes local
 * pathways the server no longer lists. It can narrow pathway syncing to an experiment whitelist,
 * then syncs pathways and continents in parallel batches. Progress counters and a building-map
 * flag in the content database settings are shared state that these steps update as they go. The
 * map rebuild starts only after every batch has been joined, so it runs on finished sync data.
 */
package xyz.calvevan.data.background

import android.app.Notification
import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Build
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.time.Clock
import java.util.UUID
import jallalix.android.util.R
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.calvevan.api.client.ApiResultType
import xyz.calvevan.api.client.CalvevanApiClient
import xyz.calvevan.data.AccountDatabase
import xyz.calvevan.data.ContentDatabase
import xyz.calvevan.data.cache.LocalContentCache
import xyz.calvevan.data.tools.ContinentSyncService
import xyz.calvevan.data.tools.PathwaySyncService
import xyz.calvevan.data.tools.RebuildMapService
import xyz.calvevan.dto2.analytics.RetentionExperimentFeature
import xyz.calvevan.dto2.directory.PathwayDirectoryRecordDto
import xyz.calvevan.util.analytics.Analytics

/**
 * Built through Dagger assisted injection. WorkManager supplies the context and worker parameters
 * at run time, while the API client, both databases, the content cache, the clock and analytics
 * come from the dependency graph.
 */
class DirectoryUpdateWorker @AssistedInject constructor(
    @Assisted private val appContext: Context,
    @Assisted private val workerParams: WorkerParameters,
    private val api: CalvevanApiClient,
    private val contentDb: ContentDatabase,
    private val accountDb: AccountDatabase,
    private val localContentCache: LocalContentCache,
    private val clock: Clock,
    private val analytics: Analytics
) : CoroutineWorker(appContext, workerParams) {

    /**
     * Runs the whole sync inside one withContext(IO) block, so the launched batch jobs are
     * children of that block. An exception thrown by any batch cancels the other batches and
     * leaves doWork before it reaches the success return.
     */
    override suspend fun doWork(): Result {
        // Wall-clock start in milliseconds. The final log divides the elapsed time by 1000F, so
        // 12345 ms is reported as 12.345 seconds.
        val startTime = System.currentTimeMillis()
        // One instance of each sync service is shared by all the batch coroutines launched below.
        // The pathway service is also used for the deletions.
        val pathwaySyncService = PathwaySyncService(contentDb, api, localContentCache, analytics, clock)
        val continentSyncService = ContinentSyncService(api, contentDb, analytics)
        withContext(IO) {
            // get information
            val directoryRecordInfo = api.content().getDirectorySyncInfo()
            // Everything below runs only when the call reports OK and carries a payload. Otherwise
            // no counters are touched, no map rebuild happens, and the worker still returns
            // success.
            if (directoryRecordInfo.result == ApiResultType.OK && directoryRecordInfo.payload != null) {

                val directoryInfo = directoryRecordInfo.payload
                if (directoryInfo == null) {
                    return@withContext
                }

                // These counters start at the number of records to sync and go down by one after
                // each record is synced, so they show how much sync work is left.
                contentDb.contentDatabaseSettings().setContinentsToSync(directoryInfo.continentVersions.size)

                //delete records not on list
                deleteRecordsNotInList(directoryInfo.pathwayRecords, pathwaySyncService)

                // figure out if this is an experiment and limit the number of pathways to sync to the allowed list
                val fullWhitelist = getExperimentPathwayWhiteList()
                // Counts only the records the filter below will keep. For example, with 40 server
                // records of which 12 are whitelisted, the counter starts at 12; with a null
                // whitelist it starts at 40.
                contentDb.contentDatabaseSettings().setPathwaysToSync(directoryInfo.pathwayRecords.count { fullWhitelist == null || fullWhitelist.contains(it.recordId) })

                // sync pathways and continents
                val pathwayJobs = directoryInfo.pathwayRecords.filter {
                    // Pathways outside the whitelist are never synced, and the pathways-to-sync
                    // count above was set from the same whitelisted records. A null whitelist
                    // means no experiment is active and every record is synced.
                    fullWhitelist == null || fullWhitelist.contains(it.recordId)
                }.chunked(10).map { batch ->
                    launch(IO) {
                        // Records in one batch sync one after another, while separate batches run
                        // at the same time. For example, 25 kept pathways give batches of 10, 10
                        // and 5, so three coroutines work in parallel.
                        for (record in batch) {
                            pathwaySyncService.syncRecord(record)
                            // The decrement follows each syncRecord call, so the counter drops
                            // only for records whose sync has returned.
                            contentDb.contentDatabaseSettings().decrementPathwaysToSync()
                        }
                    }
                }
                // Continents use smaller batches of five. For example, 12 continent versions
                // become batches of 5, 5 and 2, and these run alongside the pathway batches.
                val continentJobs = directoryInfo.continentVersions.chunked(5).map { continentBatch ->
                    launch(IO) {
                        for (continent in continentBatch) {
                            continentSyncService.syncContinent(continent)
                            // Lowers the continent counter, which was set to the full continent
                            // count before deletion began; no whitelist applies to continents.
                            contentDb.contentDatabaseSettings().decrementContinentsToSync()
                        }
                    }
                }
                // Both job lists are joined before the map rebuild. Without these joins,
                // rebuildMap would start while batches are still writing pathway and continent
                // data.
                pathwayJobs.forEach { it.join() }
                continentJobs.forEach { it.join() }

                // rebuild map
                rebuildMap()

            }
        }
        // When the sync ran, the elapsed time covers the API call, deletion, all batches and the
        // map rebuild. When the sync was skipped, it covers only the API call.
        Log.i("DirectoryUpdateWorker", "Finished directory update in ${(System.currentTimeMillis() - startTime) / 1000F} seconds")

        return Result.success()


    }

    /**
     * Runs RebuildMapService once while the building-map flag in content settings is raised, then
     * logs how long the rebuild took.
     */
    private suspend fun rebuildMap() {
        val startTime = System.currentTimeMillis()
        val contentDatabasSettings = contentDb.contentDatabaseSettings()
        // The building-map flag is set for the duration of the rebuild and cleared after it, also
        // when rebuild() throws.
        contentDatabasSettings.setBuildingMap(true)
        val rebuildMapService = RebuildMapService(contentDb, analytics)
        try {
            rebuildMapService.rebuild()
        } finally {
            val contentDatabaseSettings = contentDb.contentDatabaseSettings()
            contentDatabaseSettings.setBuildingMap(false)
        }
        // This point is reached only when rebuild() returns normally. An exception passes through
        // the finally block and skips this log.
        val duration = (System.currentTimeMillis() - startTime) / 1000F
        Log.i("RebuildMapWorker", "rebuilding map finished in ${duration}s")
    }


    /**
     * Loops through all currently local pathways and deletes the ones that no longer exist in the list
     */
    private suspend fun deleteRecordsNotInList(
        pathways: List<PathwayDirectoryRecordDto>,
        pathwaySyncService: PathwaySyncService
    ) {
        // Collecting the server ids into a set makes each lookup below constant time, instead of
        // scanning the list for every local record.
        val pathwayIds = pathways.map { it.recordId }.toSet()

        val pathwayRecordDao = contentDb.pathwayRecordDao()
        // Deletion is checked against every server record, not the experiment whitelist. A local
        // pathway outside the whitelist is therefore kept as long as the server still lists it. An
        // empty server list deletes every local pathway record.
        pathwayRecordDao.getAll()
            .filterNot { pathwayIds.contains(it.directoryRecordId) }
            .forEach { pathwaySyncService.performDelete(it, true) }
    }


    companion object {
        /**
         * A fixed id, so each call to getForegroundInfo describes the same notification slot.
         */
        private const val NOTIFICATION_ID = 212173319
    }

    /**
     * Supplies the notification WorkManager shows when this work runs in the foreground. The
     * channel id, title, ticker and icon come from the app resources, and setOngoing(false) leaves
     * the notification dismissible.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        val channelId = appContext.getString(R.string.notification_channel_sync_id)

        val notification = Notification.Builder(appContext, channelId)
            .setContentTitle(appContext.getString(R.string.data_sync_notification_title))
            .setTicker(appContext.getString(R.string.data_sync_notification_pathway_download))
            .setSmallIcon(R.drawable.ic_notification_48)
            .setOngoing(false)

        // Foreground service types exist from API 29 on, so the data-sync type is passed only
        // there; older versions get the two-argument constructor.
        if (Build.VERSION.SDK_INT >= 29) {
            return ForegroundInfo(NOTIFICATION_ID, notification.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        }

        return ForegroundInfo(NOTIFICATION_ID, notification.build())
    }

    /**
     * Returns the set of pathway ids to sync for the first content-limit experiment flag whose
     * query result is nonzero, checked in the order EC, HR, ME, MC. It returns null when no flag
     * is set, and doWork treats null as no limit. Each branch builds a fresh set on every call.
     */
    private suspend fun getExperimentPathwayWhiteList(): Set<UUID>? {
        return withContext(IO) {


            // The log makes its own query for the EC flag, separate from the query in the
            // condition below.
            Log.i("DirectoryUpdateWorker", "EC only: ${accountDb.experimentalFeatures().getFeatureExists(RetentionExperimentFeature.CONTENT_LIMIT_EC)}")
            // When several flags are set, only the first match in this chain is used. For example,
            // a device with both the HR and MC flags gets the HR set.
            return@withContext if (accountDb.experimentalFeatures().getFeatureExists(RetentionExperimentFeature.CONTENT_LIMIT_EC) != 0) {
                setOf("140a071b-e2c4-4072-bef0-d0ea04dd336a",
                    "71e2b937-4d13-4719-ac02-6f4b24634be0",
                    "22234886-b9c4-43a0-a18a-3927950052a9",
                    "9faf9b76-db95-4581-be32-631ea25c3829",
                    "13c83c8a-df57-40f4-bc73-ddaa5b95cf5e",
                    "603c4f29-38d0-434f-a043-2a4e3baad1a7",
                    "7ed2695e-7136-4ac1-be33-729a5811e238",
                    "13b4ea2c-16ed-4c94-80b4-f2e891842a96",
                    "3e1c2e2b-9d6c-4d0e-b7ac-49e082619f30",
                    "09d73884-9f08-40a9-8f22-d999427f9f73",
                    "90bae296-a5b0-4bce-81fc-1bea425a5262",
                    "4d10654f-19bf-4768-add0-487526ea0b2b",
                    "459397f6-ac1d-45aa-b5ce-3168848468c6",
                    "73b9a584-59da-44a3-9c36-c528fb8ea783",
                    "1701271a-67e6-45a0-b1d8-9e5e9e8fbc35",
                    "5dbe5a1d-81c9-40f9-a7b3-df13d083e813",
                    "c0361474-1e87-4225-9936-ae10fcb7aa9c",
                    "68320d5e-b1ae-460f-82d1-41d539b11640",
                    "bc3e0cb1-da98-4681-bc52-d00b800b7294",
                    "9dcf8b76-3c0d-4fdc-9c54-33c06b6b5637",
                    "db24f71a-781e-4227-a2c5-8dc844235dd7",
                    "88fb2c4b-5633-4af8-ada6-7c9f8f0f834b",
                    "27f62395-bd33-47e0-a0be-15f349735f5d",
                    "acbba180-f82d-4697-862a-c03ff2f494a1",
                    "c1ae334b-e778-4ecd-8d73-57da04d45843",
                    "0c3e5f6a-8e59-4a68-88de-1d8b3f024419",
                    "048de358-68dc-44ac-9705-cc7849f0d2cb",
                    "df22799e-5176-4503-9e1e-57917a45cbcd",
                    "7aa233b4-9ac8-4288-bd9f-124333eb8b32",
                    "2c7a9f6e-27a5-472f-b93a-656419e6b207",
                    "1c7eae58-291d-4fd1-9e6a-3386961e2e9b",
                    "2ea0fe1c-f1f2-4637-abfa-7eb90c86b478",
                    "57b50ea5-97d4-4dd1-99b1-841fb7697516",
                    "cdeeea98-ed38-4dd6-ae47-2805e055eafe").map {
                    // UUID.fromString throws IllegalArgumentException on a malformed string.
                    // Mapping to a Set<UUID> lets doWork compare its recordId values with
                    // contains() directly.
                    UUID.fromString(it)
                }.toSet()
            } else if (accountDb.experimentalFeatures().getFeatureExists(RetentionExperimentFeature.CONTENT_LIMIT_HR) != 0) {
                setOf("140a071b-e2c4-4072-bef0-d0ea04dd336a",
                    "8d8f521a-68f6-4898-9abc-83a12aca354f",
                    "22234886-b9c4-43a0-a18a-3927950052a9",
                    "9faf9b76-db95-4581-be32-631ea25c3829",
                    "13c83c8a-df57-40f4-bc73-ddaa5b95cf5e",
                    "603c4f29-38d0-434f-a043-2a4e3baad1a7",
                    "d7d8cb47-0985-491c-97d6-c0773590c1ef",
                    "3e130c81-4030-42c4-9412-4249f4f8d764",
                    "125c991e-e068-4419-9ed1-d49c280dc3b2",
                    "d5291c15-fcc1-41e2-9024-058ee5e4a3de",
                    "1781bd73-21e8-48d1-9807-65d249c235e0",
                    "56c698ff-c612-43b5-83e0-466d383890e0",
                    "90bae296-a5b0-4bce-81fc-1bea425a5262",
                    "fcb3daac-2cb5-4966-bf60-192e45924bb0",
                    "eb32bdd0-9bd2-42b9-8019-ed6996c0c5a3",
                    "c00f56ed-5a5a-4150-8f3f-64161bd0f8c4",
                    "7b2294d9-1677-41ba-a35a-63c9584d7f5f",
                    "c8ea8a2e-54b5-4ebb-b24c-e2e4f92bd438",
                    "900b1eac-7c80-4a3e-aee7-e0b5c04490ff",
                    "b5897cc0-b70c-4746-8f63-098052e223ba",
                    "bc3e0cb1-da98-4681-bc52-d00b800b7294",
                    "1ba1eb7e-28d0-4e17-b494-e43e84edc5d2",
                    "372e2bfc-5172-4181-8e46-58f9d230fac0",
                    "27f62395-bd33-47e0-a0be-15f349735f5d",
                    "67698246-b5c9-455a-ad6b-c83f9a263e05",
                    "6d6a708b-6cae-4a44-975a-36f74be30d0c",
                    "04ccd0b0-2237-4692-95e9-92cf6e1f1944",
                    "d400c727-38e0-40e0-a175-b732b7ae0f4f",
                    "6827823c-bebc-4723-8aa1-2ee7f24706bb",
                    "0e321694-b8b6-4655-92f2-3183f26f1df5",
                    "57b50ea5-97d4-4dd1-99b1-841fb7697516",
                    "9bec6766-d3eb-4e2a-85c2-c1f2ba27adb8").map {
                    UUID.fromString(it)
                }.toSet()
            } else if (accountDb.experimentalFeatures().getFeatureExists(RetentionExperimentFeature.CONTENT_LIMIT_ME) != 0) {
                // This branch uses an explicit return@withContext, while the others yield the
                // value of the if expression; both hand the set out of the withContext block.
                return@withContext setOf("140a071b-e2c4-4072-bef0-d0ea04dd336a",
                    "22234886-b9c4-43a0-a18a-3927950052a9",
                    "9faf9b76-db95-4581-be32-631ea25c3829",
                    "13c83c8a-df57-40f4-bc73-ddaa5b95cf5e",
                    "603c4f29-38d0-434f-a043-2a4e3baad1a7",
                    "d7d8cb47-0985-491c-97d6-c0773590c1ef",
                    "125c991e-e068-4419-9ed1-d49c280dc3b2",
                    "13b4ea2c-16ed-4c94-80b4-f2e891842a96",
                    "d5291c15-fcc1-41e2-9024-058ee5e4a3de",
                    "1781bd73-21e8-48d1-9807-65d249c235e0",
                    "56c698ff-c612-43b5-83e0-466d383890e0",
                    "799c9821-d648-4ef2-8b57-3a8d21ff0a97",
                    "fcb3daac-2cb5-4966-bf60-192e45924bb0",
                    "c00f56ed-5a5a-4150-8f3f-64161bd0f8c4",
                    "7b2294d9-1677-41ba-a35a-63c9584d7f5f",
                    "900b1eac-7c80-4a3e-aee7-e0b5c04490ff",
                    "b16448ad-d721-451d-96fd-c729aaab3cbe",
                    "c0361474-1e87-4225-9936-ae10fcb7aa9c",
                    "c4d746c6-e832-4d8e-8720-bc5b3e6c1bb9",
                    "b5897cc0-b70c-4746-8f63-098052e223ba",
                    "372e2bfc-5172-4181-8e46-58f9d230fac0",
                    "27f62395-bd33-47e0-a0be-15f349735f5d",
                    "67698246-b5c9-455a-ad6b-c83f9a263e05",
                    "6d6a708b-6cae-4a44-975a-36f74be30d0c",
                    "3877d84a-923d-49e2-b40f-8a67390f0848",
                    "04ccd0b0-2237-4692-95e9-92cf6e1f1944",
                    "d400c727-38e0-40e0-a175-b732b7ae0f4f",
                    "6827823c-bebc-4723-8aa1-2ee7f24706bb",
                    "0e321694-b8b6-4655-92f2-3183f26f1df5",
                    "6e18504e-cb35-4761-9e57-72c0ba6f900a",
                    "9bec6766-d3eb-4e2a-85c2-c1f2ba27adb8").map {
                    UUID.fromString(it)
                }.toSet()
            } else if (accountDb.experimentalFeatures().getFeatureExists(RetentionExperimentFeature.CONTENT_LIMIT_MC) != 0) {
                    setOf("140a071b-e2c4-4072-bef0-d0ea04dd336a",
                        "71e2b937-4d13-4719-ac02-6f4b24634be0",
                        "8d8f521a-68f6-4898-9abc-83a12aca354f",
                        "22234886-b9c4-43a0-a18a-3927950052a9",
                        "d7d8cb47-0985-491c-97d6-c0773590c1ef",
                        "3e130c81-4030-42c4-9412-4249f4f8d764",
                        "125c991e-e068-4419-9ed1-d49c280dc3b2",
                        "13b4ea2c-16ed-4c94-80b4-f2e891842a96",
                        "3e1c2e2b-9d6c-4d0e-b7ac-49e082619f30",
                        "09d73884-9f08-40a9-8f22-d999427f9f73",
                        "90bae296-a5b0-4bce-81fc-1bea425a5262",
                        "fcb3daac-2cb5-4966-bf60-192e45924bb0",
                        "eb32bdd0-9bd2-42b9-8019-ed6996c0c5a3",
                        "7b2294d9-1677-41ba-a35a-63c9584d7f5f",
                        "900b1eac-7c80-4a3e-aee7-e0b5c04490ff",
                        "7cfaf72e-9d06-40ce-a0b3-178febbb22c5",
                        "b16448ad-d721-451d-96fd-c729aaab3cbe",
                        "bc3e0cb1-da98-4681-bc52-d00b800b7294",
                        "1ba1eb7e-28d0-4e17-b494-e43e84edc5d2",
                        "db24f71a-781e-4227-a2c5-8dc844235dd7",
                        "372e2bfc-5172-4181-8e46-58f9d230fac0",
                        "27f62395-bd33-47e0-a0be-15f349735f5d",
                        "6d6a708b-6cae-4a44-975a-36f74be30d0c",
                        "3877d84a-923d-49e2-b40f-8a67390f0848",
                        "b38b1ccb-a506-4d28-a04a-09747d85c9d9",
                        "2c7a9f6e-27a5-472f-b93a-656419e6b207",
                        "04ccd0b0-2237-4692-95e9-92cf6e1f1944",
                        "1c7eae58-291d-4fd1-9e6a-3386961e2e9b",
                        "d07dab93-be01-4c91-aba8-d28acae0ff2f",
                        "1262f6c3-dbd7-407e-a1e9-b0b5f94885a0",
                        "6e18504e-cb35-4761-9e57-72c0ba6f900a",
                        "11877b3c-545b-4441-ac16-542a8ea5e4c6",
                        "9bec6766-d3eb-4e2a-85c2-c1f2ba27adb8").map {
                        UUID.fromString(it)
                    }.toSet()
            }else {
                // Null means no experiment limit applies, so doWork counts and syncs every pathway
                // record the server sent.
                null
            }
        }
    }
}
