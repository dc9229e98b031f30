/*
 * Pairs an experiment id with an email address to request an interview.
 */
package xyz.calvevan.dto.lab

import java.util.UUID

data class RequestInterviewDto(
    val experimentId: UUID,
    val email: String,
)
