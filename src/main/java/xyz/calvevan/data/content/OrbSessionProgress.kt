/*
 * Carries an orb's id and entity with its title, an optional colour, a nullable minimum spacing
 * before it, a required minimum spacing after it, and whether its animation has started.
 */
package xyz.calvevan.data.content

import java.time.Duration
import java.util.UUID
import xyz.calvevan.data.entity.content.OrbEntity

data class OrbSessionProgress(
    val orbId: UUID,
    val entity: OrbEntity,
    val orbTitle: String,
    val orbColor: String?,
    val spacingMinBefore: Duration?,
    val spacingMinAfter: Duration,
    val animationStarted: Boolean,
)
