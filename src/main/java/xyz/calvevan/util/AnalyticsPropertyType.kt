/*
 * Property keys whose logged text is property, e.g. MODE logs learn_mode.
 */
package xyz.calvevan.util

enum class AnalyticsPropertyType(val property: String) {
    PATH_ID("path_id"),
    CONTEXT_SCREEN("context_screen"),
    DURATION("duration"),
    MODE("learn_mode"),
    RATING("rating"),
    INTERESTS("interests"),
    THEME("theme"),
}
