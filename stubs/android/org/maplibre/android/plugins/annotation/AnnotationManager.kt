// Stand-in for org.maplibre.android.plugins.annotation (SymbolManager, LineManager, their options and
// annotations) of the MapLibre annotation plugin (org.maplibre.gl:android-plugin-annotation-v9), which
// needs the SDK's native renderer: only the members the program calls. The annotations created are
// kept by id; nothing is drawn.
package org.maplibre.android.plugins.annotation

import androidx.collection.LongSparseArray
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.MapView
import org.maplibre.android.maps.Style

abstract class Options<T> {
    internal abstract fun build(id: Long): T
}

abstract class AnnotationManager<T, S : Options<T>> internal constructor(map: MapLibreMap) {
    private var nextId = 0L

    init {
        map.annotationManagers += this
    }

    /** The annotations created and not yet deleted, by id. */
    val annotations = LongSparseArray<T>()

    fun create(options: S): T {
        val id = nextId++
        return options.build(id).also { annotations.put(id, it) }
    }

    fun deleteAll() = annotations.clear()

    fun onDestroy() = annotations.clear()
}

class Symbol internal constructor(
    val id: Long, val latLng: LatLng?, val iconImage: String?, val iconOffset: Array<Float>?, val iconAnchor: String?,
    val textField: String?, val textFont: Array<String>?, val textAnchor: String?, val textColor: String?,
)

class SymbolOptions : Options<Symbol>() {
    private var latLng: LatLng? = null
    private var iconImage: String? = null
    private var iconOffset: Array<Float>? = null
    private var iconAnchor: String? = null
    private var textField: String? = null
    private var textFont: Array<String>? = null
    private var textAnchor: String? = null
    private var textColor: String? = null

    fun withLatLng(latLng: LatLng) = apply { this.latLng = latLng }
    fun withIconImage(iconImage: String) = apply { this.iconImage = iconImage }
    fun withIconOffset(iconOffset: Array<Float>) = apply { this.iconOffset = iconOffset }
    fun withIconAnchor(iconAnchor: String) = apply { this.iconAnchor = iconAnchor }
    fun withTextField(textField: String) = apply { this.textField = textField }
    fun withTextFont(textFont: Array<String>) = apply { this.textFont = textFont }
    fun withTextAnchor(textAnchor: String) = apply { this.textAnchor = textAnchor }
    fun withTextColor(textColor: String) = apply { this.textColor = textColor }

    /**
     * This builds a symbol with no position; the plugin's SymbolOptions throws a RuntimeException
     * when no geometry was set.
     */
    override fun build(id: Long) = Symbol(id, latLng, iconImage, iconOffset, iconAnchor, textField, textFont, textAnchor, textColor)
}

class SymbolManager(mapView: MapView, map: MapLibreMap, style: Style) : AnnotationManager<Symbol, SymbolOptions>(map) {
    var iconAllowOverlap: Boolean? = null
    var textAllowOverlap: Boolean? = null
}

class Line internal constructor(val id: Long, val latLngs: List<LatLng>, val lineColor: String?, val lineWidth: Float?)

class LineOptions : Options<Line>() {
    private var latLngs = emptyList<LatLng>()
    private var lineColor: String? = null
    private var lineWidth: Float? = null

    fun withLatLngs(latLngs: List<LatLng>) = apply { this.latLngs = latLngs }
    fun withLineColor(lineColor: String) = apply { this.lineColor = lineColor }
    fun withLineWidth(lineWidth: Float) = apply { this.lineWidth = lineWidth }

    /**
     * Without withLatLngs this builds a line of no points; the plugin's LineOptions throws a
     * RuntimeException when no geometry was set.
     */
    override fun build(id: Long) = Line(id, latLngs, lineColor, lineWidth)
}

class LineManager(mapView: MapView, map: MapLibreMap, style: Style) : AnnotationManager<Line, LineOptions>(map)
