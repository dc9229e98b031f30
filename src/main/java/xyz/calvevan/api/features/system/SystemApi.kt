/*
 * Public entry point for system operations. Each method builds a one-shot operation, runs it
 * through CalvevanApi, then reads its result, all on the IO dispatcher.
 */
package xyz.calvevan.api.features.system

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.calvevan.api.ApiResult
import xyz.calvevan.api.CalvevanApi
import xyz.calvevan.dto.response.UpgradeResponseDto
import java.util.UUID

class SystemApi internal constructor(
    private val api: CalvevanApi
) {
    suspend fun deletePath(id: UUID): ApiResult<Unit> {
        return withContext(Dispatchers.IO) {
            // also runs execute before getResult is called, so the result reflects the finished
            // request.
            DeletePathPermanently(id).also { api.execute(it) }
                    .getResult()
        }
    }

    suspend fun upgradeContinentPathwayMapping(): ApiResult<UUID> {
        return withContext(Dispatchers.IO) {
            UpgradeContinentPathwayMappings().also { result ->
                api.execute(result)
            }.getResult()
        }
    }

    /**
     * Each call builds a fresh FetchUpgradeResult, so no response state carries over between
     * checks.
     */
    suspend fun checkResult(workId: UUID): ApiResult<UpgradeResponseDto> {
        return withContext(Dispatchers.IO) {
            FetchUpgradeResult(workId).also { result ->
                api.execute(result)
            }.getResult()
        }
    }
}
