package xyz.calvevan.components.geomap

/**
 * Bounding-box fields hold the country's lat/lng extent alongside its centre point.
 */
data class CountryInfo(
    val adm3: String,
    val name: String,
    val lat: Double,
    val lng: Double,
    val bbLatMin: Double,
    val bbLatMax: Double,
    val bbLngMin: Double,
    val bbLngMax: Double
)
