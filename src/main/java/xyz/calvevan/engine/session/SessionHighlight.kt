/*
 * Describes one session highlight with its kind, label, drawable icon, priority, and optional
 * duration, text or integer value.
 */
package xyz.calvevan.engine.session

import androidx.annotation.DrawableRes

data class SessionHighlight(
    val type: SessionHighlightDataType,
    val alwaysVisible: Boolean = false,
    val label: Int,
    val priority: Int,
    @DrawableRes val icon: Int,
    val durationMillis: Long? = null,
    val stringValue: String? = null,
    val intValue: Int? = null,
)
