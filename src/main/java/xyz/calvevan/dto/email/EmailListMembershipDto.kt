/*
 * One email list's details, plus whether the current user is a member.
 */
package xyz.calvevan.dto.email

data class EmailListMembershipDto(
    val id: Long,
    val name: String,
    val description: String,
    val expectedFrequency: String,
    val isMember: Boolean
)
