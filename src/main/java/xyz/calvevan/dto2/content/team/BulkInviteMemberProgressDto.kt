/*
 * Reports bulk invite counts for one team and whether the run has completed.
 */
package xyz.calvevan.dto2.content.team

import java.util.UUID

data class BulkInviteMemberProgressDto(
    val teamId: UUID,
    val totalCount: Int,
    val successCount: Int,
    val errorCount: Int,
    val alreadyInvited: Int,
    val noCalvevanAccount: Int,
    val completed: Boolean
)
