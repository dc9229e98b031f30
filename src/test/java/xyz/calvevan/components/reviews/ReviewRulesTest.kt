/*
 * Composes each review widget on its own and taps through it to check the grade and counts it
 * reports through onCompleted. show wraps the content in MaterialTheme and in the composition
 * locals the widgets read. These include an object that records sound ids, one that ignores
 * haptics, and a file cache that answers every call with null. Callbacks store either into result
 * (grade and text) or into scored (grade, right, wrong and one extra value), while sounds collects
 * each sound id played. Each test composes once, because a compose rule accepts only one
 * setContent call per test.
 */
package xyz.calvevan.components.reviews

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.text.font.FontFamily
import androidx.test.core.app.ApplicationProvider
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import xyz.calvevan.components.caches.LocalFileCacheProvider
import xyz.calvevan.components.reviews.matchPairs.MatchPairs2
import xyz.calvevan.components.reviews.multichoice.MultiChoice2
import xyz.calvevan.components.reviews.multichoice.MultiChoice2MultiSelect
import xyz.calvevan.components.reviews.order.Order
import xyz.calvevan.components.util.LocalCalvevanSessionFontScale
import xyz.calvevan.data.cache.LocalFileCache
import xyz.calvevan.dto2.content.data.MatchPairDto
import xyz.calvevan.dto2.content.data.ReviewOrderAxisType
import xyz.calvevan.dto2.content.data.ReviewOrderItemDto
import xyz.calvevan.theme.DarkCalvevanColorScheme
import xyz.calvevan.theme.LocalCalvevanColorScheme
import xyz.calvevan.theme.LocalCalvevanTypography
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.util.haptics.CalvevanHapticFeedbackType
import xyz.calvevan.util.haptics.CalvevanHaptics
import xyz.calvevan.util.haptics.LocalCalvevanHaptics
import xyz.calvevan.util.sound.CalvevanSoundEffects
import xyz.calvevan.util.sound.LocalCalvevanSoundEffects

/**
 * What the reviews decide: whether an answer counts as right, and what it scores (binary, cloze,
 * match pairs, multichoice, order, image recall).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReviewRulesTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val compose = createComposeRule()
    /**
     * The outer rule registers ComponentActivity with the shadow package manager before the
     * compose rule launches it, since Robolectric launches only activities it knows about;
     * RuleChain fixes that order.
     */
    @get:Rule val rules: RuleChain = RuleChain.outerRule { base, _ ->
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        base
    }.around(compose)
    private val sounds = mutableListOf<Int>()
    /**
     * Stays null until a widget completes, and tests wait for it to turn non-null.
     */
    private var result: Pair<Int, String?>? = null

    private fun show(content: @Composable () -> Unit) = compose.setContent {
        // The theme's font files don't load under Robolectric, so the styles use the default family.
        MaterialTheme {
            CompositionLocalProvider(
                LocalCalvevanTypography provides calvevanTypography(1f, FontFamily.Default),
                LocalCalvevanColorScheme provides DarkCalvevanColorScheme,
                LocalCalvevanSoundEffects provides object : CalvevanSoundEffects {
                    override suspend fun registerSound(soundId: Int, soundResource: Int) {}
                    // Registration is ignored and playing appends the id, so a test sees exactly
                    // which effects fired and how many.
                    override suspend fun performSoundEffect(soundId: Int, ignoreEnabled: Boolean) { sounds += soundId }
                    override fun release() {}
                },
                LocalCalvevanHaptics provides object : CalvevanHaptics {
                    override fun performHapticFeedback(hapticFeedbackType: CalvevanHapticFeedbackType, ignoreEnabled: Boolean) {}
                },
                LocalCalvevanSessionFontScale provides 1f,
                LocalFileCacheProvider provides noFiles,
                content = content,
            )
        }
    }

    // No media is cached: pictures show their "failed to load" text, which no rule depends on.
    private val noFiles = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LocalFileCache::class.java)) { _, _, _ -> null } as LocalFileCache
    /**
     * The labels are read from the app's resources on each access, so taps find buttons by the
     * text they actually show.
     */
    private val continueText get() = app.getString(jallalix.android.util.R.string.btn_continue)
    private val confirmText get() = app.getString(jallalix.android.util.R.string.btn_confirm)
    /**
     * Set by multi-value callbacks: grade, right count, wrong count, then one widget-specific
     * item.
     */
    private var scored: List<Any>? = null

    private fun binary() = show {
        Binary(question = "Capital of France?", correct = "Paris", incorrect = "Lyon",
            containerState = ReviewContainerState2({}, {}), onCompleted = { grade, text -> result = grade to text })
    }

    @Test
    fun binaryScoresFiveForTheCorrectSide() {
        binary()
        compose.onNodeWithText("Paris").performClick()
        // Waits up to 5 s for onCompleted before reading result.
        compose.waitUntil(5_000) { result != null }
        assertEquals(5 to "Paris", result)
        // Exactly one sound, id 4, plays for the right side; the wrong side below plays id 2.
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
        // The self-rating button stays disabled until the sentence is tapped to reveal the hidden
        // word.
        remembered.assertIsNotEnabled()
        compose.onNodeWithText("Water boils at 100 degrees").performClick()
        remembered.assertIsEnabled().performClick()
        // result is read without waitUntil, relying on performClick letting the UI settle first.
        assertEquals(5 to "Remembered", result)
    }

    @Test
    fun selfRatedForgotScoresZero() {
        show {
            Cloze(question = "Water boils at 100 degrees", clozeWords = listOf("100"),
                containerState = ReviewContainerState2({}, {}), onCompleted = { grade, text -> result = grade to text })
        }
        compose.onNodeWithText("Water boils at 100 degrees").performClick()
        compose.onNodeWithText(app.getString(jallalix.android.util.R.string.btn_not_remembered)).performClick()
        assertEquals(0 to "Forgot", result)
    }

    /** Match pairs: taps each left item then the right item given for it, confirms and continues. */
    private fun matchPairs(vararg taps: Pair<String, String>) {
        show {
            MatchPairs2(scrollState = rememberScrollState(), question = "Match", continueColor = Color.Gray,
                pairs = listOf(MatchPairDto("a", "1"), MatchPairDto("b", "2"), MatchPairDto("c", "3")), hint = null,
                containerState = ReviewContainerState2({}, {}), hideDontKnow = true,
                onCompleted = { points, right, wrong, _, each -> scored = listOf(points, right, wrong, each) })
        }
        // Each pair is a left tap followed by a right tap, so the order of the arguments decides
        // which items are matched.
        taps.forEach { (left, right) -> compose.onNodeWithText(left).performClick(); compose.onNodeWithText(right).performClick() }
        compose.onNodeWithText(confirmText).performClick()
        compose.onNodeWithText(continueText).performClick()
    }

    @Test
    fun matchPairsScoreFiveOnlyWhenEveryPairIsRight() {
        matchPairs("a" to "1", "b" to "2", "c" to "3")
        // Three right pairs: 5 points, 3 right, 0 wrong, and 5 for each pair.
        assertEquals(listOf(5, 3, 0, listOf(5, 5, 5)), scored)
    }

    @Test
    fun matchPairsScoreZeroWithOneWrongPair() {
        matchPairs("a" to "1", "b" to "3", "c" to "2")
        // Swapping b and c leaves only a right: overall 0, one right, two wrong, per pair 5, 0 and
        // 0, and a single sound with id 2.
        assertEquals(listOf(0, 1, 2, listOf(5, 0, 0)), scored)
        assertEquals(listOf(2), sounds)
    }

    @Test
    fun matchPairsWithTheExampleShownTakesDoNotKnow() {
        show {
            MatchPairs2(scrollState = rememberScrollState(), question = "Match", continueColor = Color.Gray,
                pairs = listOf(MatchPairDto("a", "1"), MatchPairDto("b", "2"), MatchPairDto("c", "3")), hint = null,
                showExample = true, containerState = ReviewContainerState2({}, {}), hideDontKnow = false,
                onCompleted = { points, right, wrong, _, each -> scored = listOf(points, right, wrong, each) })
        }
        // With the example shown and hideDontKnow false, the don't-know button is enabled at once;
        // using it scores zero, with nothing counted right or wrong.
        compose.onNodeWithText(app.getString(xyz.calvevan.compose_components.R.string.i_do_not_know)).assertIsEnabled().performClick()
        compose.onNodeWithText(continueText).performClick()
        assertEquals(listOf(0, 0, 0, listOf(0, 0, 0)), scored)
    }

    /**
     * One right option, Paris, and one wrong, Lyon; the last scored value is the text of the pick.
     */
    private fun multichoice() = show {
        MultiChoice2(question = "Capital of France?", uuid = null, buttonContainerColor = Color.Gray,
            correctAnswers = listOf("Paris"), inCorrectAnswers = listOf("Lyon"), scrollState = rememberScrollState(),
            containerState = ReviewContainerState2({}, {}), showDontKnow = false,
            onCompleted = { grade, right, wrong, guess -> scored = listOf(grade, right, wrong, guess) })
    }

    @Test
    fun multichoiceScoresTheFirstPickOnly() {
        multichoice()
        compose.onNodeWithText("Lyon").performClick()
        // Locked: a second pick changes nothing.
        compose.onNodeWithText("Paris").performClick()
        compose.onNodeWithText(continueText).performClick()
        // Only the first pick, Lyon, counts: grade 0, 0 right, 1 wrong.
        assertEquals(listOf(0, 0, 1, "Lyon"), scored)
        assertEquals(listOf(2), sounds)
    }

    @Test
    fun multichoiceScoresFiveForTheRightPick() {
        multichoice()
        compose.onNodeWithText("Paris").performClick()
        compose.onNodeWithText(continueText).performClick()
        assertEquals(listOf(5, 1, 0, "Paris"), scored)
    }

    @Test
    fun multichoiceDoNotKnowCountsNeitherRightNorWrong() {
        multichoice()
        compose.onNodeWithText(app.getString(xyz.calvevan.compose_components.R.string.i_do_not_know)).performClick()
        compose.onNodeWithText(continueText).performClick()
        // Don't know scores 0 and counts nothing; the reported text is the literal Don't know.
        assertEquals(listOf(0, 0, 0, "Don't know"), scored)
    }

    private fun multiSelect(vararg picks: String) {
        show {
            // The answer string is split on semicolons into a set, so the order in which the
            // widget joins the picks does not matter.
            MultiChoice2MultiSelect(question = "Cities in Italy?", imageId = null, scrollState = rememberScrollState(),
                buttonColor = Color.Gray, correctAnswers = listOf("Rome", "Milan"), inCorrectAnswers = listOf("Lyon"),
                containerState = ReviewContainerState2({}, {}), isReadOnly = false,
                onCompleted = { grade, right, wrong, answer -> scored = listOf(grade, right, wrong, answer.split(";").toSet()) })
        }
        picks.forEach { compose.onNodeWithText(it).performClick() }
        compose.onNodeWithText(confirmText).performClick()
        compose.onNodeWithText(continueText).performClick()
    }

    @Test
    fun multiSelectScoresFiveOnlyForEveryRightOptionAndNoWrongOne() {
        multiSelect("Rome", "Milan")
        assertEquals(listOf(5, 2, 0, setOf("Rome", "Milan")), scored)
    }

    @Test
    fun multiSelectScoresZeroWhenAWrongOptionIsPicked() {
        multiSelect("Rome", "Milan", "Lyon")
        // All the right options plus one wrong option still score 0, with 2 right and 1 wrong.
        assertEquals(listOf(0, 2, 1, setOf("Rome", "Milan", "Lyon")), scored)
    }

    /**
     * Order: the list starts shuffled; rounds are composed afresh until it shows [shown], then the
     * order is confirmed as it stands.
     */
    private fun order(vararg shown: String) {
        // The items are given in counting order, and the widget does the shuffling itself.
        val answers = listOf("one", "two", "three").map { ReviewOrderItemDto(it, null) }
        // Bumping round changes the key, which discards the Order composable's state and composes
        // it again with a new shuffle.
        var round by mutableIntStateOf(0)
        show {
            key(round) {
                Order(question = "Count up", buttonColor = Color.Gray, axis = ReviewOrderAxisType.UNKNOWN, answers = answers,
                    shuffled = true, containerState = ReviewContainerState2({}, {}),
                    onCompleted = { grade, right, wrong, _ -> scored = listOf(grade, right, wrong) })
            }
        }
        // Reads an item's top edge in root coordinates; sorting labels by it gives the order shown
        // on screen.
        fun top(label: String): Float = compose.onNodeWithText(label).fetchSemanticsNode().boundsInRoot.top
        var rounds = 0
        // Recomposes until the shuffle matches shown, out of six possible orders for three items.
        // The 500-try cap fails loudly instead of looping forever.
        while (answers.map { it.label }.sortedBy(::top) != shown.toList()) {
            check(++rounds < 500) { "never shown in that order" }
            round++
            compose.waitForIdle()
        }
        // Confirms the order as it stands, with no dragging.
        compose.onNodeWithText(confirmText).performClick()
        compose.onNodeWithText(continueText).performClick()
    }

    @Test
    @Config(qualifiers = "w411dp-h1600dp") // tall enough for the whole list
    fun orderScoresFiveForTheWholeOrder() {
        order("one", "two", "three")
        assertEquals(listOf(5, 3, 0), scored)
    }

    @Test
    @Config(qualifiers = "w411dp-h1600dp") // tall enough for the whole list
    fun orderCountsOnlyItemsInPlaceFromEitherEnd() {
        order("one", "three", "two")
        // one, three, two: only one is in place from the top, so 1 right, 2 wrong and grade 0.
        assertEquals(listOf(0, 1, 2), scored)
    }

    @Test
    @Config(qualifiers = "w411dp-h1600dp") // tall enough for the whole list
    fun orderDoesNotCountAMiddleItemInPlaceBetweenMisplacedEnds() {
        order("three", "two", "one")
        // three, two, one: two sits in its own place but counts as wrong because both ends are
        // misplaced, so 0 right and 3 wrong.
        assertEquals(listOf(0, 0, 3), scored)
    }

    @Test
    fun imageRecallIsSelfRatedOnlyOnceEveryAnswerIsShown() {
        show {
            ImageRecall(question = "Name both rivers", answers = listOf("Rhine", "Danube"),
                imageRecallMediaId = java.util.UUID.randomUUID(), containerState = ReviewContainerState2({}, {}),
                onCompleted = { grade, text -> result = grade to text })
        }
        val remembered = compose.onNodeWithText(app.getString(jallalix.android.util.R.string.btn_remembered))
        // With two answers one tap is not enough: the button stays disabled after the first tap
        // and is enabled after the second.
        compose.onNodeWithText("Name both rivers").performClick()
        remembered.assertIsNotEnabled()
        compose.onNodeWithText("Name both rivers").performClick()
        remembered.assertIsEnabled().performClick()
        assertEquals(5 to "Remembered", result)
    }
}
