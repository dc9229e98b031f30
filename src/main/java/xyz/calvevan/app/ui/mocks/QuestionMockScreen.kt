/*
 * Builds a developer screen that shows one sample of each review question type with fixed data, so
 * each type can be opened and tried on its own. QuestionMocks keeps a single remembered index. At
 * -1 it shows Selection, a scrolling list of buttons, and each button writes its own number into
 * that index, which makes the when block show the matching sample. Every sample except the video
 * one is wrapped in ReviewContainer2, and they all share one container state built from the same
 * index. Each sample's completion callback writes -1 back, which returns to the list, and most of
 * them also log the rating and answers with Log.i. The numbers passed by the buttons and the
 * branch numbers must match one to one.
 */
package xyz.calvevan.app.ui.mocks

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import java.util.UUID
import xyz.calvevan.components.basic.HeaderWithBackIcon
import xyz.calvevan.components.basic.CalvevanButtonDefaults
import xyz.calvevan.components.basic.CalvevanStandardButton
import xyz.calvevan.components.reviews.ActiveRecall
import xyz.calvevan.components.reviews.Binary
import xyz.calvevan.components.reviews.Cloze
import xyz.calvevan.components.reviews.ImageRecall
import xyz.calvevan.components.reviews.ReviewContainer2
import xyz.calvevan.components.reviews.rememberReviewContainerState2
import xyz.calvevan.components.reviews.geo.GeoCountrySelect
import xyz.calvevan.components.reviews.matchPairs.MatchPairs2
import xyz.calvevan.components.reviews.matchPairs.MatchPairsRecall
import xyz.calvevan.components.reviews.multichoice.MultiChoice2
import xyz.calvevan.components.reviews.multichoice.MultiChoice2MultiSelect
import xyz.calvevan.components.reviews.order.Order
import xyz.calvevan.components.session.sessionTasks.SessionTaskVideoUi
import xyz.calvevan.dto2.content.data.MatchPairDto
import xyz.calvevan.dto2.content.data.ReviewOrderAxisType
import xyz.calvevan.dto2.content.data.ReviewOrderItemDto
import xyz.calvevan.theme.DefaultColorTokens
import xyz.calvevan.theme.R
import xyz.calvevan.theme.ReviewColorTokens

/**
 * Hosts the header and the index-driven switch between the list and one sample. The back callback
 * is the only way out of the screen: the header's icon calls it, and so does the shared container
 * state for its suspend and don't-know actions. All state here is created with remember inside the
 * outer Column. It survives recomposition but is reset when this composable leaves the
 * composition.
 */
@Composable
fun QuestionMocks(
    back: () -> Unit
) {
    // systemBarsPadding first insets the content from the status and navigation bars. The 50.dp
    // bottom padding is then added inside that inset, so the content keeps a further gap above the
    // navigation bar. Children stack from the top and align to the start edge. Selection centres
    // its own buttons within its full-width column.
    Column(
        modifier = Modifier.fillMaxSize().systemBarsPadding().padding(bottom = 50.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header sits outside the when block, so it stays visible over the list and over every
        // sample. Its back icon calls back directly rather than setting the index to -1, so
        // pressing it while a sample is open leaves the screen instead of returning to the list.
        HeaderWithBackIcon(title = "Question types", back = back)

        // -1 shows the list of question types
        val selectedIdx = remember {
            // mutableIntStateOf holds a primitive Int without boxing. Reading intValue in the when
            // block below subscribes this composable to it, so each write from a button or a
            // completion callback recomposes the screen with the new branch.
            mutableIntStateOf(-1)
        }

        // Holds the button colour read by branches 1, 2, 3, 15 and 16. It starts at the same
        // gradient-top token that the other branches pass directly. Because it is remembered
        // state, writing a new colour to value would recompose the branches that read it, while
        // the branches that use the token keep the original colour.
        val pathColorCachedHolder = remember {
            mutableStateOf(ReviewColorTokens.MatchPairsRecallGradientTop)
        }

        // The state is built with the current index as its key and with back as both suspendReview
        // and doNotKnow. A suspend or don't-know action inside a sample therefore leaves the whole
        // screen rather than going back to the list. The same object is passed both to
        // ReviewContainer2 and to the question composable inside it, so the container and the
        // question work on one state.
        val questionContainerState = rememberReviewContainerState2(
            key = selectedIdx.intValue,
            suspendReview = back,
            doNotKnow = back
        )

        // Only one branch is in the composition at a time. Anything remembered inside a branch,
        // such as its scroll state or the Binary distractor, is dropped when the index changes and
        // is created afresh on the next visit. The when has no else branch, so an index other than
        // -1 or 1 to 20 shows nothing below the header.
        when (selectedIdx.intValue) {
            -1 -> Selection(
                onSelect = { selectedIdx.intValue = it }
            )

            // Plain multiple choice with one correct answer, three wrong ones and no uuid. It is
            // the only ReviewContainer2 sample whose completion ignores all four values and
            // returns to the list without logging.
            1 -> {
                // The same ScrollState goes to the container and to MultiChoice2, so both read and
                // drive one scroll position. The state is remembered inside this branch, so
                // reopening the sample starts scrolled to the top.
                val scrollState = rememberScrollState()
                // Every branch passes null for pathwayId and the same gradient-top token for
                // pathColor. The samples therefore differ only in the question composable, its
                // data and whether a scroll state is passed.
                ReviewContainer2(
                    pathColor = ReviewColorTokens.MatchPairsRecallGradientTop,
                    pathwayId = null,
                    scrollState = scrollState,
                    state = questionContainerState,
                ) {

                    // weight can only be called in a Row or Column scope, so the container's
                    // content lambda provides one. weight(1f) gives the question the height left
                    // over after any unweighted siblings. This branch pairs it with fillMaxSize,
                    // while every other weighted question uses fillMaxWidth.
                    MultiChoice2(
                        modifier = Modifier
                            .fillMaxSize()
                            .weight(1f),
                        question = "Which well-known Greek philosopher is credited with creating the scientific method, and deviced a model of astronomy that lasted for 2000 years?",
                        uuid = null,
                        buttonContainerColor = pathColorCachedHolder.value,
                        correctAnswers = listOf("Aristotle"),
                        inCorrectAnswers = listOf("Hippocrates", "Thales", "Ptolemy"),
                        scrollState = scrollState,
                        containerState = questionContainerState,
                        showDontKnow = true,
                        onCompleted = { rating, correctAnswer, incorrectAnswer, userAnswer ->
                            selectedIdx.intValue = -1
                        }
                    )
                }
            }

            // Uses the same question and answers as branch 1, labelled "(img)" in the list. It
            // differs only in passing a uuid and in logging the four completion values before
            // returning to the list.
            2 -> {
                // Each scrolling branch creates its own ScrollState at its own call site, so
                // branches 1, 2 and 3 never share a scroll position even though their content is
                // alike.
                val scrollState = rememberScrollState()
                ReviewContainer2(
                    pathColor = ReviewColorTokens.MatchPairsRecallGradientTop,
                    pathwayId = null,
                    scrollState = scrollState,
                    state = questionContainerState,
                ) {

                    // UUID.randomUUID() is evaluated during composition and is not wrapped in
                    // remember, so each recomposition of this branch hands MultiChoice2 a new id.
                    MultiChoice2(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        question = "Which well-known Greek philosopher is credited with creating the scientific method, and deviced a model of astronomy that lasted for 2000 years?",
                        uuid = UUID.randomUUID(),
                        buttonContainerColor = pathColorCachedHolder.value,
                        correctAnswers = listOf("Aristotle"),
                        inCorrectAnswers = listOf("Hippocrates", "Thales", "Ptolemy"),
                        scrollState = scrollState,
                        containerState = questionContainerState,
                        showDontKnow = true,
                        onCompleted = { rating, correctAnswer, incorrectAnswer, userAnswer ->
                            Log.i(
                                "TestScreen",
                                "rating $rating / correct $correctAnswer / incorrect: $incorrectAnswer / selection: $userAnswer"
                            )
                            selectedIdx.intValue = -1
                        }
                    )
                }
            }

            // Long-text variant of the same question. Every answer is lengthened, the correct one
            // is the shortest, and the third wrong answer repeats its filler three times, making
            // it the longest.
            3 -> {
                val scrollState = rememberScrollState()
                ReviewContainer2(
                    pathColor = ReviewColorTokens.MatchPairsRecallGradientTop,
                    pathwayId = null,
                    scrollState = scrollState,
                    state = questionContainerState,
                ) {

                    // The log line uses the tag TestScreen and string templates to join the
                    // rating, the correct and incorrect answers handed back by MultiChoice2, and
                    // the user's selection, in that order.
                    MultiChoice2(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        question = "Which well-known Greek philosopher is credited with creating the scientific method, and deviced a model of astronomy that lasted for 2000 years?",
                        uuid = null,
                        buttonContainerColor = pathColorCachedHolder.value,
                        correctAnswers = listOf("Aristotle with a long text and some more text"),
                        inCorrectAnswers = listOf(
                            "Hippocrates with a long text and some more text,  with a long text and some more text",
                            "Thales  with a long text and some more text,  with a long text and some more text",
                            "Ptolemy  with a long text and some more text,  with a long text and some more text,  with a long text and some more text"
                        ),
                        scrollState = scrollState,
                        containerState = questionContainerState,
                        showDontKnow = true,
                        onCompleted = { rating, correctAnswer, incorrectAnswer, userAnswer ->
                            Log.i(
                                "TestScreen",
                                "rating $rating / correct $correctAnswer / incorrect: $incorrectAnswer / selection: $userAnswer"
                            )
                            selectedIdx.intValue = -1
                        }
                    )
                }
            }

            // Binary sample: one correct name against one distractor. Unlike branches 1 to 3, no
            // scroll state is created or passed to the container or the question.
            4 -> {
                ReviewContainer2(
                    pathColor = ReviewColorTokens.MatchPairsRecallGradientTop,
                    pathwayId = null,
                    state = questionContainerState,
                ) {

                    // The distractor is picked at random once per visit and remembered, so it
                    // stays the same while this branch recomposes. Over several visits it will
                    // show each of the three names.
                    Binary(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth(),
                        question = "Which well-known Greek philosopher is credited with creating the scientific method, and deviced a model of astronomy that lasted for 2000 years?",
                        correct = "Aristotle",
                        incorrect = remember { listOf("Hippocrates", "Thales", "Ptolemy").random() },
                        containerState = questionContainerState,
                        onCompleted = { rating, userAnswer ->
                            Log.i(
                                "TestScreen",
                                "rating $rating / selection: $userAnswer"
                            )
                            selectedIdx.intValue = -1
                        }
                    )
                }
            }

            // ActiveRecall sample with a single accepted answer. backgroundColor takes the
            // gradient-top token directly rather than reading the cached holder.
            5 -> {
                ReviewContainer2(
                    pathColor = ReviewColorTokens.MatchPairsRecallGradientTop,
                    pathwayId = null,
                    state = questionContainerState,
                ) {

                    // The completion here takes two values, the rating and the user's answer. Both
                    // are logged before -1 returns the screen to the list.
                    ActiveRecall(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth(),
                        backgroundColor = ReviewColorTokens.MatchPairsRecallGradientTop,
                        question = "Which well-known Greek philosopher is credited with creating the scientific method, and deviced a model of astronomy that lasted for 2000 years?",
                        answers = listOf("Aristotle"),
                        containerState = questionContainerState,
                        onCompleted = { rating, userAnswer ->
                            Log.i(
                                "TestScreen",
                                "rating $rating / selection: $userAnswer"
                            )
                            selectedIdx.intValue = -1
                        }
                    )
                }
            }

            // Long variant of ActiveRecall. It uses the same question, container and callback as
            // branch 5; only the answers list changes.
            6 -> {
                ReviewContainer2(
                    pathColor = ReviewColorTokens.MatchPairsRecallGradientTop,
                    pathwayId = null,
                    state = questionContainerState,
                ) {

                    // 0..30 is an inclusive range, so the map produces 31 entries, each
                    // "Aristotle". The length of the list, not its content, is what sets this
                    // sample apart from branch 5.
                    ActiveRecall(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth(),
                        backgroundColor = ReviewColorTokens.MatchPairsRecallGradientTop,
                        question = "Which well-known Greek philosopher is credited with creating the scientific method, and deviced a model of astronomy that lasted for 2000 years?",
                        answers = (0..30).map { "Aristotle" },
                        containerState = questionContainerState,
                        onCompleted = { rating, userAnswer ->
                            Log.i(
                                "TestScreen",
                                "rating $rating / selection: $userAnswer"
                            )
                            selectedIdx.intValue = -1
                        }
                    )
                }
            }

            // Cloze sample. clozeWords holds one phrase, "creating the scientific method", which
            // appears word for word inside the question text.
            7 -> {
                ReviewContainer2(
                    pathColor = ReviewColorTokens.MatchPairsRecallGradientTop,
                    pathwayId = null,
                    state = questionContainerState,
                ) {

                    Cloze(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth(),
                        question = "Which well-known Greek philosopher is credited with creating the scientific method, and deviced a model of astronomy that lasted for 2000 years?",
                        clozeWords = listOf("creating the scientific method"),
                        containerState = questionContainerState,
                        onCompleted = { rating, userAnswer ->
                            Log.i(
                                "TestScreen",
                                "rating $rating / selection: $userAnswer"
                            )
                            selectedIdx.intValue = -1
                        }
                    )
                }
            }

            // ImageRecall sample with one accepted answer. As in branch 2, imageRecallMediaId is a
            // random id created afresh on every recomposition of this branch, because it is not
            // remembered.
            8 -> {
                ReviewContainer2(
                    pathColor = ReviewColorTokens.MatchPairsRecallGradientTop,
                    pathwayId = null,
                    state = questionContainerState,
                ) {

                    ImageRecall(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth(),
                        question = "Which well-known Greek philosopher is credited with creating the scientific method, and deviced a model of astronomy that lasted for 2000 years?",
                        answers = listOf("Aristotle"),
                        imageRecallMediaId = UUID.randomUUID(),
                        containerState = questionContainerState,
                        onCompleted = { rating, userAnswer ->
                            Log.i(
                                "TestScreen",
                                "rating $rating / selection: $userAnswer"
                            )
                            selectedIdx.intValue = -1
                        }
                    )
                }
            }

            // MatchPairs2 sample with four pairs, no hint and hideDontKnow set to true. It shares
            // one scroll state between the container and the question, like the other MatchPairs2
            // branches.
            9 -> {
                val scrollState = rememberScrollState()
                ReviewContainer2(
                    pathColor = ReviewColorTokens.MatchPairsRecallGradientTop,
                    pathwayId = null,
                    scrollState = scrollState,
                    state = questionContainerState,
                ) {

                    // continueColor takes the token directly. The completion receives five values,
                    // but only the rating and the fourth value, the user's answer, are logged; the
                    // other three are discarded with underscores.
                    MatchPairs2(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth(),
                        scrollState = scrollState,
                        question = "Which well-known Greek philosopher is credited with creating the scientific method, and deviced a model of astronomy that lasted for 2000 years?",
                        continueColor = ReviewColorTokens.MatchPairsRecallGradientTop,
                        pairs = listOf(
                            MatchPairDto(left = "Aristotle", right = "long ago"),
                            MatchPairDto(left = "Newton", right = "17th"),
                            MatchPairDto(left = "Einstein", right = "20th"),
                            MatchPairDto(left = "Calvevan", right = "21th")
                        ),
                        hint = null,
                        containerState = questionContainerState,
                        hideDontKnow = true,
                        onCompleted = { rating, _, _, userAnswer, _ ->
                            Log.i(
                                "TestScreen",
                                "rating $rating / selection: $userAnswer"
                            )
                            selectedIdx.intValue = -1
                        }
                    )
                }
            }

            // Long MatchPairs2 sample with six pairs. Each \n in a left label starts a new line,
            // so "Aristotle\nthe\nphilosopher" spans three lines and the Newton label spans four.
            10 -> {
                val scrollState = rememberScrollState()
                ReviewContainer2(
                    pathColor = ReviewColorTokens.MatchPairsRecallGradientTop,
                    pathwayId = null,
                    scrollState = scrollState,
                    state = questionContainerState,
                ) {

                    // Two terms contain "Calvevan", which tests terms that share text.
                    MatchPairs2(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth(),
                        scrollState = scrollState,
                        question = "Which well-known Greek philosopher is credited with creating the scientific method, and deviced a model of astronomy that lasted for 2000 years?",
                        continueColor = ReviewColorTokens.MatchPairsRecallGradientTop,
                        pairs = listOf(
                            MatchPairDto(left = "Aristotle\nthe\nphilosopher", right = "long ago"),
                            MatchPairDto(left = "Newton\nwith\nan\napple on his head", right = "17th"),
                            MatchPairDto(left = "Einstein", right = "20th"),
                            MatchPairDto(left = "Calvevan", right = "now"),
                            MatchPairDto(left = "Sun turns into read giant", right = "in ~5b years"),
                            MatchPairDto(left = "Calvevan = Education", right = "in ~1 year")
                        ),
                        hint = null,
                        containerState = questionContainerState,
                        hideDontKnow = true,
                        onCompleted = { rating, _, _, userAnswer, _ ->
                            Log.i(
                                "TestScreen",
                                "rating $rating / selection: $userAnswer"
                            )
                            selectedIdx.intValue = -1
                        }
                    )
                }
            }

            // Uses the same four pairs and settings as branch 9. The only change is hint, set to
            // "when it happens" instead of null.
            11 -> {
                val scrollState = rememberScrollState()
                ReviewContainer2(
                    pathColor = ReviewColorTokens.MatchPairsRecallGradientTop,
                    pathwayId = null,
                    scrollState = scrollState,
                    state = questionContainerState,
                ) {

                    MatchPairs2(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth(),
                        scrollState = scrollState,
                        question = "Which well-known Greek philosopher is credited with creating the scientific method, and deviced a model of astronomy that lasted for 2000 years?",
                        continueColor = ReviewColorTokens.MatchPairsRecallGradientTop,
                        pairs = listOf(
                            MatchPairDto(left = "Aristotle", right = "long ago"),
                            MatchPairDto(left = "Newton", right = "17th"),
                            MatchPairDto(left = "Einstein", right = "20th"),
                            MatchPairDto(left = "Calvevan", right = "21th")
                        ),
                        hint = "when it happens",
                        containerState = questionContainerState,
                        hideDontKnow = true,
                        onCompleted = { rating, _, _, userAnswer, _ ->
                            Log.i(
                                "TestScreen",
                                "rating $rating / selection: $userAnswer"
                            )
                            selectedIdx.intValue = -1
                        }
                    )
                }
            }

            // MatchPairsRecall with the same four pairs as branch 9 and no questionHint.
            // revealFirst is not passed here, so it keeps whatever default MatchPairsRecall
            // declares.
            12 -> {
                val scrollState = rememberScrollState()
                ReviewContainer2(
                    pathColor = ReviewColorTokens.MatchPairsRecallGradientTop,
                    pathwayId = null,
                    scrollState = scrollState,
                    state = questionContainerState,
                ) {

                    // Unlike MatchPairs2, this composable takes its colour as color and its hint
                    // as questionHint. Its completion has two values rather than five.
                    MatchPairsRecall(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth(),
                        question = "Which well-known Greek philosopher is credited with creating the scientific method, and deviced a model of astronomy that lasted for 2000 years?",
                        scrollState = scrollState,
                        pairs = listOf(
                            MatchPairDto(left = "Aristotle", right = "long ago"),
                            MatchPairDto(left = "Newton", right = "17th"),
                            MatchPairDto(left = "Einstein", right = "20th"),
                            MatchPairDto(left = "Calvevan", right = "21th")
                        ),
                        questionHint = null,
                        color = ReviewColorTokens.MatchPairsRecallGradientTop,
                        containerState = questionContainerState,
                        onCompleted = { rating, userAnswer ->
                            Log.i(
                                "TestScreen",
                                "rating $rating / selection: $userAnswer"
                            )
                            selectedIdx.intValue = -1
                        }
                    )
                }
            }

            // Uses the same pairs as branch 12 but sets revealFirst to true. The question text
            // asks the user to follow an example, which is the case the list labels "using
            // example".
            13 -> {
                val scrollState = rememberScrollState()
                ReviewContainer2(
                    pathColor = ReviewColorTokens.MatchPairsRecallGradientTop,
                    pathwayId = null,
                    scrollState = scrollState,
                    state = questionContainerState,
                ) {

                    MatchPairsRecall(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth(),
                        question = "Using the example below, match the rest of the pairs.",
                        scrollState = scrollState,
                        pairs = listOf(
                            MatchPairDto(left = "Aristotle", right = "long ago"),
                            MatchPairDto(left = "Newton", right = "17th"),
                            MatchPairDto(left = "Einstein", right = "20th"),
                            MatchPairDto(left = "Calvevan", right = "21th")
                        ),
                        questionHint = null,
                        color = ReviewColorTokens.MatchPairsRecallGradientTop,
                        revealFirst = true,
                        containerState = questionContainerState,
                        onCompleted = { rating, userAnswer ->
                            Log.i(
                                "TestScreen",
                                "rating $rating / selection: $userAnswer"
                            )
                            selectedIdx.intValue = -1
                        }
                    )
                }
            }

            // Long MatchPairsRecall sample. It reuses the six multi-line pairs of branch 10 and
            // adds a questionHint.
            14 -> {
                val scrollState = rememberScrollState()
                ReviewContainer2(
                    pathColor = ReviewColorTokens.MatchPairsRecallGradientTop,
                    pathwayId = null,
                    scrollState = scrollState,
                    state = questionContainerState,
                ) {

                    MatchPairsRecall(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth(),
                        question = "Which well-known Greek philosopher is credited with creating the scientific method, and deviced a model of astronomy that lasted for 2000 years?",
                        scrollState = scrollState,
                        pairs = listOf(
                            MatchPairDto(left = "Aristotle\nthe\nphilosopher", right = "long ago"),
                            MatchPairDto(left = "Newton\nwith\nan\napple on his head", right = "17th"),
                            MatchPairDto(left = "Einstein", right = "20th"),
                            MatchPairDto(left = "Calvevan", right = "now"),
                            MatchPairDto(left = "Sun turns into read giant", right = "in ~5b years"),
                            MatchPairDto(left = "Calvevan = Education", right = "in ~1 year")
                        ),
                        questionHint = "they all happened or will happen",
                        color = ReviewColorTokens.MatchPairsRecallGradientTop,
                        containerState = questionContainerState,
                        onCompleted = { rating, userAnswer ->
                            Log.i(
                                "TestScreen",
                                "rating $rating / selection: $userAnswer"
                            )
                            selectedIdx.intValue = -1
                        }
                    )
                }
            }

            // Multi-select sample with two correct answers, Aristotle and Hippocrates, and two
            // wrong ones, four options in all. imageId is null and isReadOnly is false, so the
            // options can be selected.
            15 -> {
                val scrollState = rememberScrollState()
                ReviewContainer2(
                    pathColor = ReviewColorTokens.MatchPairsRecallGradientTop,
                    pathwayId = null,
                    scrollState = scrollState,
                    state = questionContainerState,
                ) {

                    // buttonColor reads the cached holder, like the single-select branches 1 to 3.
                    MultiChoice2MultiSelect(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth(),
                        question = "Which well-known Greek philosopher is credited with creating the scientific method, and deviced a model of astronomy that lasted for 2000 years?",
                        imageId = null,
                        scrollState = scrollState,
                        buttonColor = pathColorCachedHolder.value,
                        correctAnswers = listOf("Aristotle", "Hippocrates"),
                        inCorrectAnswers = listOf("Thales", "Ptolemy"),
                        containerState = questionContainerState,
                        isReadOnly = false,
                        onCompleted = { rating, correctAnswer, incorrectAnswer, userAnswer ->
                            Log.i(
                                "TestScreen",
                                "rating $rating / correct $correctAnswer / incorrect: $incorrectAnswer / selection: $userAnswer"
                            )
                            selectedIdx.intValue = -1
                        }
                    )
                }
            }

            // Long multi-select sample. The first correct answer contains five \n breaks, so it
            // spans six lines. With two correct and six wrong answers there are eight options in
            // all.
            16 -> {
                val scrollState = rememberScrollState()
                ReviewContainer2(
                    pathColor = ReviewColorTokens.MatchPairsRecallGradientTop,
                    pathwayId = null,
                    scrollState = scrollState,
                    state = questionContainerState,
                ) {

                    MultiChoice2MultiSelect(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth(),
                        question = "Which well-known Greek philosopher is credited with creating the scientific method, and deviced a model of astronomy that lasted for 2000 years?",
                        imageId = null,
                        scrollState = scrollState,
                        buttonColor = pathColorCachedHolder.value,
                        correctAnswers = listOf("Aristotle\nthe\nPholospher\nith\nlots\nof lines", "Hippocrates"),
                        inCorrectAnswers = listOf("Thales", "Ptolemy", "Other Dude", "Jordan", "Morgan", "Riley"),
                        containerState = questionContainerState,
                        isReadOnly = false,
                        onCompleted = { rating, correctAnswer, incorrectAnswer, userAnswer ->
                            Log.i(
                                "TestScreen",
                                "rating $rating / correct $correctAnswer / incorrect: $incorrectAnswer / selection: $userAnswer"
                            )
                            selectedIdx.intValue = -1
                        }
                    )
                }
            }

            // Order sample with four items listed as salad, rice, pizza and chocolate, each with a
            // reveal text, on the IMPORTANCE axis. No scroll state is passed to the container.
            17 -> {
                ReviewContainer2(
                    pathColor = ReviewColorTokens.MatchPairsRecallGradientTop,
                    pathwayId = null,
                    state = questionContainerState,
                ) {

                    // Order takes its items as ReviewOrderItemDto values with a label and a
                    // reveal. Its completion logs the same four values as the multiple-choice
                    // samples.
                    Order(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth(),
                        question = "Order the following from least to most important",
                        containerState = questionContainerState,
                        answers = listOf(
                            ReviewOrderItemDto(label = "salad", reveal = "pointless"),
                            ReviewOrderItemDto(label = "rice", reveal = "tolerable"),
                            ReviewOrderItemDto(label = "pizza", reveal = "pretty good"),
                            ReviewOrderItemDto(label = "chocolate", reveal = "amazing")
                        ),
                        buttonColor = ReviewColorTokens.MatchPairsRecallGradientTop,
                        axis = ReviewOrderAxisType.IMPORTANCE,
                        onCompleted = { rating, correctAnswer, incorrectAnswer, userAnswer ->
                            Log.i(
                                "TestScreen",
                                "rating $rating / correct $correctAnswer / incorrect: $incorrectAnswer / selection: $userAnswer"
                            )
                            selectedIdx.intValue = -1
                        }
                    )
                }
            }

            // Uses the same four items and axis as branch 17, but every reveal is null. This is
            // the case the list labels "no reveal".
            18 -> {
                ReviewContainer2(
                    pathColor = ReviewColorTokens.MatchPairsRecallGradientTop,
                    pathwayId = null,
                    state = questionContainerState,
                ) {

                    Order(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth(),
                        question = "Order the following from least to most important",
                        containerState = questionContainerState,
                        answers = listOf(
                            ReviewOrderItemDto(label = "salad", reveal = null),
                            ReviewOrderItemDto(label = "rice", reveal = null),
                            ReviewOrderItemDto(label = "pizza", reveal = null),
                            ReviewOrderItemDto(label = "chocolate", reveal = null)
                        ),
                        buttonColor = ReviewColorTokens.MatchPairsRecallGradientTop,
                        axis = ReviewOrderAxisType.IMPORTANCE,
                        onCompleted = { rating, correctAnswer, incorrectAnswer, userAnswer ->
                            Log.i(
                                "TestScreen",
                                "rating $rating / correct $correctAnswer / incorrect: $incorrectAnswer / selection: $userAnswer"
                            )
                            selectedIdx.intValue = -1
                        }
                    )
                }
            }

            // GeoCountrySelect sample. acceptedAdm3 holds a single code and count is 1. The
            // completion logs four values like the other samples.
            19 -> {
                ReviewContainer2(
                    pathColor = ReviewColorTokens.MatchPairsRecallGradientTop,
                    pathwayId = null,
                    state = questionContainerState,
                ) {

                    GeoCountrySelect(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth(),
                        question = "Which country is the birthplace of the most amazing man alive?",
                        containerState = questionContainerState,
                        acceptedAdm3 = listOf(
                            "AUT"
                        ),
                        count = 1,
                        onCompleted = { rating, correctAnswer, incorrectAnswer, userAnswer ->
                            Log.i(
                                "TestScreen",
                                "rating $rating / correct $correctAnswer / incorrect: $incorrectAnswer / selection: $userAnswer"
                            )
                            selectedIdx.intValue = -1
                        }
                    )
                }
            }

            // Video sample. SessionTaskVideoUi is drawn directly, without ReviewContainer2 or the
            // shared container state, so the suspend and don't-know routes to back do not reach
            // it. Its onComplete ignores all four values and only returns to the list.
            20 -> {
                // The horizontal padding comes from a dimension resource in the theme module's R
                // rather than from a dp literal. The fixed id is parsed by UUID.fromString on
                // every recomposition of this branch, and loading is fixed to false.
                SessionTaskVideoUi(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = dimensionResource(id = R.dimen.padding_horizontal_8)),
                    videoMediaId = UUID.fromString("f3df7221-680e-41f1-b5ed-0d3aef94bc60"),
                    pathColor = DefaultColorTokens.DefaultPathColor,
                    loading = false,
                    onComplete = { correctAnswers, incorrectAnswers, skippedSessionTask, duration ->
                        selectedIdx.intValue = -1
                    }
                )
            }

        }
    }
}

/**
 * Lists one button per sample. Each button only calls onSelect with its own number, 1 to 20, in
 * the same order as the branches in QuestionMocks. Adding a sample needs both a button here and a
 * branch there with the same number.
 */
@Composable
private fun Selection(
    onSelect: (Int) -> Unit
) {
    // verticalScroll, with its own remembered ScrollState, lets the list scroll when it is taller
    // than the space under the header. Selection leaves the composition whenever a sample opens,
    // so this state is dropped and the list is back at the top on return.
    Column(
        modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // padding is applied before fillMaxWidth(0.8f), so the 20.dp bottom gap sits outside the
        // button. The button takes 80% of the column width and is centred by the column's
        // alignment. Every button below repeats this modifier and the medium content padding.
        CalvevanStandardButton(
            modifier = Modifier.padding(bottom = 20.dp).fillMaxWidth(0.8f),
            onClick = { onSelect(1) },
            text = "MultiChoice",
            contentPadding = CalvevanButtonDefaults.contentPaddingMedium
        )

        // Opens branch 2, the multiple-choice variant that passes a random uuid and logs its
        // result.
        CalvevanStandardButton(
            modifier = Modifier.padding(bottom = 20.dp).fillMaxWidth(0.8f),
            onClick = { onSelect(2) },
            text = "MultiChoice (img)",
            contentPadding = CalvevanButtonDefaults.contentPaddingMedium
        )

        CalvevanStandardButton(
            modifier = Modifier.padding(bottom = 20.dp).fillMaxWidth(0.8f),
            onClick = { onSelect(3) },
            text = "MultiChoice (long text)",
            contentPadding = CalvevanButtonDefaults.contentPaddingMedium
        )

        CalvevanStandardButton(
            modifier = Modifier.padding(bottom = 20.dp).fillMaxWidth(0.8f),
            onClick = { onSelect(4) },
            text = "Binary",
            contentPadding = CalvevanButtonDefaults.contentPaddingMedium
        )

        CalvevanStandardButton(
            modifier = Modifier.padding(bottom = 20.dp).fillMaxWidth(0.8f),
            onClick = { onSelect(5) },
            text = "ActiveRecall",
            contentPadding = CalvevanButtonDefaults.contentPaddingMedium
        )

        // Opens branch 6, the ActiveRecall variant with 31 accepted answers.
        CalvevanStandardButton(
            modifier = Modifier.padding(bottom = 20.dp).fillMaxWidth(0.8f),
            onClick = { onSelect(6) },
            text = "ActiveRecall (long)",
            contentPadding = CalvevanButtonDefaults.contentPaddingMedium
        )

        CalvevanStandardButton(
            modifier = Modifier.padding(bottom = 20.dp).fillMaxWidth(0.8f),
            onClick = { onSelect(7) },
            text = "Cloze",
            contentPadding = CalvevanButtonDefaults.contentPaddingMedium
        )

        CalvevanStandardButton(
            modifier = Modifier.padding(bottom = 20.dp).fillMaxWidth(0.8f),
            onClick = { onSelect(8) },
            text = "ImageRecall",
            contentPadding = CalvevanButtonDefaults.contentPaddingMedium
        )

        CalvevanStandardButton(
            modifier = Modifier.padding(bottom = 20.dp).fillMaxWidth(0.8f),
            onClick = { onSelect(9) },
            text = "MatchPairs",
            contentPadding = CalvevanButtonDefaults.contentPaddingMedium
        )

        CalvevanStandardButton(
            modifier = Modifier.padding(bottom = 20.dp).fillMaxWidth(0.8f),
            onClick = { onSelect(10) },
            text = "MatchPairs (Long)",
            contentPadding = CalvevanButtonDefaults.contentPaddingMedium
        )

        CalvevanStandardButton(
            modifier = Modifier.padding(bottom = 20.dp).fillMaxWidth(0.8f),
            onClick = { onSelect(11) },
            text = "MatchPairs (hint)",
            contentPadding = CalvevanButtonDefaults.contentPaddingMedium
        )

        CalvevanStandardButton(
            modifier = Modifier.padding(bottom = 20.dp).fillMaxWidth(0.8f),
            onClick = { onSelect(12) },
            text = "MatchPairsRecall",
            contentPadding = CalvevanButtonDefaults.contentPaddingMedium
        )

        // Opens branch 13, where revealFirst is true.
        CalvevanStandardButton(
            modifier = Modifier.padding(bottom = 20.dp).fillMaxWidth(0.8f),
            onClick = { onSelect(13) },
            text = "MatchPairsRecall (using example)",
            contentPadding = CalvevanButtonDefaults.contentPaddingMedium
        )

        CalvevanStandardButton(
            modifier = Modifier.padding(bottom = 20.dp).fillMaxWidth(0.8f),
            onClick = { onSelect(14) },
            text = "MatchPairsRecall (Long)",
            contentPadding = CalvevanButtonDefaults.contentPaddingMedium
        )

        CalvevanStandardButton(
            modifier = Modifier.padding(bottom = 20.dp).fillMaxWidth(0.8f),
            onClick = { onSelect(15) },
            text = "MultiChoice (multiselect)",
            contentPadding = CalvevanButtonDefaults.contentPaddingMedium
        )

        CalvevanStandardButton(
            modifier = Modifier.padding(bottom = 20.dp).fillMaxWidth(0.8f),
            onClick = { onSelect(16) },
            text = "MultiChoice (multiselect long)",
            contentPadding = CalvevanButtonDefaults.contentPaddingMedium
        )

        CalvevanStandardButton(
            modifier = Modifier.padding(bottom = 20.dp).fillMaxWidth(0.8f),
            onClick = { onSelect(17) },
            text = "Order",
            contentPadding = CalvevanButtonDefaults.contentPaddingMedium
        )

        // Opens branch 18, the Order sample whose items all have a null reveal.
        CalvevanStandardButton(
            modifier = Modifier.padding(bottom = 20.dp).fillMaxWidth(0.8f),
            onClick = { onSelect(18) },
            text = "Order (no reveal)",
            contentPadding = CalvevanButtonDefaults.contentPaddingMedium
        )

        CalvevanStandardButton(
            modifier = Modifier.padding(bottom = 20.dp).fillMaxWidth(0.8f),
            onClick = { onSelect(19) },
            text = "GeoCountry",
            contentPadding = CalvevanButtonDefaults.contentPaddingMedium
        )

        // The last number, 20, opens the video sample, the one branch not wrapped in
        // ReviewContainer2. A new button placed after it would need a branch 21 in QuestionMocks.
        CalvevanStandardButton(
            modifier = Modifier.padding(bottom = 20.dp).fillMaxWidth(0.8f),
            onClick = { onSelect(20) },
            text = "Video",
            contentPadding = CalvevanButtonDefaults.contentPaddingMedium
        )
    }
}
