/*
 * Request body for creating a content team. The admin email may be null, but it has no default, so
 * it must still be passed.
 */
package xyz.calvevan.dto2.content.team

import com.fasterxml.jackson.annotation.JsonInclude
import java.util.UUID

@JsonInclude(JsonInclude.Include.NON_NULL)
data class CreateContentTeamRequestDto(
    val teamName: String,
    val description: String? = null,
    val teamSquareImage: UUID? = null,
    val teamColor: String? = null,
    val teamAdminUserEmail: String?
)
