package xyz.calvevan.build

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Every id that a given R class holds names the same resource in the APK that aapt builds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GivenResourceIdsTest {
    private val givenR = listOf(
        xyz.calvevan.app.R::class.java, xyz.calvevan.theme.R::class.java, xyz.calvevan.data.R::class.java,
        xyz.calvevan.compose_components.R::class.java, jallalix.android.util.R::class.java,
        jallalix.android.account.R::class.java, com.google.accompanist.drawablepainter.R::class.java,
    )

    @Test
    fun everyGivenIdResolvesToItsName() {
        val res = ApplicationProvider.getApplicationContext<Application>().resources
        var count = 0
        for (r in givenR) for (type in r.declaredClasses) for (f in type.declaredFields) {
            val id = f.getInt(null)
            assertEquals("${r.name}.${type.simpleName}.${f.name}", type.simpleName, res.getResourceTypeName(id))
            assertEquals(f.name, res.getResourceEntryName(id).replace('.', '_'))
            count++
        }
        assertTrue("only $count ids", count > 1600)
    }
}
