/*
 * Lists the map styles on offer. Each gives a fixed cache id, a style URL, a zoom cap that
 * zoomToBounds restores, and the tile sources whose local paths fill the style's placeholders.
 */
package xyz.calvevan.components.geomap

import java.util.UUID

enum class GeoMapStyle(
    val id: UUID,
    val styleUri: String,
    val maxZoom: Double,
    val sourceFiles: List<MapTileSource>
) {

    LOCAL_COUNTRY_SELECT(
        id = UUID.fromString("92a9d29a-cd5c-4a7a-b658-913dd36658d8"),
        styleUri = "${System.getProperty("calvevan.server") ?: "https://app.example"}/map/style-countries-only.json",
        maxZoom = 7.0,
        sourceFiles = listOf(MapTileSource.COUNTRIES_LVL6)
    ),

    LOCAL_MARKER_SELECT(
        id = UUID.fromString("a64e63ad-5da2-480a-97ff-4c98d3d4b70f"),
        styleUri = "${System.getProperty("calvevan.server") ?: "https://app.example"}/map/style-countries-and-places.json",
        maxZoom = 8.0,
        sourceFiles = listOf(
            MapTileSource.COUNTRIES_LVL8,
            MapTileSource.CITIES_LABELS_LVL8
        )
    )
}
