/*
 * Describes one user report as a MetricDto: who reported whom, when, why, and an optional
 * free-text comment.
 */
package xyz.calvevan.dto.metric

import java.util.UUID

data class ReportUserDto(
    val metricType: MetricType = MetricType.REPORT_USER,
    val reporter: UUID,
    val epoch: Long,
    val reportedUserId: UUID,
    val reportedHandle: String,
    val reason: ReportedUserReason,
    val comment: String? = null,
) : MetricDto
