/*
 * Partial team update: fields default to null, and Jackson omits null fields from serialized
 * output.
 */
package xyz.calvevan.dto2.content.team

import com.fasterxml.jackson.annotation.JsonInclude
import java.util.UUID

@JsonInclude(JsonInclude.Include.NON_NULL)
data class UpdateContentTeamRequestDto(
  val teamName: String? = null,
  val description: String? = null,
  val teamSquareImage: UUID? = null,
  val teamColor: String? = null,
)
