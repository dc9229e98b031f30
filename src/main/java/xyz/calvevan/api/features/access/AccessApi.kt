package xyz.calvevan.api.features.access

import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import xyz.calvevan.api.ApiResult
import xyz.calvevan.api.ApiResultType
import xyz.calvevan.api.CalvevanApi
import xyz.calvevan.dto.response.ContinentAccessDto

/**
 * Each call runs on the IO dispatcher, so callers may invoke it from the main thread.
 */
public class AccessApi(private val api: CalvevanApi) {

    /**
     * Gets the list of users with access to this continent.
     */
    public suspend fun getContinentAccess(id: UUID): ApiResult<List<ContinentAccessDto>> = withContext(Dispatchers.IO) {
        // A fresh operation per call, since each one keeps its response code and payload as
        // mutable fields and must not be shared.
        val apiOperation = FetchContinentAccess(id)
        // Execute never throws here; any failure is reported through the result read afterwards.
        api.execute(apiOperation)
        apiOperation.getResult()
    }

    /**
     * Gets the list of continents to which this user has access.
     */
    public suspend fun getUserContinentAccess(userId: UUID): ApiResult<List<ContinentAccessDto>> = withContext(Dispatchers.IO) {
        val apiOperation = FetchUserContinentAccess(userId)
        api.execute(apiOperation)
        apiOperation.getResult()
    }

    /**
     * Revokes access to this continent from the specified user.
     */
    public suspend fun removeContinentAccess(continentId: UUID, userId: UUID): ApiResultType =
        withContext(Dispatchers.IO) {
            val apiOperation = RemoveContinentAccess(continentId, userId)
            api.execute(apiOperation)
            // Only the outcome type is returned; any payload is dropped.
            apiOperation.getResult().result
        }

    /**
     * Grants access to this continent to the specified user.
     */
    public suspend fun grantContinentAccess(continentId: UUID, userId: UUID, writeable: Boolean): ApiResultType =
        withContext(Dispatchers.IO) {
            val apiOperation = GrantContinentAccess(continentId, userId, writeable)
            api.execute(apiOperation)
            apiOperation.getResult().result
        }

    /**
     * Fetches the list of published pathways.
     */
    public suspend fun fetchPublishedPathways(): ApiResult<List<UUID>> = withContext(Dispatchers.IO) {
        val apiOperation = FetchPublishedPathways()
        api.execute(apiOperation)
        apiOperation.getResult()
    }

}
