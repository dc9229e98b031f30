/*
 * Lists the downloadable .mbtiles tile sets, each with a fixed UUID, a download URL and a style
 * placeholder string. The three country sets share one placeholder, and the two city-label sets
 * share another.
 */
package xyz.calvevan.components.geomap

import java.util.UUID

enum class MapTileSource(val tileId: UUID, val url: String, val stylePlaceHolder: String) {
    /**
     * The base comes from the calvevan.server system property, or a built-in default when it is
     * unset, and is read once when the enum initializes. With the property set to S, this URL is
     * S/map/tiles-countries-lvl6.mbtiles.
     */
    COUNTRIES_LVL6(UUID.fromString("eec76233-fb5a-43d8-aed2-7c56e42d2030"), "${System.getProperty("calvevan.server") ?: "https://tiles.example"}/map/tiles-countries-lvl6.mbtiles", "{{local-country-tiles}}"),

    COUNTRIES_LVL8(UUID.fromString("2476d8bd-9d43-4f58-a019-88353200ea92"), "${System.getProperty("calvevan.server") ?: "https://tiles.example"}/map/tiles-countries-lvl8.mbtiles", "{{local-country-tiles}}"),

    COUNTRIES_LVL10(UUID.fromString("452365ac-5aa3-4b76-9684-01bfc7381a7a"), "${System.getProperty("calvevan.server") ?: "https://tiles.example"}/map/tiles-countries-lvl10.mbtiles", "{{local-country-tiles}}"),

    CITIES_LABELS_LVL9(UUID.fromString("44a21d6c-9ddf-41e3-8ae8-9b1c5fbcb4de"), "${System.getProperty("calvevan.server") ?: "https://tiles.example"}/map/tiles-places-lvl9.mbtiles", "{{local-city-labels}}"),

    CITIES_LABELS_LVL8(UUID.fromString("a435807a-dcd1-4a99-b5b2-a67a874790c5"), "${System.getProperty("calvevan.server") ?: "https://tiles.example"}/map/tiles-places-lvl8.mbtiles", "{{local-city-labels}}"),
}
