/*
 * Request to clone one user's progress onto another user, both named by UUID.
 */
package xyz.calvevan.dto2.system

import java.util.UUID

data class CloneUserProgressRequestDto(
    val sourceUser: UUID,
    val destinationUser: UUID,
)
