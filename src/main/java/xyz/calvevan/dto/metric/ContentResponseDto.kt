/*
 * Metric record of a user's rating for one question, tagged CONTENT_RESPONSE by default.
 */
package xyz.calvevan.dto.metric

import java.util.UUID

data class ContentResponseDto(
    val metricType: MetricType = MetricType.CONTENT_RESPONSE,
    val userId: UUID,
    val epoch: Long,
    val pathIds: List<UUID>,
    val questionId: UUID,
    val rating: Int
) : MetricDto
