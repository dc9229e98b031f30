/*
 * Describes the newest team feed items of one cohort in a team as a cached list, kept one minute
 * by default. isListType() returns true, so performListRequest() fetches the list through the team
 * API, while performRequest() only throws.
 */
package xyz.calvevan.data.cache

import java.time.Duration
import java.util.UUID
import xyz.calvevan.api.client.ApiResult
import xyz.calvevan.api.client.CalvevanApiClient
import xyz.calvevan.data.entity.CacheObjectType
import xyz.calvevan.dto2.teamfeed.TeamFeedItemDto

data class CohortFeedLatestFileCacheKey(
        override val type: CacheObjectType = CacheObjectType.API_DTO,
        override val defaultCacheDuration: Duration = Duration.ofMinutes(1),
        val teamId: UUID,
        val cohortId: UUID
) : TypedApiRequestFileCacheKey<TeamFeedItemDto> {
    override fun isListType(): Boolean {
        return true
    }

    override suspend fun performRequest(api: CalvevanApiClient): ApiResult<TeamFeedItemDto> {
        throw RuntimeException("This is a list type")
    }

    override suspend fun performListRequest(api: CalvevanApiClient): ApiResult<List<TeamFeedItemDto>> {
        return api.team().getTeamFeedItemsLatest(teamId, cohortId)
    }

    override fun cacheKey(): String {
        // Team t and cohort c give "TeamFeedItemDto/t/c/latest", so each cohort's latest feed is
        // cached apart.
        return "TeamFeedItemDto/$teamId/$cohortId/latest"
    }

    override fun getType(): Class<TeamFeedItemDto> {
        return TeamFeedItemDto::class.java
    }
}
