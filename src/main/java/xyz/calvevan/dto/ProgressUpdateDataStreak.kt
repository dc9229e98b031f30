/*
 * The "streak" update payload, holding counts and session length for the day given by streakDay.
 */
package xyz.calvevan.dto

import com.fasterxml.jackson.annotation.JsonInclude
import java.time.LocalDate
import xyz.calvevan.dto.challenge.CrownType

/**
 * The four nullable fields default to null and are left out of the JSON when unset, so a minimal
 * streak update carries only the five required fields.
 */
data class ProgressUpdateDataStreak(
  val reviewCount: Int,
  val sectionCount: Int,
  val sessionLength: Long,
  val currentStreakLength: Int,
  val streakDay: LocalDate,
  @JsonInclude(JsonInclude.Include.NON_NULL) val freeze: Boolean? = null,
  @JsonInclude(JsonInclude.Include.NON_NULL) val sessionCount: Int? = null,
  @JsonInclude(JsonInclude.Include.NON_NULL) val crownType: CrownType? = null,
  @JsonInclude(JsonInclude.Include.NON_NULL) val dailyChallengeScore: Int? = null,
) : ProgressUpdateData
