// Stand-in for org.maplibre.android.geometry.LatLng and LatLngBounds of the MapLibre Android SDK
// (org.maplibre.gl:android-sdk), whose native renderer can't load here: only the members the program
// calls. Distances are measured by the served MapLibre turf library, as the SDK measures them.
package org.maplibre.android.geometry

import org.maplibre.geojson.Point
import org.maplibre.turf.TurfConstants
import org.maplibre.turf.TurfMeasurement

/**
 * The SDK's LatLng throws IllegalArgumentException for a NaN latitude or one beyond ±90; this stub
 * accepts any value.
 */
data class LatLng(var latitude: Double, var longitude: Double) {
    /** Great-circle distance in metres. */
    fun distanceTo(other: LatLng): Double = TurfMeasurement.distance(
        Point.fromLngLat(longitude, latitude),
        Point.fromLngLat(other.longitude, other.latitude),
        TurfConstants.UNIT_METRES,
    )
}

class LatLngBounds private constructor(
    @JvmField val latitudeNorth: Double,
    @JvmField val longitudeEast: Double,
    @JvmField val latitudeSouth: Double,
    @JvmField val longitudeWest: Double,
) {
    val center: LatLng get() = LatLng((latitudeNorth + latitudeSouth) / 2, (longitudeEast + longitudeWest) / 2)

    companion object {
        /** The smallest bounds that hold every point. */
        @JvmStatic
        fun fromLatLngs(latLngs: List<LatLng>) = LatLngBounds(
            latLngs.maxOf { it.latitude }, latLngs.maxOf { it.longitude },
            latLngs.minOf { it.latitude }, latLngs.minOf { it.longitude },
        )
    }
}
