// Stand-in for org.maplibre.android.camera (CameraPosition, CameraUpdate, CameraUpdateFactory) of the
// MapLibre Android SDK (org.maplibre.gl:android-sdk), whose native renderer can't load here: only the
// members the program calls. Camera updates are worked out on the Web Mercator plane of the map view.
package org.maplibre.android.camera

import kotlin.math.log2
import kotlin.math.min
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.geometry.LatLngBounds
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.Projection

/**
 * Holds only target and zoom, whereas the SDK's CameraPosition also carries bearing, tilt and
 * padding and prints them in toString.
 */
class CameraPosition internal constructor(@JvmField val target: LatLng?, @JvmField val zoom: Double) {
    override fun toString() = "Target: $target, Zoom:$zoom"

    class Builder() {
        private var target: LatLng? = null
        private var zoom = 0.0

        constructor(previous: CameraPosition) : this() {
            target = previous.target
            zoom = previous.zoom
        }

        fun target(location: LatLng?) = apply { target = location }
        fun zoom(zoom: Double) = apply { this.zoom = zoom }
        fun build() = CameraPosition(target, zoom)
    }
}

fun interface CameraUpdate {
    fun getCameraPosition(map: MapLibreMap): CameraPosition?
}

object CameraUpdateFactory {
    @JvmStatic
    fun newLatLng(latLng: LatLng) = CameraUpdate { map -> CameraPosition.Builder(map.cameraPosition).target(latLng).build() }

    /** Centres the bounds and zooms as far in as they fit in the map view, less the padding. */
    @JvmStatic
    fun newLatLngBounds(bounds: LatLngBounds, padding: Int) = CameraUpdate { map ->
        val size = map.projection.viewSize()
        val world = Projection.worldSize(0.0, map.projection.density)
        val spanX = Projection.mercatorX(bounds.longitudeEast) - Projection.mercatorX(bounds.longitudeWest)
        val spanY = Projection.mercatorY(bounds.latitudeSouth) - Projection.mercatorY(bounds.latitudeNorth)
        val fitX = log2((size.x - 2 * padding).coerceAtLeast(1f) / (spanX * world))
        val fitY = log2((size.y - 2 * padding).coerceAtLeast(1f) / (spanY * world))
        CameraPosition(bounds.center, min(fitX, fitY))
    }
}
