/*
 * Immutable value holding one pathway's progress state: version, title, nullable enrollment time,
 * suspended flag, display color and per-tile progress entries.
 */
package xyz.calvevan.components.profile

import androidx.compose.ui.graphics.Color
import java.time.Instant
import java.util.UUID

data class PathwayProgress(
    val pathId: UUID,
    val pathVersion: Int,
    val pathProgress: Float,
    val pathTitle: String,
    val enrolled: Instant?,
    val suspended: Boolean,
    val color: Color,
    val tiles: List<PathwayProgressTile>
)
