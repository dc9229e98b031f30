/*
 * Models an email list and whether the user is a member of it.
 */
package xyz.calvevan.repo.model

import xyz.calvevan.dto.email.EmailListMembershipDto

data class EmailListEntity(
    val listId: Long,
    val name: String,
    val description: String,
    val expectedFrequency: String,
    val isMember: Boolean
) {
    companion object {
        /**
         * Copies each membership DTO field one to one, with the DTO id becoming listId.
         */
        fun fromDto(dto: EmailListMembershipDto) = EmailListEntity(
            listId = dto.id,
            name = dto.name,
            description = dto.description,
            expectedFrequency = dto.expectedFrequency,
            isMember = dto.isMember
        )
    }
}
