/*
 * Carries repetition, easiness, interval, review-time and correct/incorrect tally state as the
 * "review" update payload.
 */
package xyz.calvevan.dto

import com.fasterxml.jackson.annotation.JsonInclude
import java.time.Instant

/**
 * The five nullable fields default to null and, because of their NON_NULL inclusion, are left out
 * of the serialized object rather than written as null.
 */
data class ProgressUpdateDataReview(
  val repetitionNumber: Int,
  val easinessFactor: Float,
  val repetitionInterval: Float,
  val lastReview: Instant?,
  val nextReview: Instant?,
  val totalCorrectCount: Int,
  val totalIncorrectCount: Int,
  val suspended: Boolean,
  @JsonInclude(JsonInclude.Include.NON_NULL) val currentCorrectCount: Int? = null,
  @JsonInclude(JsonInclude.Include.NON_NULL) val currentIncorrectCount: Int? = null,
  @JsonInclude(JsonInclude.Include.NON_NULL) val level: Int? = null,
  @JsonInclude(JsonInclude.Include.NON_NULL) val nemesisLevel: Int? = null,
  @JsonInclude(JsonInclude.Include.NON_NULL) val evolvingLevel: Int? = null,
) : ProgressUpdateData
