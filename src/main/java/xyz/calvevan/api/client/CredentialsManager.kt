package xyz.calvevan.api.client

/**
 * Keeps two credential sets, active and staging, each saved, read and cleared separately; reads
 * may return null.
 */
interface CredentialsManager {
    suspend fun saveActive(credentials: ApiCredentials)
    suspend fun saveStaging(credentials: ApiCredentials)

    suspend fun getActive(): ApiCredentials?
    suspend fun getStaging(): ApiCredentials?

    suspend fun clearStaging()
    suspend fun clearActive()
}
