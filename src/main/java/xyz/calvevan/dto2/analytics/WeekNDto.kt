/*
 * Pairs a start date and n with a count and optional signups.
 */
package xyz.calvevan.dto2.analytics

import com.fasterxml.jackson.annotation.JsonInclude
import java.time.LocalDate

/**
 * Jackson leaves signups out of the output when it is null, which is its default.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
data class WeekNDto(
	val start: LocalDate,
	val n: Int,
	val count: Long,
	val signups: Long? = null,
)
