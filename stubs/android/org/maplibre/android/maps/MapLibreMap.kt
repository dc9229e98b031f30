// Stand-in for org.maplibre.android.maps (MapLibreMap, UiSettings, Projection) of the MapLibre Android
// SDK (org.maplibre.gl:android-sdk), whose native renderer can't load here: only the members the
// program calls. Nothing is drawn: camera moves are kept in order, positions are worked out on the
// Web Mercator plane of the map view (512-pixel tiles, as the SDK's), and the features under a point
// are those of the style's GeoJSON sources whose polygons hold it.
package org.maplibre.android.maps

import android.graphics.PointF
import android.os.Handler
import android.os.Looper
import android.util.Log
import java.net.URL
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.sinh
import kotlin.math.tan
import org.maplibre.android.camera.CameraPosition
import org.maplibre.android.camera.CameraUpdate
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.plugins.annotation.AnnotationManager
import org.maplibre.geojson.Feature
import org.maplibre.geojson.MultiPolygon
import org.maplibre.geojson.Point
import org.maplibre.geojson.Polygon
import org.maplibre.turf.TurfJoins

class MapLibreMap internal constructor(view: MapView) {
    val uiSettings = UiSettings()
    val projection = Projection(view, this)
    private var minZoom = 0.0
    private var maxZoom = 25.5
    private val clickListeners = mutableListOf<OnMapClickListener>()

    /** The style loaded last. */
    var style: Style? = null
        private set

    /** The annotation managers made on this map (the plugin's symbols and lines). */
    val annotationManagers = mutableListOf<AnnotationManager<*, *>>()

    /** Every camera position moved to, in order. */
    val cameraMoves = mutableListOf<CameraPosition>()

    /** Setting it moves the camera at once, with the zoom held between the zoom preferences. */
    var cameraPosition = CameraPosition(LatLng(0.0, 0.0), 0.0)
        set(value) {
            field = CameraPosition(value.target ?: field.target, value.zoom.coerceIn(minZoom, maxZoom))
            cameraMoves += field
        }

    fun setMinZoomPreference(zoom: Double) { minZoom = zoom }
    fun setMaxZoomPreference(zoom: Double) { maxZoom = zoom }

    /** Nothing is drawn, so the camera goes straight to where the update leads. */
    fun animateCamera(update: CameraUpdate) {
        update.getCameraPosition(this)?.let { cameraPosition = it }
    }

    /** Loads the style JSON at the URI, then hands the style to the callback on the main thread. */
    fun setStyle(uri: String, callback: Style.OnStyleLoaded) {
        Handler(Looper.getMainLooper()).post {
            runCatching { Style(uri, URL(uri).readText()) }
                .onSuccess { style = it; callback.onStyleLoaded(it) }
                .onFailure { Log.e("MapLibreMap", "style $uri failed to load", it) }
        }
    }

    fun addOnMapClickListener(listener: OnMapClickListener) { clickListeners += listener }

    internal fun click(point: PointF) {
        val location = projection.fromScreenLocation(point)
        clickListeners.any { it.onMapClick(location) }
    }

    /** The features of the layers' GeoJSON sources whose polygons hold the point, as if drawn. */
    fun queryRenderedFeatures(coordinates: PointF, vararg layerIds: String): List<Feature> {
        val at = projection.fromScreenLocation(coordinates).let { Point.fromLngLat(it.longitude, it.latitude) }
        // Only the polygons of inline GeoJSON sources can match here; the SDK also returns
        // rendered points and lines, and features of vector tile sources.
        return layerIds.flatMap { style?.features(it).orEmpty() }.filter {
            when (val shape = it.geometry()) {
                is Polygon -> TurfJoins.inside(at, shape)
                is MultiPolygon -> TurfJoins.inside(at, shape)
                else -> false
            }
        }
    }

    fun interface OnMapClickListener {
        fun onMapClick(point: LatLng): Boolean
    }
}

/** The switches of the map's own controls and gestures. */
class UiSettings internal constructor() {
    var isRotateGesturesEnabled = true
    var isLogoEnabled = true
    var isAttributionEnabled = true
}

class Projection internal constructor(private val view: MapView, private val map: MapLibreMap) {
    internal val density get() = view.resources.displayMetrics.density

    internal fun viewSize() = PointF(view.width.toFloat(), view.height.toFloat())

    /**
     * This stub's projection ignores camera bearing and tilt, which the SDK's Projection takes
     * into account.
     */
    fun toScreenLocation(location: LatLng): PointF {
        val target = map.cameraPosition.target!!
        val world = worldSize(map.cameraPosition.zoom, density)
        return PointF(
            (view.width / 2.0 + (mercatorX(location.longitude) - mercatorX(target.longitude)) * world).toFloat(),
            (view.height / 2.0 + (mercatorY(location.latitude) - mercatorY(target.latitude)) * world).toFloat(),
        )
    }

    fun fromScreenLocation(point: PointF): LatLng {
        val target = map.cameraPosition.target!!
        val world = worldSize(map.cameraPosition.zoom, density)
        val x = mercatorX(target.longitude) + (point.x - view.width / 2.0) / world
        val y = mercatorY(target.latitude) + (point.y - view.height / 2.0) / world
        return LatLng(Math.toDegrees(atan(sinh(PI * (1 - 2 * y)))), x * 360 - 180)
    }

    internal companion object {
        fun worldSize(zoom: Double, density: Float) = 512.0 * density * 2.0.pow(zoom)
        fun mercatorX(longitude: Double) = (longitude + 180) / 360
        fun mercatorY(latitude: Double) = (1 - ln(tan(PI / 4 + Math.toRadians(latitude) / 2)) / PI) / 2
    }
}
