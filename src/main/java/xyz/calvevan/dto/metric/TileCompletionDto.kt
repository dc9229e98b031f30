/*
 * Holds one tile-completion metric as an immutable MetricDto keyed by the required pathId and
 * tileId, with metricType defaulted to TILE_COMPLETION.
 */
package xyz.calvevan.dto.metric

import com.fasterxml.jackson.annotation.JsonInclude
import java.util.UUID

/**
 * Unlike SessionStartDto it carries no sessionId, origin or counts; streakLength and the utm
 * fields are dropped from JSON when null, but a null userId or firstSessionEpoch is still written.
 */
data class TileCompletionDto(
    val metricType: MetricType = MetricType.TILE_COMPLETION,

    val userId: UUID? = null,
    val pathId: UUID,
    val tileId: UUID,
    val epoch: Long,

    val deviceType: DeviceType,
    val appVersion: String,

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
