/*
 * Describes a team for JSON output by id, title and optional display details; unset optional
 * fields are dropped, while avatarImagePacks is always written, even when empty.
 */
package xyz.calvevan.dto2.content.team

import com.fasterxml.jackson.annotation.JsonInclude
import java.util.UUID

@JsonInclude(JsonInclude.Include.NON_NULL)
data class ContentTeamDto(
        val teamId: UUID,
        val title: String,
        val description: String? = null,
        val teamSquareImage: UUID? = null,
        val teamColor: String? = null,
        val avatarImagePacks: List<UUID>
)
