/*
 * Holds one marker's position, icon, label and color; layout defaults to HORIZONTAL.
 */
package xyz.calvevan.components.geomap

import androidx.compose.ui.graphics.Color
import org.maplibre.android.geometry.LatLng

data class MapMarkerStyle(
    val latLng: LatLng,
    val icon: String,
    val text: String,
    val color: Color,
    val layout: MapMarkerLayout = MapMarkerLayout.HORIZONTAL
)
