/*
 * Holds a selected map coordinate with its countryAdm3 value and country name.
 */
package xyz.calvevan.components.geomap

import org.maplibre.android.geometry.LatLng

data class UserSelection(
    val latLng: LatLng,
    val countryAdm3: String,
    val countryName: String
)
