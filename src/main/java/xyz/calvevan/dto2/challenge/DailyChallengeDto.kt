/*
 * Holds one team's challenge for a date and its rounds, stored as a JSON static resource that
 * keeps at most one version.
 */
package xyz.calvevan.dto2.challenge

import java.time.LocalDate
import java.util.UUID
import xyz.calvevan.dto2.staticResource.StaticResource
import xyz.calvevan.dto2.staticResource.StaticResourceContentType
import xyz.calvevan.dto2.staticResource.StaticResourceType
import xyz.calvevan.dto2.staticResource.VersionedDto

/**
 * The 20_000 ms default limits equal the 20-second defaults of the create request.
 */
@StaticResource(type = StaticResourceType.DAILY_CHALLENGE, contentType = StaticResourceContentType.JSON, maxVersions = 1)
data class DailyChallengeDto(
    val challengeId: UUID,
    val teamId: UUID,
    val title: String? = null,
    val description: String? = null,
    val version: Int,
    val challengeDate: LocalDate,
    val choosePathwayTimeLimitMillis: Long = 20_000,
    val answerTimeLimitMillis: Long = 20_000,
    val rounds: List<DailyChallengeRoundDto>
) : VersionedDto {
    /**
     * Returns a copy with only the version changed and leaves this instance as it was.
     */
    override fun withVersion(version: Int): DailyChallengeDto = copy(version = version)
}
