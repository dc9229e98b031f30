/*
 * Checks through reflection that the ids compiled into the listed R classes agree with the
 * resources Robolectric loads, and that those resources behave as the code uses them. givenIds
 * walks each R class's nested type classes and reads every static int field. It yields the full
 * field name, the type name and the id, and the first two tests iterate that list. The other tests
 * inflate the notification layouts to look up the views the code fills, and initialise Firebase
 * from the app's resources before running its format checks.
 */
package xyz.calvevan.build

import android.app.Application
import android.view.LayoutInflater
import androidx.test.core.app.ApplicationProvider
import com.airbnb.lottie.LottieCompositionFactory
import com.google.firebase.FirebaseApp
import com.google.firebase.installations.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.xmlpull.v1.XmlPullParser

/** Every id that a given R class holds names the same resource in the APK that aapt builds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GivenResourceIdsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val res = app.resources
    private val givenR = listOf(
        xyz.calvevan.app.R::class.java, xyz.calvevan.theme.R::class.java, xyz.calvevan.data.R::class.java,
        xyz.calvevan.compose_components.R::class.java, jallalix.android.util.R::class.java,
        jallalix.android.account.R::class.java, com.google.accompanist.drawablepainter.R::class.java,
    )

    /**
     * A nested class's simple name is the resource type, which is why it is compared with
     * getResourceTypeName; getInt(null) works because R fields are static. Example: a field foo in
     * R.string yields the name ending in R.string.foo, the type "string" and the field's int.
     */
    private fun givenIds() = givenR.flatMap { r ->
        r.declaredClasses.flatMap { type -> type.declaredFields.map { Triple("${r.name}.${type.simpleName}.${it.name}", type.simpleName, it.getInt(null)) } }
    }

    @Test
    fun everyGivenIdResolvesToItsName() {
        val ids = givenIds()
        for ((field, type, id) in ids) {
            assertEquals(field, type, res.getResourceTypeName(id))
            // Resource names may contain dots, which become underscores in R field names, so the
            // entry name is mapped the same way before it is compared with the field's last
            // segment.
            assertEquals(field, field.substringAfterLast('.'), res.getResourceEntryName(id).replace('.', '_'))
        }
        // Guards against a short or empty list, for example a listed R class with no nested types,
        // which would let the loop pass without checking anything.
        assertTrue("only ${ids.size} ids", ids.size > 1600)
    }

    @Test
    fun everyGivenIdLoadsAsItsType() {
        val theme = res.newTheme()
        for ((field, type, id) in givenIds()) {
            // Each branch yields null when the resource loads but is empty: a blank string, an
            // empty array, a non-positive dimension, a drawable without a positive intrinsic
            // width, or a raw file with no first byte. The single assertNotNull below therefore
            // catches both empty content and failure to load, while an exception from a load fails
            // the test directly. Any type not listed falls to else and fails.
            val loaded: Any? = when (type) {
                "string" -> res.getString(id).ifEmpty { null }
                "plurals" -> res.getQuantityString(id, 2).ifEmpty { null }
                "array" -> res.getStringArray(id).takeIf { it.isNotEmpty() }
                "dimen" -> res.getDimension(id).takeIf { it > 0f }
                "color" -> res.getColor(id, theme)
                "drawable", "mipmap" -> res.getDrawable(id, theme).takeIf { it.intrinsicWidth > 0 }
                "font" -> res.getFont(id)
                "raw" -> if (field.contains(".lottie_")) LottieCompositionFactory.fromRawResSync(app, id).value?.takeIf { it.layers.isNotEmpty() }
                    else res.openRawResource(id).use { if (it.read() >= 0) it else null }
                "layout" -> LayoutInflater.from(app).inflate(id, null)
                "xml" -> res.getXml(id).use { p -> while (p.next() != XmlPullParser.START_TAG) Unit; p.name }
                "style" -> theme.applyStyle(id, true)
                "id" -> id
                else -> null
            }
            assertNotNull("$field does not load as a $type", loaded)
        }
    }

    @Test
    fun notificationLayoutsHoldTheViewsTheCodeFills() {
        // Ids are looked up by name so the map below can list views as strings; getField throws if
        // a name is missing from R.id, which fails the test before anything is inflated.
        val d = xyz.calvevan.data.R.id::class.java
        fun ids(vararg names: String) = names.map { d.getField(it).getInt(null) }
        val cranes = (1..7).map { "notification_crane_$it" }.toTypedArray()
        // Ten bar ids (10 to 100 in steps of 10) and nine spacer ids (10 to 90).
        val goal = (10..100 step 10).map { "notification_bar_$it" } + (10..90 step 10).map { "notification_spacer_$it" }
        val filled = mapOf(
            xyz.calvevan.data.R.layout.stamp_tally7_notification_large to ids(*cranes, "notification_body"),
            xyz.calvevan.data.R.layout.stamp_week_notification_large to ids(*cranes, "notification_body"),
            xyz.calvevan.data.R.layout.learning_time_week_notification_large to ids(*(1..7).map { "notification_bar_$it" }.toTypedArray(), "notification_body"),
            xyz.calvevan.data.R.layout.learning_time_goal_notification_large to ids(*goal.toTypedArray(), "notification_body"),
            xyz.calvevan.data.R.layout.two_image_notification_template_small to ids("notification_title"),
            xyz.calvevan.data.R.layout.two_image_notification_template_large to
                ids("notification_title", "notification_img_1", "notification_img_1_title", "notification_img_2", "notification_img_2_title"),
            xyz.calvevan.data.R.layout.one_image_notification_template_small to ids("notification_title"),
            xyz.calvevan.data.R.layout.one_image_notification_template_large to ids("notification_title", "notification_img_1", "notification_body_text"),
        )
        // Each layout is inflated without a parent and must contain every id listed for it; the
        // failure message names both the layout and the missing view.
        for ((layout, views) in filled) {
            val root = LayoutInflater.from(app).inflate(layout, null)
            for (v in views) assertNotNull(res.getResourceName(layout) + " lacks " + res.getResourceName(v), root.findViewById(v))
        }
    }

    @Test
    fun firebaseInitialisesOfflineFromThePlaceholderOptions() {
        // initializeApp reads its options from the app's string resources and returns null when
        // they are absent, which the next assertion catches.
        val firebase = FirebaseApp.initializeApp(app)
        assertNotNull(firebase)
        assertEquals(app.getString(xyz.calvevan.app.R.string.google_app_id), firebase!!.options.applicationId)
        assertNotNull(firebase.options.projectId)
        // the formats that Firebase Installations checks before it starts (it runs on every start)
        for ((check, value) in listOf("isValidAppIdFormat" to firebase.options.applicationId, "isValidApiKeyFormat" to firebase.options.apiKey)) {
            // The format checks are reached through reflection, with isAccessible set so a
            // non-public method can be invoked, and the null receiver is used because they are
            // static.
            val valid = Utils::class.java.getDeclaredMethod(check, String::class.java).apply { isAccessible = true }.invoke(null, value)
            assertEquals(check, true, valid)
        }
    }
}
