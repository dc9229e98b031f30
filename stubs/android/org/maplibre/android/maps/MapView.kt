// Stand-in for org.maplibre.android.maps.MapView and OnMapReadyCallback of the MapLibre Android SDK
// (org.maplibre.gl:android-sdk), whose native renderer can't load here: only the members the program
// calls. A plain FrameLayout that draws nothing; it follows its lifecycle calls, hands out its map,
// and turns a tap into a map click.
package org.maplibre.android.maps

import android.content.Context
import android.graphics.PointF
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle

fun interface OnMapReadyCallback {
    fun onMapReady(map: MapLibreMap)
}

class MapView(context: Context) : FrameLayout(context) {
    private var map: MapLibreMap? = null

    /** Where the lifecycle calls have brought the view. */
    var lifecycleState = Lifecycle.State.INITIALIZED
        private set

    fun onCreate(savedInstanceState: Bundle?) { lifecycleState = Lifecycle.State.CREATED }
    fun onStart() { lifecycleState = Lifecycle.State.STARTED }
    fun onResume() { lifecycleState = Lifecycle.State.RESUMED }
    fun onPause() { lifecycleState = Lifecycle.State.STARTED }
    fun onStop() { lifecycleState = Lifecycle.State.CREATED }
    fun onDestroy() { lifecycleState = Lifecycle.State.DESTROYED }

    /** Hands the view's map to the callback on the main thread, unless the view is destroyed by then. */
    fun getMapAsync(callback: OnMapReadyCallback) {
        Handler(Looper.getMainLooper()).post {
            if (lifecycleState != Lifecycle.State.DESTROYED) {
                callback.onMapReady(map ?: MapLibreMap(this).also { map = it })
            }
        }
    }

    /**
     * Every finger lift counts as a click here, even after a drag; the SDK's MapView pans and
     * zooms on gestures and clicks only on a tap.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) map?.click(PointF(event.x, event.y))
        return true
    }
}
