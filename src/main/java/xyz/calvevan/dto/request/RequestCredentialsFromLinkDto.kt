/*
 * Request carrying the email secret and verification ids taken from a link, plus how to settle an
 * account conflict.
 */
package xyz.calvevan.dto.request

import com.fasterxml.jackson.annotation.JsonInclude
import java.util.UUID
import xyz.calvevan.dto.AccountConflictResolutionDto

/**
 * Conflict resolution defaults to NOT_SET, and a null device name is left out when serialized.
 */
data class RequestCredentialsFromLinkDto(
    val emailSecret: UUID,
    val verification: UUID,
    val conflictResolution: AccountConflictResolutionDto = AccountConflictResolutionDto.NOT_SET,
    @JsonInclude(JsonInclude.Include.NON_NULL)
    val deviceName: String? = null,
)
