/*
 * Caches one team cohort's stats DTO for one minute by default, fetching it through the API
 * client's team endpoint and storing it under a key built from both ids.
 */
package xyz.calvevan.data.cache

import java.time.Duration
import java.util.UUID

import xyz.calvevan.api.client.ApiResult
import xyz.calvevan.api.client.CalvevanApiClient
import xyz.calvevan.data.entity.CacheObjectType
import xyz.calvevan.dto2.content.team.CohortStatsDto

data class CohortStatsFileCacheKey(
    override val type: CacheObjectType = CacheObjectType.API_DTO,
    override val defaultCacheDuration: Duration = Duration.ofMinutes(1),
    val teamId: UUID,
    val cohortId: UUID
) : TypedApiRequestFileCacheKey<CohortStatsDto> {

    override suspend fun performRequest(api: CalvevanApiClient): ApiResult<CohortStatsDto> {
        return api.team().getTeamCohortStats(teamId, cohortId)
    }

    override fun getType(): Class<CohortStatsDto> {
        return CohortStatsDto::class.java
    }

    /**
     * The key reports isListType false, and this list fetch always throws, so callers only use
     * performRequest with it.
     */
    override suspend fun performListRequest(api: CalvevanApiClient): ApiResult<List<CohortStatsDto>> {
        throw RuntimeException("This is not a list type")
    }

    /**
     * Both ids go into the key, so each team and cohort pair gets its own entry, for example
     * CohortStatsDto/<teamId>/<cohortId>.
     */
    override fun cacheKey(): String {
        return "CohortStatsDto/${teamId}/${cohortId}"
    }

    override fun isListType(): Boolean = false
}
