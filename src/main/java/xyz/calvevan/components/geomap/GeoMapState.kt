/*
 * Holds the state of one map view and the commands that change it. On creation it launches a
 * coroutine on scope that checks fileCache for the style and every tile source, and raises
 * downloadingMap while any is missing. It then resolves each tile's local path, fills those paths
 * into the style's placeholders and publishes the style file path through styleFile. The map,
 * style and annotation-manager fields start null and are set by other code in this package. Until
 * then the marker, highlight, camera and line methods do nothing.
 */
package xyz.calvevan.components.geomap

import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.maplibre.android.camera.CameraUpdateFactory
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.MapView
import org.maplibre.android.maps.Style
import org.maplibre.android.plugins.annotation.LineManager
import org.maplibre.android.plugins.annotation.LineOptions
import org.maplibre.android.plugins.annotation.SymbolManager
import org.maplibre.android.plugins.annotation.SymbolOptions
import org.maplibre.android.style.expressions.Expression
import org.maplibre.android.style.layers.Property
import org.maplibre.android.style.layers.PropertyFactory.fillColor
import org.maplibre.android.style.layers.PropertyFactory.lineColor
import org.maplibre.android.style.layers.PropertyFactory.lineWidth
import xyz.calvevan.data.cache.GeoMapStyleKey
import xyz.calvevan.data.cache.GeoMapTilesKey
import xyz.calvevan.data.cache.LocalFileCache

class GeoMapState internal constructor(
    val styleType: GeoMapStyle,
    val initialLat: Double,
    val initialLng: Double,
    val initialZoom: Double,
    val maxUserSelectedItems: Int,
    internal var userSelectionMode: UserSelectionMode,
    val scope: CoroutineScope,
    val fileCache: LocalFileCache,
){
    /**
     * Null until attached; every method reads these with safe calls, so calls made before
     * attachment are silently dropped.
     */
    internal var mapView: MapView? = null
    internal var style: Style? = null
    internal var map: MapLibreMap?  = null
    internal var symbolManager: SymbolManager? = null
    internal var lineManager: LineManager? = null

    /**
     * True only between finding a missing cache entry and publishing the resolved style path.
     */
    private val _downloadingMap = MutableStateFlow(false)
    val downloadingMap: StateFlow<Boolean> = _downloadingMap
    /**
     * Stays null until the init coroutine has resolved a local style file path.
     */
    private val _styleFile = MutableStateFlow<String?>(null)
    val styleFile: StateFlow<String?> = _styleFile
    /**
     * Internal mutable list so code in this module can update the selection, while callers only
     * see the read-only userSelection.
     */
    internal val _userSelection: MutableStateFlow<List<UserSelection>> = MutableStateFlow(emptyList())
    val userSelection: StateFlow<List<UserSelection>> = _userSelection


    init {
        // Resolve local tile files and the style file, flagging a download if anything is missing from the cache.
        scope.launch {
            // The cache check uses the style key with no placeholders, while the later lookup
            // passes the real tile paths.
            if( !fileCache.isCached(
                    GeoMapStyleKey(styleId = styleType.id, url = styleType.styleUri, placeholders = emptyMap())) ||
                styleType.sourceFiles.any {
                    !fileCache.isCached(
                        GeoMapTilesKey(tileId = it.tileId, url = it.url)
                    )
                }
            ) {
                _downloadingMap.value = true
            }
            // Maps each source's style placeholder to the local tile path. The non-null assertion
            // throws if the cache returns no path for a tile.
            val stylePaths = styleType.sourceFiles.associate {
                it.stylePlaceHolder to
                        fileCache.getAsPath(GeoMapTilesKey(tileId = it.tileId, url = it.url))!!
            }
            val styleFilePath = fileCache.getAsPath(
                GeoMapStyleKey(styleId = styleType.id, url = styleType.styleUri, placeholders = stylePaths)
            )
            // Cleared even when no download was flagged, and before styleFile is set, so observers
            // see the path arrive after loading ends.
            _downloadingMap.value = false
            _styleFile.value = styleFilePath
        }
    }

    fun clearMarkers() {
        symbolManager?.let {
            it.deleteAll()
        }
    }

    /**
     * Replaces all existing symbols, so each call shows exactly the given list. Overlap is allowed
     * for both icons and text so that no marker is hidden by collision. Does nothing while
     * symbolManager is null.
     */
    fun setMarkers(markers: List<MapMarkerStyle>) {
        symbolManager?.let { manager ->
            manager.deleteAll()
            manager.iconAllowOverlap = true
            manager.textAllowOverlap = true
            markers.forEach{
                val symbolOptions = SymbolOptions()
                    .withLatLng(it.latLng)
                    .withIconImage(it.icon)
                when(it.layout){
                    MapMarkerLayout.HORIZONTAL -> {

                        // Icon anchored on its right edge and nudged 5 pixels left, with text
                        // anchored on its left, so the label sits to the right of the point.
                        symbolOptions
                            .withIconOffset(arrayOf(-5f,0f))
                            .withIconAnchor(Property.ICON_ANCHOR_RIGHT)
                            .withTextAnchor(Property.TEXT_ANCHOR_LEFT)
                            .withTextField(it.text)
                            .withTextFont(arrayOf("Nunito-Bold"))
                            .withTextColor(it.color.toMapLibreColor())
                    }
                    MapMarkerLayout.VERTICAL -> {
                        // Icon sits above the point, with the label hanging below it.
                        symbolOptions
                            .withIconAnchor(Property.ICON_ANCHOR_BOTTOM)
                            .withTextAnchor(Property.TEXT_ANCHOR_TOP)
                            .withTextField(it.text)
                            .withTextFont(arrayOf("Nunito-Bold"))
                            .withTextColor(it.color.toMapLibreColor())
                    }
                    MapMarkerLayout.JUST_ICON -> {
                        // Only the icon, centred on the point, with no text.
                        symbolOptions.withIconAnchor(Property.ICON_ANCHOR_CENTER)
                    }
                }
                manager.create(symbolOptions)
            }

        }
    }

    /**
     * Sets colours per country through match expressions on each feature's ADM0_A3 code. Every
     * country in every highlight becomes one stop. For example, highlights [FRA, DEU] and [ITA]
     * give three stops, and every other country gets the default token. A missing style or layer
     * skips that layer.
     */
    fun highlightCountries(highlights: List<CountryHighlightStyle>) {
        this.style?.getLayer("countries-fill")?.let {
            val stops = highlights.flatMap { h ->
                h.countries.map { country ->
                    Expression.stop(
                        Expression.literal(country),
                        Expression.literal(h.fillColor.toMapLibreColor())
                    )
                }
            }.toTypedArray()
            it.setProperties(
                if(stops.isEmpty()) {
                    fillColor(Expression.literal(GeoMapColorTokens.defaultCountryFill.toMapLibreColor()))
                } else {
                    fillColor(
                        Expression.match(
                            Expression.get("ADM0_A3"),
                            Expression.literal(GeoMapColorTokens.defaultCountryFill.toMapLibreColor()),
                            *stops
                        )
                    )
                }
            )
        }

        this.style?.getLayer("countries-boundary")?.let {
            // Border colour and width are built as two separate match expressions from the same
            // country lists, so each highlighted country gets both its own colour and its own
            // width.
            val strokeColorStops = highlights.flatMap { h ->
                h.countries.map { country ->
                    Expression.stop(
                        Expression.literal(country),
                        Expression.literal(h.borderColor.toMapLibreColor())
                    )
                }
            }.toTypedArray()
            val strokeWidthStops = highlights.flatMap { h ->
                h.countries.map { country ->
                    Expression.stop(
                        Expression.literal(country),
                        Expression.literal(h.borderWidth)
                    )
                }
            }.toTypedArray()
            it.setProperties(
                if(strokeColorStops.isEmpty()) {
                    lineColor(GeoMapColorTokens.defaultCountryBorder.toMapLibreColor())
                } else {
                    lineColor(
                        Expression.match(
                            Expression.get("ADM0_A3"),
                            Expression.literal(GeoMapColorTokens.defaultCountryBorder.toMapLibreColor()),
                            *strokeColorStops
                        )
                    )
                },
                if(strokeWidthStops.isEmpty()) {
                    lineWidth(Expression.literal(GeoMapDimensionTokens.defaultCountryBorderWidth))
                } else {
                    lineWidth(
                        Expression.match(
                            Expression.get("ADM0_A3"),
                            Expression.literal(GeoMapDimensionTokens.defaultCountryBorderWidth),
                            *strokeWidthStops
                        )
                    )
                }

            )
        }
    }

    fun flyTo(lat: Double, lng: Double) {
        // newLatLng only moves the camera centre, so the current zoom is kept.
        map?.animateCamera(CameraUpdateFactory.newLatLng(org.maplibre.android.geometry.LatLng(lat, lng)))

    }

    /**
     * The optional maxZoom caps how far the fit may zoom in, for example on a single point or
     * tightly grouped points.
     */
    fun zoomToBounds(latLngs: List<org.maplibre.android.geometry.LatLng>, maxZoom: Double? = null) {
        if (maxZoom != null) {
            map?.setMaxZoomPreference(maxZoom)
        }
        // Calculate bounds and animate the camera to fit the specified points.
        map?.animateCamera(
            CameraUpdateFactory.newLatLngBounds(
                org.maplibre.android.geometry.LatLngBounds.fromLatLngs(latLngs),
                40 // padding in pixels
            )
        )
        // The cap goes back to the style's own maximum right after the animation is requested.
        map?.setMaxZoomPreference(styleType.maxZoom)
    }
    /**
     * Deletes every existing line first, so at most one line is shown at a time.
     */
    fun addLine(lat1: Double, lng1: Double, lat2: Double, lng2: Double, color: Color) {
        lineManager?.deleteAll()
        val lineOptions = LineOptions()
            .withLatLngs(listOf(
                LatLng(lat1, lng1),
                LatLng(lat2, lng2))
            )
            .withLineColor(color.toMapLibreColor())
            .withLineWidth(1.5f)
        lineManager?.create(lineOptions)
    }

    /**
     * Only stores the mode; this method does not redraw the map or clear the current selection.
     */
    fun updateSelectionMode(selectionMode: UserSelectionMode) {
        this.userSelectionMode = selectionMode
    }


}
