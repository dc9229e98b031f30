/*
 * Pairs a start date and n with a count; Jackson omits signups from JSON when it is null.
 */
package xyz.calvevan.dto2.analytics

import com.fasterxml.jackson.annotation.JsonInclude
import java.time.LocalDate

@JsonInclude(JsonInclude.Include.NON_NULL)
data class DayNDto(
    val start: LocalDate,
    val n: Int,
    val count: Long,
    val signups: Long? = null,
)
