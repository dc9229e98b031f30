/*
 * Records which retention experiment feature is on and when it was enabled.
 */
package xyz.calvevan.data.entity.account

import java.time.Instant

import xyz.calvevan.dto2.analytics.RetentionExperimentFeature

data class ExperimentalFeatureEntity(
  val feature: RetentionExperimentFeature,
  val enabled: Instant,
)
