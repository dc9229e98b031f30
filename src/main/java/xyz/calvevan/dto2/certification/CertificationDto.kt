/*
 * Carries a certification's identity, owning team, display text, color, optional image UUID, date
 * bounds and last server change time.
 */
package xyz.calvevan.dto2.certification

import com.fasterxml.jackson.annotation.JsonInclude
import java.time.Instant
import java.time.LocalDate
import java.util.UUID

/**
 * NON_NULL drops every null optional field from Jackson output; fixedStartDate and endDate are
 * nullable but have no default, so callers must pass them.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
data class CertificationDto(
    val teamId: UUID,
    val certificationId: UUID,
    val title: String,
    val subTitle: String? = null,
    val description: String? = null,
    val color: String,
    val squareImage: UUID? = null,
    val fixedStartDate: LocalDate?,
    val endDate: LocalDate?,
    val lastServerChange: Instant,
)
