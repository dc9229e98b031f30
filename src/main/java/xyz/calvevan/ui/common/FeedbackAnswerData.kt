/*
 * Holds one feedback answer's text, optional icon, and analytics property.
 */
package xyz.calvevan.ui.common

import xyz.calvevan.util.AnalyticsProperty

data class FeedbackAnswerData(val text: String, val icon: Int? = null, val analyticsProperty: AnalyticsProperty)
