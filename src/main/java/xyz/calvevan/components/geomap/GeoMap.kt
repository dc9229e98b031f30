/*
 * Wraps a MapLibre MapView in Compose so it can show a local style file and let the user pick
 * countries or points by tapping. rememberGeoMapState builds one GeoMapState that GeoMap reads and
 * writes. The AndroidView factory creates the view and stores it in the state. A LaunchedEffect
 * then configures the map, loads the style, creates the line and symbol managers and installs a
 * tap listener that updates the selection list. The view follows the host lifecycle through an
 * attach-state listener, and a colour helper turns Compose colours into rgba strings.
 */
package xyz.calvevan.components.geomap

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.findViewTreeLifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlin.math.roundToInt
import org.maplibre.android.MapLibre
import org.maplibre.android.camera.CameraPosition
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.maps.MapView
import org.maplibre.android.plugins.annotation.LineManager
import org.maplibre.android.plugins.annotation.SymbolManager
import xyz.calvevan.components.caches.LocalFileCacheProvider
import xyz.calvevan.data.cache.LocalFileCache

/**
 * remember has no keys, so the state is built once per composition; later changes to these
 * arguments are ignored.
 */
@Composable
fun rememberGeoMapState(
    styleType: GeoMapStyle,
    initialLat: Double = 51.509865,
    initialLng: Double = -0.118092,
    initialZoom: Double = 1.0,
    maxUserSelectedItems: Int = 0,
    mode: UserSelectionMode = UserSelectionMode.COUNTRY,
    scope: CoroutineScope = rememberCoroutineScope(),
    cache: LocalFileCache = LocalFileCacheProvider.current,
) = remember {
    GeoMapState(
        styleType,
        initialLat,
        initialLng,
        initialZoom,
        maxUserSelectedItems,
        mode,
        scope,
        cache,
    )
}

@Composable
fun GeoMap(
    modifier: Modifier = Modifier,
    state: GeoMapState = rememberGeoMapState(GeoMapStyle.LOCAL_COUNTRY_SELECT),
) {
    val stylePath = state.styleFile.collectAsState()
    // Re-runs whenever the view or the style path changes, and does nothing until both are
    // non-null.
    LaunchedEffect(state.mapView, stylePath.value) {
        stylePath.value?.let { path ->
            state.mapView?.let { mapView ->
                mapView.getMapAsync { map ->
                    state.map = map
                    // The style loads asynchronously, so lineManager, symbolManager and style stay
                    // null until this callback runs.
                    map.setStyle("file://$path") { style ->
                        state.lineManager = LineManager(mapView, map, style)
                        state.symbolManager = SymbolManager(mapView, map, style)
                        state.style = style
                    }

                    with(map.uiSettings) {
                        isRotateGesturesEnabled = false
                    }

                    with(map) {
                        setMaxZoomPreference(state.styleType.maxZoom)
                        setMinZoomPreference(1.0)
                        // Runs on every re-run of the effect, so a style change also moves the
                        // camera back to the initial position and zoom.
                        cameraPosition = CameraPosition.Builder()
                            .target(
                                LatLng(
                                    state.initialLat,
                                    state.initialLng,
                                ),
                            )
                            .zoom(state.initialZoom)
                            .build()
                    }

                    with(map.uiSettings) {
                        isLogoEnabled = false
                        isAttributionEnabled = false
                    }

                    // Looks for features of the "countries-fill" layer at the tapped screen point.
                    // Each matching feature is handled in turn, and a tap over no country changes
                    // nothing.
                    map.addOnMapClickListener { location ->
                        map.queryRenderedFeatures(
                            map.projection.toScreenLocation(location),
                            "countries-fill",
                        ).forEach { country ->
                            val countryAdm3 = country.getStringProperty("ADM0_A3")
                            when (state.userSelectionMode) {
                                UserSelectionMode.COUNTRY -> {
                                    // Tapping an already selected country deselects it
                                    if (state.userSelection.value.any { it.countryAdm3 == countryAdm3 }) {
                                        // Removes every entry with that code, so a repeated tap
                                        // toggles the country off.
                                        state._userSelection.value = state.userSelection.value.filter { it.countryAdm3 != countryAdm3 }
                                    } else {
                                        // Only adds while there is room, so the default maximum of
                                        // 0 allows no selections. For example, with a maximum of 2
                                        // and two countries already chosen, a tap on a third
                                        // country is ignored.
                                        if (state.userSelection.value.size < state.maxUserSelectedItems) {
                                            state._userSelection.value = state.userSelection.value + UserSelection(
                                                latLng = location,
                                                countryAdm3 = countryAdm3,
                                                countryName = country.getStringProperty("NAME"),
                                            )
                                        }
                                    }
                                }
                                UserSelectionMode.POINTS -> {
                                    if (state.userSelection.value.size < state.maxUserSelectedItems) {
                                        // Replaces the whole list with a single entry instead of
                                        // appending, so the list never holds more than one item.
                                        // The size check uses the current list, so with a maximum
                                        // of 1 a second tap leaves the first point in place.
                                        state._userSelection.value = listOf(
                                            UserSelection(
                                                latLng = location,
                                                countryAdm3 = countryAdm3,
                                                countryName = country.getStringProperty("NAME"),
                                            ),
                                        )
                                    }
                                }
                                UserSelectionMode.NONE -> {}
                            }
                        }
                        // Returning true marks the tap as handled by this listener.
                        true
                    }
                }
            }
        }
    }

    // MapLibre.getInstance must run before the MapView is constructed. onRelease destroys the
    // annotation managers before the view they were built on.
    AndroidView(
        factory = { context ->
            MapLibre.getInstance(context)
            MapView(context).also { mapView ->
                state.mapView = mapView
                mapView.manageLifecycle()
            }
        },
        modifier = modifier.background(Color.Red),
        onRelease = {
            state.lineManager?.onDestroy()
            state.symbolManager?.onDestroy()
            it.onDestroy()
        },
    )
}

fun Color.toMapLibreColor(): String {
    // Components are scaled from 0..1 to 0..255; alpha stays in 0..1, so opaque white gives
    // "rgba(255, 255, 255, 1.0)".
    val r = (red * 255).roundToInt()
    val g = (green * 255).roundToInt()
    val b = (blue * 255).roundToInt()
    val a = alpha
    return "rgba($r, $g, $b, $a)"
}

// Forwards the lifecycle of the hosting owner to the map view while it is attached
private fun MapView.manageLifecycle() {
    // Maps each lifecycle event to the matching MapView call; ON_CREATE passes a null bundle, so
    // no saved map state is restored.
    val lifecycleObserver = LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_CREATE -> onCreate(null)
            Lifecycle.Event.ON_START -> onStart()
            Lifecycle.Event.ON_RESUME -> onResume()
            Lifecycle.Event.ON_PAUSE -> onPause()
            Lifecycle.Event.ON_STOP -> onStop()
            Lifecycle.Event.ON_DESTROY -> onDestroy()
            Lifecycle.Event.ON_ANY -> {}
        }
    }

    addOnAttachStateChangeListener(
        object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Throws if the view is attached outside a tree that has a lifecycle owner. An
                // observer added to a lifecycle that is already running is first sent the events
                // it missed, so the view still gets onCreate, onStart and onResume.
                requireNotNull(v.findViewTreeLifecycleOwner()).lifecycle.addObserver(lifecycleObserver)
            }

            override fun onViewDetachedFromWindow(v: View) {
                // After detaching, the view gets no further events, including ON_DESTROY;
                // onRelease calls onDestroy for that case.
                requireNotNull(v.findViewTreeLifecycleOwner()).lifecycle.removeObserver(lifecycleObserver)
            }
        },
    )
}
