/*
 * Pairs a device type with the star-count breakdown of overall app ratings.
 */
package xyz.calvevan.dto.rating

import xyz.calvevan.dto.metric.DeviceType

data class AppRatingTotalsDto(
    val deviceType: DeviceType,
    val overallRating: RatingValuesDto
)
