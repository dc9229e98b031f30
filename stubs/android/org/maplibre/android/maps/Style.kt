// Stand-in for org.maplibre.android.maps.Style of the MapLibre Android SDK (org.maplibre.gl:android-sdk),
// whose native renderer can't load here: only the members the program calls. It holds the layers that
// the style JSON names and the features of its GeoJSON sources; nothing is drawn.
package org.maplibre.android.maps

import org.json.JSONObject
import org.maplibre.android.style.layers.Layer
import org.maplibre.geojson.Feature
import org.maplibre.geojson.FeatureCollection

class Style internal constructor(val uri: String, json: String) {
    private val style = JSONObject(json)
    private val layers = style.optJSONArray("layers").let { list ->
        (0 until (list?.length() ?: 0)).map { list!!.getJSONObject(it).let { l -> Layer(l.getString("id"), l.optString("source")) } }.associateBy { it.id }
    }

    /** The features of each GeoJSON source whose data the style holds inline, by source id. */
    private val geoJson = style.optJSONObject("sources")?.let { sources ->
        sources.keys().asSequence().mapNotNull { id ->
            sources.getJSONObject(id).optJSONObject("data")?.let { id to FeatureCollection.fromJson(it.toString()).features().orEmpty() }
        }.toMap()
    }.orEmpty()

    fun getLayer(layerId: String): Layer? = layers[layerId]

    /**
     * A source whose data is a URL rather than inline GeoJSON gives no features here, though the
     * SDK fetches and renders it.
     */
    internal fun features(layerId: String): List<Feature> = layers[layerId]?.source?.let { geoJson[it] }.orEmpty()

    fun interface OnStyleLoaded {
        fun onStyleLoaded(style: Style)
    }
}
