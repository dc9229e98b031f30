/*
 * Contract for suspending deletion of local account data and local content data.
 */
package xyz.calvevan.util.content

interface DataCleaner {

    suspend fun deleteAllLocalAccountData()

    suspend fun deleteAllLocalContentData()
}
