/*
 * Request to look up a user through a single match string.
 */
package xyz.calvevan.dto2.system

data class GetUserRequestDto(
    val match: String
)
