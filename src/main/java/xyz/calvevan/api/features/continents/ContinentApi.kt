package xyz.calvevan.api.features.continents

import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import xyz.calvevan.api.ApiResult
import xyz.calvevan.api.CalvevanApi
import xyz.calvevan.dto.continent.ContinentDto
import xyz.calvevan.dto.continent.PublicPrivateContinentsDto

/**
 * Thin suspend wrapper over CalvevanApi: each call builds a fresh request object, runs it through
 * execute, then reads the outcome from that same object, so request objects are never shared
 * between calls.
 */
public class ContinentApi(
    private val api: CalvevanApi,
) {

    /**
     * Runs on Dispatchers.IO so the blocking execute call never occupies the caller's thread.
     */
    public suspend fun getContinentsVersions(): ApiResult<Map<UUID, Int>> = withContext(Dispatchers.IO) {
        val api = GetContinentVersions()
        // The local val shadows the property, so the qualified this is needed to reach the
        // CalvevanApi instance rather than the request.
        this@ContinentApi.api.execute(api)
        // Read only after execute returns, since execute is what fills the request's result.
        api.getResult()
    }

    public suspend fun getContinentsList(): ApiResult<PublicPrivateContinentsDto> = withContext(Dispatchers.IO) {
        val api = GetContinents()
        this@ContinentApi.api.execute(api)
        api.getResult()
    }

    public suspend fun getAllContinentsList(): ApiResult<List<ContinentDto>> = withContext(Dispatchers.IO) {
        val api = GetAllContinents()
        this@ContinentApi.api.execute(api)
        api.getResult()
    }

    public suspend fun save(dto: ContinentDto): ApiResult<ContinentDto> = withContext(Dispatchers.IO) {
        val api = SaveContinent(dto)
        this@ContinentApi.api.execute(api)
        api.getResult()
    }

    public suspend fun delete(continentId: UUID): ApiResult<Unit> = withContext(Dispatchers.IO) {
        val api = DeleteContinent(continentId)
        this@ContinentApi.api.execute(api)
        api.getResult()
    }

    public suspend fun publish(continentId: UUID): ApiResult<Unit> = withContext(Dispatchers.IO) {
        val api = PublishContinent(continentId)
        this@ContinentApi.api.execute(api)
        api.getResult()
    }

    public suspend fun unpublish(continentId: UUID): ApiResult<Unit> = withContext(Dispatchers.IO) {
        val api = UnpublishContinent(continentId)
        this@ContinentApi.api.execute(api)
        api.getResult()
    }

    public suspend fun continent(continentId: UUID): ApiResult<ContinentDto> = withContext(Dispatchers.IO) {
        val api = GetContinent(continentId)
        this@ContinentApi.api.execute(api)
        api.getResult()
    }
}
