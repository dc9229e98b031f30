package xyz.calvevan.components.reviews

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.text.font.FontFamily
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import xyz.calvevan.components.util.LocalCalvevanSessionFontScale
import xyz.calvevan.theme.DarkCalvevanColorScheme
import xyz.calvevan.theme.LocalCalvevanColorScheme
import xyz.calvevan.theme.LocalCalvevanTypography
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.util.haptics.CalvevanHapticFeedbackType
import xyz.calvevan.util.haptics.CalvevanHaptics
import xyz.calvevan.util.haptics.LocalCalvevanHaptics
import xyz.calvevan.util.sound.CalvevanSoundEffects
import xyz.calvevan.util.sound.LocalCalvevanSoundEffects

/** What the binary and cloze reviews decide: whether an answer counts as right, and what it scores. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReviewRulesTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val compose = createComposeRule()
    @get:Rule val rules: RuleChain = RuleChain.outerRule { base, _ ->
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        base
    }.around(compose)
    private val sounds = mutableListOf<Int>()
    private var result: Pair<Int, String?>? = null

    private fun show(content: @Composable () -> Unit) = compose.setContent {
        // The theme's font files don't load under Robolectric, so the styles use the default family.
        MaterialTheme {
            CompositionLocalProvider(
                LocalCalvevanTypography provides calvevanTypography(1f, FontFamily.Default),
                LocalCalvevanColorScheme provides DarkCalvevanColorScheme,
                LocalCalvevanSoundEffects provides object : CalvevanSoundEffects {
                    override suspend fun registerSound(soundId: Int, soundResource: Int) {}
                    override suspend fun performSoundEffect(soundId: Int, ignoreEnabled: Boolean) { sounds += soundId }
                    override fun release() {}
                },
                LocalCalvevanHaptics provides object : CalvevanHaptics {
                    override fun performHapticFeedback(hapticFeedbackType: CalvevanHapticFeedbackType, ignoreEnabled: Boolean) {}
                },
                LocalCalvevanSessionFontScale provides 1f,
                content = content,
            )
        }
    }

    private fun binary() = show {
        Binary(question = "Capital of France?", correct = "Paris", incorrect = "Lyon",
            containerState = ReviewContainerState2({}, {}), onCompleted = { grade, text -> result = grade to text })
    }

    @Test
    fun binaryScoresFiveForTheCorrectSide() {
        binary()
        compose.onNodeWithText("Paris").performClick()
        compose.waitUntil(5_000) { result != null }
        assertEquals(5 to "Paris", result)
        assertEquals(listOf(4), sounds)
    }

    @Test
    fun binaryScoresZeroForTheOtherSide() {
        binary()
        compose.onNodeWithText("Lyon").performClick()
        compose.waitUntil(5_000) { result != null }
        assertEquals(0 to "Lyon", result)
        assertEquals(listOf(2), sounds)
    }

    @Test
    fun clozeIsSelfRatedOnlyAfterTheReveal() {
        show {
            Cloze(question = "Water boils at 100 degrees", clozeWords = listOf("100"),
                containerState = ReviewContainerState2({}, {}), onCompleted = { grade, text -> result = grade to text })
        }
        val remembered = compose.onNodeWithText(app.getString(jallalix.android.util.R.string.btn_remembered))
        remembered.assertIsNotEnabled()
        compose.onNodeWithText("Water boils at 100 degrees").performClick()
        remembered.assertIsEnabled().performClick()
        assertEquals(5 to "Remembered", result)
    }
}
