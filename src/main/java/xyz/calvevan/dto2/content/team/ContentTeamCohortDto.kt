/*
 * Holds one team cohort for JSON output, pairing team and cohort ids with display details,
 * timestamps and a ContentTeamCohortType.
 */
package xyz.calvevan.dto2.content.team

import com.fasterxml.jackson.annotation.JsonInclude
import java.time.Instant
import java.util.UUID

/**
 * Optional fields left null, such as color or feedId, are left out of the JSON.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
data class ContentTeamCohortDto(
        val teamId: UUID,
        val cohortId: UUID,
        val active: Boolean,
        val publicName: String,
        var nameAbbreviation: String? = null,
        val identifier: String? = null,
        val created: Instant,
        val updated: Instant,
        val cohortType: ContentTeamCohortType,
        val color: String? = null,
        val squareMediaId: UUID? = null,
        val cohortPage: Boolean,
        val feedId: UUID? = null
)
