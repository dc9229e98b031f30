// Stand-in for org.maplibre.android.maps.Style of the MapLibre Android SDK (org.maplibre.gl:android-sdk),
// whose native renderer can't load here: only the members the program calls. It holds the layers that
// the style JSON names; nothing is drawn.
package org.maplibre.android.maps

import org.json.JSONObject
import org.maplibre.android.style.layers.Layer

class Style internal constructor(val uri: String, json: String) {
    private val layers = JSONObject(json).optJSONArray("layers").let { list ->
        (0 until (list?.length() ?: 0)).map { Layer(list!!.getJSONObject(it).getString("id")) }.associateBy { it.id }
    }

    fun getLayer(layerId: String): Layer? = layers[layerId]

    fun interface OnStyleLoaded {
        fun onStyleLoaded(style: Style)
    }
}
