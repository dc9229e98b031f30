/*
 * Exposes public-profile lookups, handle reservation, blocking and hoarding, and avatar-pack
 * operations as suspend functions. Every function follows the same path: it builds a request from
 * its arguments, passes that request to the shared CalvevanApi, and returns the request's
 * ApiResult. The api instance is the only state the class holds, so no call depends on an earlier
 * one within this class. Switching to Dispatchers.IO lets callers use these functions from a main
 * or UI coroutine without blocking it.
 */
package xyz.calvevan.api.features.publicProfile

import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import xyz.calvevan.api.ApiResult
import xyz.calvevan.api.CalvevanApi
import xyz.calvevan.dto.profile.AvatarImagePackDto
import xyz.calvevan.dto.profile.CheckHandleResultDto
import xyz.calvevan.dto.profile.PublicProfileDto
import xyz.calvevan.dto.staticResource.StaticResourceVersionDto

/**
 * Thin coroutine wrapper over CalvevanApi: each method builds one request object, runs it through
 * api.execute on Dispatchers.IO, then reads the outcome back from that same object.
 */
public class PublicProfileApi(private val api: CalvevanApi) {
    public suspend fun getPublicProfile(handle: String): ApiResult<PublicProfileDto> = withContext(Dispatchers.IO) {
        // also is used instead of let so the expression yields the request itself; getResult then
        // runs on the same instance that execute just processed, and any value execute returns is
        // discarded.
        GetPublicProfile(handle).also { api.execute(it) }.getResult()
    }

    public suspend fun getPublicProfileForUser(id: UUID): ApiResult<PublicProfileDto> = withContext(Dispatchers.IO) {
        GetPublicProfileForUser(id).also { api.execute(it) }.getResult()
    }

    public suspend fun checkIfBlockedOrHoarded(handle: String): ApiResult<Boolean> = withContext(Dispatchers.IO) {
        CheckIfBlockedOrHoarded(handle).also { api.execute(it) }.getResult()
    }

    public suspend fun checkAndTemporarilyReserve(handle: String): ApiResult<CheckHandleResultDto> = withContext(Dispatchers.IO) {
        CheckAndReserveHandle(handle).also { api.execute(it) }.getResult()
    }

    public suspend fun confirmHandle(handle: String): ApiResult<Unit> = withContext(Dispatchers.IO) {
        ConfirmHandle(handle).also { api.execute(it) }.getResult()
    }

    public suspend fun transferHandle(sourceUserId: UUID, destinationUserId: UUID): ApiResult<Unit> = withContext(Dispatchers.IO) {
        TransferHandle(sourceUserId, destinationUserId).also { api.execute(it) }.getResult()
    }

    public suspend fun hoardHandle(handle: String): ApiResult<CheckHandleResultDto> = withContext(Dispatchers.IO) {
        HoardHandle(handle).also { api.execute(it) }.getResult()
    }

    public suspend fun blockHandle(handle: String): ApiResult<Unit> = withContext(Dispatchers.IO) {
        BlockHandle(handle).also { api.execute(it) }.getResult()
    }

    /**
     * The public name differs from the request type sent: this issues an UnblockHandle request,
     * and any hoarding is whatever that request performs.
     */
    public suspend fun unblockAndHoard(handle: String): ApiResult<Unit> = withContext(Dispatchers.IO) {
        UnblockHandle(handle).also { api.execute(it) }.getResult()
    }

    public suspend fun retrieveHandleFromHoard(handle: String, destinationUserId: UUID): ApiResult<Unit> = withContext(Dispatchers.IO) {
        RetrieveHandleFromHoard(handle, destinationUserId).also { api.execute(it) }.getResult()
    }

    public suspend fun getAllHandlesFromHoard(): ApiResult<List<String>> = withContext(Dispatchers.IO) {
        GetHoardHandles().also { api.execute(it) }.getResult()
    }

    /**
     * Because the result is a Map, each UUID key appears at most once, paired with one Int.
     */
    public suspend fun getAvatarPackVersions(): ApiResult<Map<UUID, Int>> = withContext(Dispatchers.IO) {
        GetAvatarPackVersions().also { api.execute(it) }.getResult()
    }

    public suspend fun getAvatarPack(packId: UUID): ApiResult<AvatarImagePackDto> = withContext(Dispatchers.IO) {
        GetAvatarPack(packId).also { api.execute(it) }.getResult()
    }

    /**
     * Saving returns a list of StaticResourceVersionDto rather than Unit.
     */
    public suspend fun saveAvatarPack(dto: AvatarImagePackDto): ApiResult<List<StaticResourceVersionDto>> = withContext(Dispatchers.IO) {
        SaveAvatarPack(dto).also { api.execute(it) }.getResult()
    }
}
