/*
 * Pairs a tracked property type with a string, double or long value, so events can carry
 * mixed-type properties under one sealed type.
 */
package xyz.calvevan.util.analytics

sealed class AnalyticsProperty {
	data class StringProperty(val type: AnalyticsPropertyType, val propertyValue: String) : AnalyticsProperty()

	data class DoubleProperty(val type: AnalyticsPropertyType, val propertyValue: Double) : AnalyticsProperty()

	data class LongProperty(val type: AnalyticsPropertyType, val propertyValue: Long) : AnalyticsProperty()
}
