/*
 * Carries one path subscription metric event as a MetricDto, tagged PATH_SUBSCRIPTION by default,
 * with an optional user and optional attribution fields.
 */
package xyz.calvevan.dto.metric

import com.fasterxml.jackson.annotation.JsonInclude
import java.util.UUID

data class PathSubscriptionDto(
    val metricType: MetricType = MetricType.PATH_SUBSCRIPTION,
    val userId: UUID? = null,
    val pathId: UUID,
    val epoch: Long,
    val deviceType: DeviceType,
    val appVersion: String,
    val enrolled: Boolean,
    val firstSessionEpoch: Long? = null,
    @JsonInclude(JsonInclude.Include.NON_NULL) val streakLength: Int? = null,
    @JsonInclude(JsonInclude.Include.NON_NULL) val utmSource: String? = null,
    @JsonInclude(JsonInclude.Include.NON_NULL) val utmMedium: String? = null,
    @JsonInclude(JsonInclude.Include.NON_NULL) val utmCampaign: String? = null,
) : MetricDto
