/*
 * Records a user finishing a path, with device details, timing and optional campaign fields.
 */
package xyz.calvevan.dto.metric

import com.fasterxml.jackson.annotation.JsonInclude
import java.util.UUID

data class PathCompletionDto(
    val metricType: MetricType = MetricType.PATH_COMPLETION,
    val userId: UUID? = null,
    val pathId: UUID,
    val epoch: Long,
    val deviceType: DeviceType,
    val appVersion: String,
    val firstSessionEpoch: Long? = null,
    @JsonInclude(JsonInclude.Include.NON_NULL) val streakLength: Int? = null,
    @JsonInclude(JsonInclude.Include.NON_NULL) val utmSource: String? = null,
    @JsonInclude(JsonInclude.Include.NON_NULL) val utmMedium: String? = null,
    @JsonInclude(JsonInclude.Include.NON_NULL) val utmCampaign: String? = null
)
    : MetricDto
