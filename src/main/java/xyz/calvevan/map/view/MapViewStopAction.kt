/*
 * Invoking this action halts the map through MapState.stop; the scope is not used.
 */
package xyz.calvevan.map.view

import kotlinx.coroutines.CoroutineScope

internal class MapViewStopAction(
    private val mapState: MapState,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        mapState.stop()
    }

}
