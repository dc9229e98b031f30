/*
 * Holds one team cohort as a data class, built from the content DTO by a plain field-for-field
 * copy that adds no defaults or checks.
 */
package xyz.calvevan.data.entity.account

import java.time.Instant
import java.util.UUID
import xyz.calvevan.dto2.content.team.ContentTeamCohortDto
import xyz.calvevan.dto2.content.team.ContentTeamCohortType

data class TeamCohortEntity(
    val cohortId: UUID,

    val teamId: UUID,

    val active: Boolean,

    val publicName: String,

    var nameAbbreviation: String?,

    val updated: Instant,

    val cohortType: ContentTeamCohortType,

    val color: String?,

    val squareMediaId: UUID?,

    val cohortPage: Boolean,

    val feedId: UUID?

) {
    companion object {
        /**
         * with(dto) makes the DTO the receiver, so each right-hand name reads the DTO property of
         * the same name; nullable values such as color and feedId stay null.
         */
        fun fromDto(dto: ContentTeamCohortDto): TeamCohortEntity {
            return with(dto) {
                // Named arguments keep teamId and cohortId from being swapped, because both are
                // UUIDs.
                TeamCohortEntity(
                    teamId = teamId, cohortId = cohortId,
                    active = active,
                    publicName = publicName,
                    nameAbbreviation = nameAbbreviation,
                    updated = updated,
                    cohortType = cohortType,
                    color = color,
                    squareMediaId = squareMediaId,
                    cohortPage = cohortPage,
                    feedId = feedId,
                )
            }

        }
    }
}
