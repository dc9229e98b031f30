/*
 * Waits for each gesture to start, even one already consumed by another handler, then reads events
 * until one in which every change has gone up. It passes the centroid from calculateLastCentroid
 * to the callback, and forEachGesture then starts waiting again.
 */
package xyz.calvevan.util

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.forEachGesture
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.changedToUpIgnoreConsumed

// Reports the centroid of the pointers' last positions once every pointer has been lifted
suspend fun PointerInputScope.detectReleaseGesture(
    onEnd: (lastCentroid: Offset) -> Unit
) {
    forEachGesture {
        awaitPointerEventScope {
            // With requireUnconsumed false, a touch that another handler has already claimed still
            // starts tracking.
            awaitFirstDown(requireUnconsumed = false)

            while (true) {
                val event = awaitPointerEvent()
                val allPointersUp = event.changes.all { change ->
                    change.changedToUpIgnoreConsumed()
                }

                if (allPointersUp) {
                    onEnd(event.calculateLastCentroid())
                    break
                }
            }
        }
    }
}

fun PointerEvent.calculateLastCentroid(): Offset {
    var lastCenter = Offset.Zero
    var lastPointerCount = 0
    changes.forEach { p ->
        if (p.previousPressed) {
            lastPointerCount++
            lastCenter += p.previousPosition
        }
    }

    // If no pointer was pressed before this event, the result is Unspecified rather than a
    // division by zero.
    return if (lastPointerCount == 0) Offset.Unspecified
    else lastCenter / lastPointerCount.toFloat()
}
