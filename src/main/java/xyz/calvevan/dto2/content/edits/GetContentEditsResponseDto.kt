/*
 * Holds a list of edits plus an optional list of user info; NON_NULL leaves users out of the JSON
 * when it is null.
 */
package xyz.calvevan.dto2.content.edits

import com.fasterxml.jackson.annotation.JsonInclude
import xyz.calvevan.dto2.profile.InternalUserInfoDto

@JsonInclude(JsonInclude.Include.NON_NULL)
data class GetContentEditsResponseDto(
    val edits: List<ContentItemUserEditDto>,
    val users: List<InternalUserInfoDto>?
)
