/*
 * Describes one certification definition of a team as a cached API object, kept twelve hours by
 * default. isListType() returns false, so performRequest() fetches the single DTO, and getType()
 * gives its class.
 */
package xyz.calvevan.data.cache

import java.time.Duration
import java.util.UUID
import xyz.calvevan.api.client.ApiResult
import xyz.calvevan.api.client.CalvevanApiClient
import xyz.calvevan.data.entity.CacheObjectType
import xyz.calvevan.dto2.certification.CertificationDefinitionDto

data class CertificationDefinitionDtoFileCacheKey(
        override val type: CacheObjectType = CacheObjectType.API_DTO,
        override val defaultCacheDuration: Duration = Duration.ofHours(12),
        val teamId: UUID,
        val certificationId: UUID
) : TypedApiRequestFileCacheKey<CertificationDefinitionDto> {
    /**
     * Callers must check this first, because performListRequest() on this key only throws.
     */
    override fun isListType(): Boolean {
        return false
    }

    override suspend fun performRequest(api: CalvevanApiClient): ApiResult<CertificationDefinitionDto> {
        return api.certification().getDefinition(teamId, certificationId)
    }

    override suspend fun performListRequest(api: CalvevanApiClient): ApiResult<List<CertificationDefinitionDto>> {
        throw RuntimeException("This is NOT a list type")
    }

    override fun cacheKey(): String {
        // Both ids are in the key, so team t with certification c gives
        // "CertificationDefinitionDto/t/certification/c".
        return "CertificationDefinitionDto/$teamId/certification/$certificationId"
    }

    override fun getType(): Class<CertificationDefinitionDto> {
        return CertificationDefinitionDto::class.java
    }
}
