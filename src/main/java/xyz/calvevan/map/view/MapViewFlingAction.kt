/*
 * Invoking this action starts a fling on the map state, passing the velocity in the screen offset
 * fields of a MapPosition whose zoom is 0.
 */
package xyz.calvevan.map.view

import androidx.compose.ui.unit.Velocity

import kotlinx.coroutines.CoroutineScope

internal class MapViewFlingAction(
    private val mapState: MapState,
    private val velocity: Velocity,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        mapState.flingTo(MapPosition(zoom = 0f, screenOffsetX = velocity.x, screenOffsetY = velocity.y))
    }

}
