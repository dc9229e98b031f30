/*
 * Detects pan, zoom and rotation from one or more pointers and reports each event's changes once
 * the gesture's accumulated motion passes the touch slop. Calls come in a fixed order for each
 * gesture: onGestureStart at the first down, onGesture for each changed event past the slop, then
 * onGestureEnd and onVelocityEnd once every pointer is up or another handler consumed a change.
 * The velocity comes from a VelocityTracker fed from the down and from each uncancelled event.
 */
package xyz.calvevan.util.extensions

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateCentroid
import androidx.compose.foundation.gestures.calculateCentroidSize
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateRotation
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.positionChanged
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.unit.Velocity
import kotlin.math.PI
import kotlin.math.abs

/**
 * Pan, zoom and rotation gestures, like detectTransformGestures, with a call when a gesture
 * starts, when it ends, and the pointer's velocity at its end (for flings). With [panZoomLock],
 * a gesture that starts as pan or zoom gets no rotation.
 */
suspend fun PointerInputScope.detectGestures(
    panZoomLock: Boolean = false,
    onGestureStart: () -> Unit = {},
    onGesture: (centroid: Offset, pan: Offset, zoom: Float, rotation: Float) -> Unit,
    onGestureEnd: () -> Unit = {},
    onVelocityEnd: (Velocity) -> Unit = {},
) {
    // Each pass of awaitEachGesture handles one gesture from first down to last up, so the
    // accumulators below start fresh every time.
    awaitEachGesture {
        var rotation = 0f
        var zoom = 1f
        var pan = Offset.Zero
        var pastTouchSlop = false
        var lockedToPanZoom = false
        val touchSlop = viewConfiguration.touchSlop
        val velocityTracker = VelocityTracker()

        // requireUnconsumed = false lets a down that a child already consumed still start a
        // gesture here.
        val down = awaitFirstDown(requireUnconsumed = false)
        velocityTracker.addPosition(down.uptimeMillis, down.position)
        // This runs before any slop check, so a tap that never moves still gets both the start and
        // the end calls.
        onGestureStart()
        do {
            val event = awaitPointerEvent()
            // A change consumed by another handler cancels the gesture: this event is skipped and
            // the loop exits.
            val canceled = event.changes.any { it.isConsumed }
            if (!canceled) {
                // Only the first change is tracked, so the velocity follows one pointer rather
                // than the centroid.
                event.changes.firstOrNull()?.let { velocityTracker.addPosition(it.uptimeMillis, it.position) }
                val zoomChange = event.calculateZoom()
                val rotationChange = event.calculateRotation()
                val panChange = event.calculatePan()

                if (!pastTouchSlop) {
                    zoom *= zoomChange
                    rotation += rotationChange
                    pan += panChange
                    val centroidSize = event.calculateCentroidSize(useCurrent = false)
                    // Both motions are measured in pixels over the centroid span: zoom 1.1 at a
                    // 200 px span gives 20 px, and 6 degrees at 200 px gives about 21 px of arc.
                    val zoomMotion = abs(1 - zoom) * centroidSize
                    val rotationMotion = abs(rotation * PI.toFloat() * centroidSize / 180f)
                    val panMotion = pan.getDistance()
                    if (zoomMotion > touchSlop || rotationMotion > touchSlop || panMotion > touchSlop) {
                        pastTouchSlop = true
                        // The lock is decided once, when the slop is crossed: if rotation is still
                        // under the slop at that moment, rotation is zeroed for the rest of the
                        // gesture.
                        lockedToPanZoom = panZoomLock && rotationMotion < touchSlop
                    }
                }
                if (pastTouchSlop) {
                    val centroid = event.calculateCentroid(useCurrent = false)
                    val effectiveRotation = if (lockedToPanZoom) 0f else rotationChange
                    if (effectiveRotation != 0f || zoomChange != 1f || panChange != Offset.Zero) {
                        onGesture(centroid, panChange, zoomChange, effectiveRotation)
                    }
                    // Moved changes are consumed only after the slop is crossed, so before that
                    // other handlers still see them unconsumed.
                    event.changes.forEach { if (it.positionChanged()) it.consume() }
                }
            }
        } while (!canceled && event.changes.any { it.pressed })
        onGestureEnd()
        onVelocityEnd(velocityTracker.calculateVelocity())
    }
}
