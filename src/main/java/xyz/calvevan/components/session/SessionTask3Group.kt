/*
 * Bundles a list of session task pages with a group type, a behaviour and an optional color.
 */
package xyz.calvevan.components.session

import androidx.compose.ui.graphics.Color

data class SessionTask3Group(
    val type: SessionTask3GroupType,
    val behaviour: SessionTaskGroupBehavior,
    val color: Color?,
    val tasks: List<SessionTask3>
)
