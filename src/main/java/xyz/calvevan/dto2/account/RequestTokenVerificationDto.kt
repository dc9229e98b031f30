package xyz.calvevan.dto2.account

import com.fasterxml.jackson.annotation.JsonInclude
import java.util.UUID

/**
 * Null fields are left out of the serialized JSON, so the optional settings below are omitted
 * rather than sent as null when they are not set.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
data class RequestTokenVerificationDto(
	val deviceId: UUID,
	val token: UUID,
	val accountConflictResolutionDto: AccountConflictResolutionDto,
	val retentionExperiment: Boolean? = null,
	/** Offset in seconds */
	val utcOffsetSeconds: Int? = null,
	/** ISO2 country code derived from the SIM */
	val countryIso2Sim: String? = null,
	val weeklyLearningGoalMinutes: Int? = null
)
