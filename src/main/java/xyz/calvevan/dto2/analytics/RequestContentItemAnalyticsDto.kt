/*
 * Lists item UUIDs with an optional month and cohort id, each left out of JSON when null.
 */
package xyz.calvevan.dto2.analytics

import com.fasterxml.jackson.annotation.JsonInclude
import java.time.LocalDate
import java.util.UUID

@JsonInclude(JsonInclude.Include.NON_NULL)
data class RequestContentItemAnalyticsDto(
    val items: List<UUID>,
    val month: LocalDate? = null,
    val cohortId: UUID? = null,
)
