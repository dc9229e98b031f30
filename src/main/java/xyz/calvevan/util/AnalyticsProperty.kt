/*
 * Typed values for logEventWithProperties. Each one pairs a key with a String, Long or Double, and
 * the sealed set makes a when over them exhaustive.
 */
package xyz.calvevan.util

sealed class AnalyticsProperty {
    data class StringProperty(
        val type: AnalyticsPropertyType,
        val propertyValue: String,
    ) : AnalyticsProperty()

    data class LongProperty(
        val type: AnalyticsPropertyType,
        val propertyValue: Long,
    ) : AnalyticsProperty()

    data class DoubleProperty(
        val type: AnalyticsPropertyType,
        val propertyValue: Double,
    ) : AnalyticsProperty()
}
