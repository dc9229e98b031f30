/*
 * Drives the country-select review end to end under Robolectric. It composes GeoCountrySelect
 * inside the theme and file-cache locals it reads, and waits until the MapLibre map has a loaded
 * style. It then taps two points on the map view and checks three things: the fill layer's color
 * expression, the symbols and camera after "Finished", and the values handed to onCompleted after
 * "Next". The map has no handle in the composable's API, so the test reaches it by walking the
 * activity's view tree. Results come back only through the onCompleted lambda, which stores them
 * in result.
 */
package xyz.calvevan.components.reviews.geo

import android.app.Application
import android.content.ComponentName
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.text.font.FontFamily
import androidx.core.view.children
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.MapView
import org.maplibre.android.plugins.annotation.SymbolManager
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import xyz.calvevan.components.caches.LocalFileCacheProvider
import xyz.calvevan.components.geomap.countries
import xyz.calvevan.components.reviews.ReviewContainerState2
import xyz.calvevan.components.util.LocalCalvevanSessionFontScale
import xyz.calvevan.data.repo.RepoTestBase
import xyz.calvevan.theme.DarkCalvevanColorScheme
import xyz.calvevan.theme.LocalCalvevanColorScheme
import xyz.calvevan.theme.LocalCalvevanTypography
import xyz.calvevan.theme.calvevanTypography

/**
 * The Nile review of the stand-in's content set (select Egypt and Sudan) on the map stand-in: the map
 * style comes from the API stand-in (read through GeoMapStyle, so no other test of this JVM may load
 * that class with another server), the taps select the countries under them, and the review shows and
 * scores them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GeoCountrySelectTest : RepoTestBase() {
    /**
     * Not a rule on its own: it runs inside the chain below, so the activity registration happens
     * before the compose rule starts.
     */
    private val compose = createAndroidComposeRule<ComponentActivity>()
    /**
     * Robolectric's package manager must know ComponentActivity before the compose rule launches
     * it. The outer rule registers it and returns the base statement unchanged.
     */
    @get:Rule val rules: RuleChain = RuleChain.outerRule { base, _ ->
        shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
        base
    }.around(compose)

    /**
     * Depth-first search. It returns this view if it is a MapView, otherwise the first MapView
     * found by recursing into a ViewGroup's children, and null when there is none.
     */
    private fun View.mapView(): MapView? = this as? MapView ?: (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.mapView() }

    @Test
    fun tappedCountriesAreHighlightedMarkedAndScored() {
        // Set only by onCompleted, as score, correct count, incorrect count and selected codes, in
        // that order; it stays null until the review completes.
        var result: List<Any>? = null
        compose.setContent {
            MaterialTheme {
                CompositionLocalProvider(
                    LocalCalvevanTypography provides calvevanTypography(1f, FontFamily.Default),
                    LocalCalvevanColorScheme provides DarkCalvevanColorScheme,
                    LocalCalvevanSessionFontScale provides 1f,
                    LocalFileCacheProvider provides files,
                ) {
                    GeoCountrySelect(question = "Select Egypt and Sudan, which the Nile flows through.", acceptedAdm3 = listOf("EGY", "SDN"),
                        count = 2, containerState = ReviewContainerState2({}, {}), onCompleted = { score, correct, incorrect, selected ->
                            result = listOf(score, correct, incorrect, selected)
                        })
                }
            }
        }
        // Assigned in the getMapAsync callback inside the wait loop. Reading it before then
        // throws, and runCatching in the loop absorbs that.
        lateinit var map: MapLibreMap
        // Each pass asks for the map again, because the MapView may not be in the tree yet on
        // early passes. It drains the main looper so the async callback and style loading can run,
        // and stops once the style is non-null.
        compose.waitUntil(10_000) {
            compose.activity.window.decorView.mapView()?.getMapAsync { map = it }
            shadowOf(Looper.getMainLooper()).idle()
            runCatching { map.style }.getOrNull() != null
        }
        val mapView = compose.activity.window.decorView.mapView()!!
        // The first point lies in Egypt and the second in Sudan. Each is projected to screen
        // pixels and sent as a down and an up event 50 ms apart at the same spot, so the map takes
        // it as a tap.
        for (place in listOf(LatLng(26.0, 30.0), LatLng(15.0, 30.0))) {
            val at = map.projection.toScreenLocation(place)
            val time = SystemClock.uptimeMillis()
            compose.runOnUiThread {
                mapView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, at.x, at.y, 0))
                mapView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, at.x, at.y, 0))
            }
            // Lets recomposition and map updates from this tap settle before the next tap or the
            // assertions.
            compose.waitForIdle()
        }
        // The selection shows only through the countries fill layer's color expression, which must
        // now name both codes as quoted strings.
        assertTrue(map.style!!.getLayer("countries-fill")!!.properties["fill-color"].toString().let { "\"EGY\"" in it && "\"SDN\"" in it })

        compose.onNodeWithText("Finished").performClick()
        compose.waitForIdle()
        val symbols = map.annotationManagers.filterIsInstance<SymbolManager>().last().annotations // the style may load again when its file is refreshed: the last manager is the live one
        assertEquals(listOf("Correct Ellipse" to "Egypt", "Correct Ellipse" to "Sudan"),
            (0 until symbols.size()).map { symbols.valueAt(it).let { s -> s.iconImage to s.textField } })
        // The camera goes to fit both countries' bounds, as the program's country table gives them.
        val target = map.cameraPosition.target!!
        // The latitude must lie between Sudan's southern bound and Egypt's northern bound from the
        // countries table. The longitude must lie in a fixed band around both countries.
        assertTrue(target.latitude in countries["SDN"]!!.minLat..countries["EGY"]!!.maxLat && target.longitude in 21.0..39.0)

        compose.onNodeWithText("Next").performClick()
        compose.waitUntil(5_000) { result != null }
        // Score 5, two correct, none incorrect, and both codes selected in tap order.
        assertEquals(listOf(5, 2, 0, listOf("EGY", "SDN")), result)
    }
}
