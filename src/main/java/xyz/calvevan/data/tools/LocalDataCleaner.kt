/*
 * Clears local content and account data for DataCleaner callers, running database work on the IO
 * dispatcher. Account clearing keeps experimental feature rows by reading them first, clearing
 * every table, then writing each back.
 */
package xyz.calvevan.data.tools

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.calvevan.data.AccountDatabase
import xyz.calvevan.data.ContentDatabase
import xyz.calvevan.util.content.DataCleaner

/**
 * Implements utility methods for cleaning local data.
 */
class LocalDataCleaner(
    private val contentDatabase: ContentDatabase,
    private val accountDatabase: AccountDatabase
) : DataCleaner {

    override suspend fun deleteAllLocalContentData() {
        Log.i("DataCleaner", "Deleting all local content data")
        // The caller only suspends while the table clear runs on an IO thread.
        withContext(Dispatchers.IO) {
            contentDatabase.clearAllTables()
        }
    }

    override suspend fun deleteAllLocalAccountData() {
        Log.i("DataCleaner", "Deleting all local account data, except experiments")
        withContext(Dispatchers.IO) {
            // keep experiments: read them before clearing and write them back afterwards
            val experiments = accountDatabase.experimentalFeatures().getAll()
            // Order matters: reading experiments after this clear would find nothing to restore.
            accountDatabase.clearAllTables()

            // An empty list restores nothing and leaves the experiments table empty.
            experiments.forEach {
                accountDatabase.experimentalFeatures().upsert(it)
            }
        }
    }
}
