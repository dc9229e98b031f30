package xyz.calvevan.app.background

/**
 * Implementations do their own follow-up work once the main sync has completed.
 */
interface PostMainSyncTask {

    /**
     * Runs after the main sync.
     */
    suspend fun execute()
}
