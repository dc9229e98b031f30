/*
 * Names a team's certification and optionally carries new data and a new definition for it.
 */
package xyz.calvevan.dto2.certification

import com.fasterxml.jackson.annotation.JsonInclude
import java.util.UUID

/**
 * Jackson omits null fields when serializing, so unset update parts don't appear.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
data class UpdateCertificationRequestDto(
    val teamId: UUID,
    val certificationId: UUID,
    val updateData: CertificationDto? = null,
    val updateDefinition: CertificationDefinitionDto? = null
)
