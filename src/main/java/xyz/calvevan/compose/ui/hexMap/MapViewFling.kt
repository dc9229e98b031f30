/*
 * Turns a fling velocity into a map animation by launching a coroutine in the given scope that
 * calls flingTo on the shared MapState.
 */
package xyz.calvevan.compose.ui.hexMap

import androidx.compose.ui.unit.Velocity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import xyz.calvevan.compose.ui.hexMap.state.MapPosition
import xyz.calvevan.compose.ui.hexMap.state.MapState

internal class MapViewFling(
    private val scope: CoroutineScope,
    private val mapState: MapState
) : (Velocity) -> Unit {

    override fun invoke(velocity: Velocity) {
        // launch returns at once, so invoke never waits for flingTo, and each fling starts its own
        // coroutine.
        scope.launch {
            // The velocity components are passed unchanged as screen offsets, with zoom fixed at
            // 0f.
            mapState.flingTo(
                MapPosition(
                    zoom = 0f,
                    screenOffsetX = velocity.x,
                    screenOffsetY = velocity.y
                )
            )
        }
    }
}
