/*
 * Holds one session-start metric as an immutable MetricDto whose metricType defaults to
 * SESSION_START, so each serialized instance names its own kind.
 */
package xyz.calvevan.dto.metric

import com.fasterxml.jackson.annotation.JsonInclude
import java.util.UUID

/**
 * Jackson omits sessionId, streakLength and the utm fields when they are null, while the unmarked
 * nullables, userId and firstSessionEpoch, are still written as null.
 */
data class SessionStartDto(
    val metricType: MetricType = MetricType.SESSION_START,
    @JsonInclude(JsonInclude.Include.NON_NULL) val sessionId: UUID? = null,
    val userId: UUID? = null,
    val epoch: Long,
    val sessionOrigin: SessionOrigin,
    val deviceType: DeviceType,
    val appVersion: String,
    val sectionCount: Int,
    val reviewCount: Int,

    /**
     * The epoch of the user's first session.
     */
    val firstSessionEpoch: Long? = null,

    /**
     * The user's current streak length.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL) val streakLength: Int? = null,

    @JsonInclude(JsonInclude.Include.NON_NULL) val utmSource: String? = null,
    @JsonInclude(JsonInclude.Include.NON_NULL) val utmMedium: String? = null,
    @JsonInclude(JsonInclude.Include.NON_NULL) val utmCampaign: String? = null
) : MetricDto
