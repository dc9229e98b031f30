/*
 * Pairs one user and one team with a start and end date.
 */
package xyz.calvevan.dto2.contentProgress

import java.time.LocalDate
import java.util.UUID

data class RequestUserTeamActivitiesDto(
    val userId: UUID,
    val teamId: UUID,
    val start: LocalDate,
    val end: LocalDate
)
