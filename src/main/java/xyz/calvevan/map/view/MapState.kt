package xyz.calvevan.map.view

import androidx.compose.animation.core.AnimationVector3D
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import java.util.UUID

/**
 * Remembers MapState, which can be accessed to set/read the position of the map as required
 */
@Composable
fun rememberMapState(uuid: UUID? = null) = remember { MapState(uuid) }

/**
 * Zoom and both offsets become the three components, so an animation moves all of them together.
 */
internal val MapPositionConverter =
    TwoWayConverter<MapPosition, AnimationVector3D>(
        convertToVector = { mapPos ->
            AnimationVector3D(mapPos.zoom.let { if (it.isNaN()) 0.5f else it }, mapPos.screenOffsetX, mapPos.screenOffsetY)
        },
        convertFromVector = { vec -> MapPosition(vec.v1, vec.v2, vec.v3) }
    )
