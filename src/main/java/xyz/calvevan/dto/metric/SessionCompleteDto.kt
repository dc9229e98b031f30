/*
 * Immutable MetricDto for a completed session, holding session id, origin, device type, app
 * version and section and review counts, with metricType defaulting to SESSION_COMPLETE.
 */
package xyz.calvevan.dto.metric

import com.fasterxml.jackson.annotation.JsonInclude
import java.util.UUID

/**
 * Only the four fields marked NON_NULL are left out of Jackson output when null; userId and
 * firstSessionEpoch are still written as explicit nulls.
 */
data class SessionCompleteDto(
  val metricType: MetricType = MetricType.SESSION_COMPLETE,
  val sessionId: UUID,
  val userId: UUID? = null,
  val epoch: Long,
  val sessionOrigin: SessionOrigin,
  val deviceType: DeviceType,
  val appVersion: String,
  val sectionCount: Int,
  val reviewCount: Int,
  val firstSessionEpoch: Long? = null,
  @JsonInclude(JsonInclude.Include.NON_NULL)
  val streakLength: Int? = null,
  @JsonInclude(JsonInclude.Include.NON_NULL)
  val utmSource: String? = null,
  @JsonInclude(JsonInclude.Include.NON_NULL)
  val utmMedium: String? = null,
  @JsonInclude(JsonInclude.Include.NON_NULL)
  val utmCampaign: String? = null
) : MetricDto
