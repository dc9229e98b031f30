/*
 * Groups a date, device types, an active flag and a list of features; every field is required.
 */
package xyz.calvevan.dto2.analytics

import java.time.LocalDate
import xyz.calvevan.dto2.profile.DeviceType

data class RetentionExperimentDto(
    val date: LocalDate,
    val deviceTypes: List<DeviceType>,
    val active: Boolean,
    val features: List<RetentionExperimentFeature>,
)
