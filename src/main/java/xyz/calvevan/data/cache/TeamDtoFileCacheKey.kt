/*
 * Describes one team as a file cache entry that fetches its own value: a single ContentTeamDto
 * from the team API, kept by default for three hours.
 */
package xyz.calvevan.data.cache

import java.time.Duration
import java.util.UUID

import xyz.calvevan.api.client.ApiResult
import xyz.calvevan.api.client.CalvevanApiClient
import xyz.calvevan.data.entity.CacheObjectType
import xyz.calvevan.dto2.content.team.ContentTeamDto

data class TeamDtoFileCacheKey(
    override val type: CacheObjectType = CacheObjectType.TEAM_DTO,
    override val defaultCacheDuration: Duration = Duration.ofHours(3),
    private val teamId: UUID
) : TypedApiRequestFileCacheKey<ContentTeamDto> {

    /**
     * With teamId x the key is "TeamDto/" followed by x's UUID text, so equal team ids always give
     * the same key.
     */
    override fun cacheKey(): String {
        return "TeamDto/${teamId}"
    }

    override fun isListType(): Boolean {
        return false
    }

    override suspend fun performRequest(api: CalvevanApiClient): ApiResult<ContentTeamDto> {
        return api.team().getTeam(teamId)
    }

    /**
     * Only reached if a caller ignores isListType() returning false, and then it throws.
     */
    override suspend fun performListRequest(api: CalvevanApiClient): ApiResult<List<ContentTeamDto>> {
        throw RuntimeException("This is not a list type")
    }

    override fun getType(): Class<ContentTeamDto> {
        return ContentTeamDto::class.java
    }
}
