/*
 * Records one user's lab exam result, with its score and answers, as a metric.
 */
package xyz.calvevan.dto.metric

import java.util.UUID

data class LabExamResultDto(
    val metricType: MetricType = MetricType.LAB_EXAM,
    val userId: UUID,
    val examId: UUID,
    val preTest: Boolean,
    val epoch: Long,
    val deviceType: DeviceType,
    val appVersion: String,
    val score: Float,
    val answers: Map<UUID, String>
): MetricDto
