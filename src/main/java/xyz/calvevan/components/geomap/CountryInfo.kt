/*
 * Holds a country's adm3 value, its name, a coordinate and its latitude-longitude bounding box.
 */
package xyz.calvevan.components.geomap

data class CountryInfo(
    val adm3: String,
    val name: String,
    val lat: Double,
    val lon: Double,
    val minLat: Double,
    val maxLat: Double,
    val minLon: Double,
    val maxLon: Double
)
