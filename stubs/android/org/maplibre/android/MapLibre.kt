// Stand-in for org.maplibre.android.MapLibre of the MapLibre Android SDK (org.maplibre.gl:android-sdk),
// whose native renderer can't load here: only the members the program calls.
package org.maplibre.android

import android.content.Context

/** The SDK's one instance, kept for the application context it was first given. */
class MapLibre private constructor(val applicationContext: Context) {
    companion object {
        private var instance: MapLibre? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): MapLibre =
            instance ?: MapLibre(context.applicationContext).also { instance = it }
    }
}
