/*
 * Bundles the data needed to create a certification within a team.
 */
package xyz.calvevan.dto2.certification

import java.time.LocalDate
import java.util.UUID

/**
 * Both dates lack defaults, so Kotlin callers must pass them, even as null.
 */
data class CreateCertificationRequestDto(
    val title: String,
    val subTitle: String? = null,
    val description: String? = null,
    val color: String,
    val squareImage: UUID? = null,
    val definition: CertificationDefinitionDto,
    val teamId: UUID,
    val fixedStartDate: LocalDate?,
    val endDate: LocalDate?,
)
