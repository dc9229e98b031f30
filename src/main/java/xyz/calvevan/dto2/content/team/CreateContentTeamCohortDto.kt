/*
 * Request body for creating a cohort inside a content team, with a required name, type and page
 * flag plus optional styling fields.
 */
package xyz.calvevan.dto2.content.team

import com.fasterxml.jackson.annotation.JsonInclude
import java.util.UUID

@JsonInclude(JsonInclude.Include.NON_NULL)
data class CreateContentTeamCohortDto(
    val publicName: String,
    val nameAbbreviation: String? = null,
    val identifier: String? = null,
    val cohortType: ContentTeamCohortType,
    val color: String? = null,
    val squareMediaId: UUID? = null,
    val cohortPage: Boolean
)
