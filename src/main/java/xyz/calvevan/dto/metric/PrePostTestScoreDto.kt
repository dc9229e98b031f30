/*
 * Records a user's pre-test score and optional post-test score on a path as a MetricDto, tagged
 * PRE_POST_TEST_SCORE by default.
 */
package xyz.calvevan.dto.metric

import java.util.UUID

data class PrePostTestScoreDto(
    val metricType: MetricType = MetricType.PRE_POST_TEST_SCORE,
    val userId: UUID,
    val pathId: UUID,
    val firstSessionEpoch: Long? = null,

    val epoch: Long,
    val testVersion: Int,
    val epochSecondsPreToPost: Long?,
    val deviceType: DeviceType,
    val appVersion: String,
    val preTestScore: Float,
    val postTestScore: Float?
) : MetricDto
