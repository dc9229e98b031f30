/*
 * Shows one collapsed review task. The review content for all of the task's items is loaded first,
 * and then one review type and one question are shown in a review container. The entry composable
 * switches on the load state and passes the payload to Success once loading succeeds. Success uses
 * remember to fix the review type and question index so they stay stable across recompositions.
 * Each widget's completion is sent to onCompleted with the chosen question index and review type
 * added. A helper builds the tag list for repeated or rephrased cards.
 */
package xyz.calvevan.components.session.sessionTasks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import xyz.calvevan.compose_components.R
import xyz.calvevan.components.caches.rememberContentData
import xyz.calvevan.components.reviews.ReviewContainer2
import xyz.calvevan.components.reviews.ReviewTag
import xyz.calvevan.components.reviews.matchPairs.MatchPairs2
import xyz.calvevan.components.reviews.matchPairs.MatchPairsRecall
import xyz.calvevan.components.reviews.order.Order
import xyz.calvevan.components.reviews.rememberReviewContainerState2
import xyz.calvevan.components.session.SessionTask3CollapsedReview
import xyz.calvevan.dto2.content.ContentItemType
import xyz.calvevan.dto2.content.data.MultiReviewDataContentItem
import xyz.calvevan.dto2.content.data.ReviewOrderAxisType
import xyz.calvevan.dto2.content.release.ReviewType
import xyz.calvevan.util.resource.LoadState

@Composable
fun SessionTaskCollapsedReviewUi(
    modifier: Modifier = Modifier,
    task: SessionTask3CollapsedReview,
    onCompleted: (taskIndex: Int, originalQuestionIndex: Int, reviewType: ReviewType, answer: String, grades: List<Int>) -> Unit,
) {
    val resource = rememberContentData<MultiReviewDataContentItem>(
        task.allItems,
        contentItemType = ContentItemType.REVIEW
    )
    // A successful load is assumed to carry a payload, so payload is force-unwrapped only in the
    // SUCCESS branch.
    when (resource.value.state) {
        LoadState.SUCCESS -> Success(modifier, resource.value.payload!!, task, onCompleted)
        LoadState.LOADING -> SessionTaskLoading(modifier)
        LoadState.FAILED -> SessionTaskFailed(modifier)
    }
}

@Composable
private fun Success(
    modifier: Modifier = Modifier,
    payload: List<MultiReviewDataContentItem>,
    task: SessionTask3CollapsedReview,
    onCompleted: (taskIndex: Int, originalQuestionIndex: Int, reviewType: ReviewType, answer: String, grades: List<Int>) -> Unit,
) {
    // A review type already stored on the task wins. Otherwise the task picks one from the
    // payload, once per entry into composition.
    val reviewType = remember { task.selectedReviewType ?: task.selectCollapsedType(payload) }
    // Questions come from the first payload item only. Any review type other than these three
    // yields null and ends in the failed state below.
    val questions = remember {
        when (reviewType) {
            ReviewType.MATCH_PAIRS -> payload.first().matchPairsQuestion
            ReviewType.MATCH_PAIRS_RECALL -> payload.first().matchPairsRecallQuestion
            ReviewType.ORDER -> payload.first().orderQuestion
            else -> null
        }
    }
    // Returning early here means the index below is never drawn from an empty list.
    if (questions.isNullOrEmpty()) {
        SessionTaskFailed(modifier)
        return
    }
    // The value -1 means no question is stored, so a random one is picked and its first position
    // is taken. With questions [a, b, a], drawing the last a still gives index 0.
    val indexInPool = remember(questions) { if (task.selectedQuestionIndex == -1) questions.indexOf(questions.random()) else task.selectedQuestionIndex }
    val scrollState = rememberScrollState()
    // The container state is built from the sibling items, with empty callbacks.
    val result = rememberReviewContainerState2(task.siblingItems, {}, {})
    ReviewContainer2(
        task.pathColor,
        null,
        scrollState = when (reviewType) {
            // Only the match-pairs kinds share this scroll state. Order gets none.
            ReviewType.MATCH_PAIRS, ReviewType.MATCH_PAIRS_RECALL -> scrollState
            else -> null
        },
        state = result,
    ) {
        when {
            // The completed check comes first, so a finished task shows the completed text instead
            // of any widget.
            task.completedInSession ->
                Column(modifier = Modifier.weight(1f).fillMaxWidth(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(stringResource(R.string.review_completed), textAlign = TextAlign.Center, style = MaterialTheme.typography.titleMedium)
                }

            // Each payload item gives one pair, its first. The wrapper drops the widget's second
            // and third arguments and passes the chosen index and review type instead.
            reviewType == ReviewType.MATCH_PAIRS ->
                MatchPairs2(
                    modifier = Modifier.weight(1f).fillMaxWidth(),
                    scrollState = scrollState,
                    question = questions[indexInPool],
                    continueColor = task.pathColor,
                    pairs = payload.map { it.matchPairsPairs!!.first() },
                    null,
                    showExample = payload.first().matchPairsShowExamples == true,
                    containerState = result,
                    false,
                    onCompleted = remember(onCompleted, indexInPool) { { i, _, _, answer, grades -> onCompleted(i, indexInPool, reviewType, answer, grades) } }
                )

            reviewType == ReviewType.MATCH_PAIRS_RECALL -> {
                // Each payload item gives one recall pair, its first, so every item must have one.
                val items = payload.map { it.matchPairsRecallPairs!!.first() }
                // Grades are items.map { i }, so there is one entry per pair and each entry equals
                // the callback index. With 3 pairs and i = 2 the grades are [2, 2, 2].
                MatchPairsRecall(
                    Modifier.weight(1f).fillMaxWidth(),
                    question = questions[indexInPool],
                    scrollState = scrollState,
                    pairs = items,
                    questionHint = null,
                    color = task.pathColor,
                    containerState = result,
                    onCompleted = remember(onCompleted, indexInPool, items) {
                        { i, answer -> onCompleted(i, indexInPool, reviewType, answer, items.map { i }) }
                    }
                )
            }

            reviewType == ReviewType.ORDER -> {
                // A missing sortOrder counts as 0. sortedBy is stable, so ties keep their payload
                // order.
                val order = payload.map { it.orderItems!!.first() }.sortedBy { it.sortOrder ?: 0 }
                Order(
                    modifier = Modifier.weight(1f).fillMaxWidth(),
                    question = questions[indexInPool],
                    buttonColor = task.pathColor,
                    axis = payload.first().orderAxisType ?: ReviewOrderAxisType.UNKNOWN,
                    containerState = result,
                    answers = order,
                    onCompleted = remember(order, onCompleted, indexInPool) {
                        { i, _, _, userOrder ->
                            // 5 for every item placed at its correct position, 0 otherwise
                            val grades = order.mapIndexed { i, item -> if (userOrder!!.lastIndex < i || item.label != userOrder[i].label) 0 else 5 }
                            // The answer is the user's labels joined by ";". For the expected
                            // order [A, B, C] and the user's [A, C, B] the grades are [5, 0, 0]. A
                            // shorter answer such as [A] also gives [5, 0, 0].
                            onCompleted(i, indexInPool, reviewType, userOrder!!.map { it.label }.joinToString(";"), grades)
                        }
                    },
                )
            }
        }
    }
}

/**
 * The tags are remembered without keys, so they are built once even if task, hasDice or index
 * change later.
 */
@Composable
private fun rememberTags(
    task: SessionTask3CollapsedReview,
    hasDice: Boolean,
    index: Int,
): List<ReviewTag> {
    // The string arrays are read here because resource lookups are composable calls and cannot run
    // inside the remember block.
    val repeat = stringArrayResource(R.array.review_card_explanation_repeat)
    val rephrasing = stringArrayResource(R.array.review_card_explanation_rephrasing)
    return remember {
        val onlyTag = buildList {
            if (task.repeatedInSessionCount > 0)
                add(
                    ReviewTag.ImageTag(
                        background = Color(0xFFF54419),
                        contentColor = Color.White,
                        icon = R.drawable.ic_repeat,
                        firstTag = true,
                        text = repeat.toList(),
                    )
                )
            // The dice tag is marked first only when no repeat tag was added. Its face is index +
            // 1, so index 0 shows face 1.
            if (hasDice)
                add(
                    ReviewTag.DiceTag(
                        background = Color(0xFFF54419),
                        contentColor = Color.White,
                        diceFace = index + 1,
                        firstTag = this.isEmpty(),
                        text = rephrasing.toList(),
                    )
                )
        }
        onlyTag
    }
}
