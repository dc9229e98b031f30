/*
 * Loads the review content item for a session task and shows a single review screen for it, picked
 * by the task's review type. SessionTaskReviewUi fetches the item through the content cache and
 * shows a failure or loading screen until a payload is ready. Success then picks the question list
 * for the type, fixes one question index and draws the matching review inside ReviewContainer2.
 * Every review sends its result back through the one onCompleted callback, with the chosen index
 * and type added and list answers joined into ";" strings. A private rememberTags extension builds
 * the new, repeat and rephrased badges from the task's answer counts.
 */
package xyz.calvevan.components.session.sessionTasks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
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
import xyz.calvevan.components.reviews.ActiveRecall
import xyz.calvevan.components.reviews.ActiveRecallPlus
import xyz.calvevan.components.reviews.Binary
import xyz.calvevan.components.reviews.Cloze
import xyz.calvevan.components.reviews.ImageRecall
import xyz.calvevan.components.reviews.ReviewContainer2
import xyz.calvevan.components.reviews.ReviewTag
import xyz.calvevan.components.reviews.rememberReviewContainerState2
import xyz.calvevan.components.reviews.geo.GeoCountrySelect
import xyz.calvevan.components.reviews.geo.GeoPlaceMarker
import xyz.calvevan.components.reviews.matchPairs.MatchPairs2
import xyz.calvevan.components.reviews.matchPairs.MatchPairsRecall
import xyz.calvevan.components.reviews.multichoice.MultiChoice2
import xyz.calvevan.components.reviews.multichoice.MultiChoice2MultiSelect
import xyz.calvevan.components.reviews.order.Order
import xyz.calvevan.components.session.SessionTask3Review
import xyz.calvevan.dto2.content.ContentItemType
import xyz.calvevan.dto2.content.data.MultiReviewDataContentItem
import xyz.calvevan.dto2.content.data.ReviewOrderAxisType
import xyz.calvevan.dto2.content.data.ReviewOrderItemDto
import xyz.calvevan.dto2.content.release.ReviewType
import xyz.calvevan.util.resource.LoadState

/**
 * Entry point for a review task. It only switches on the cache's load state, and all
 * review-specific work happens in Success once a payload exists.
 */
@Composable
fun SessionTaskReviewUi(
    modifier: Modifier = Modifier,
    task: SessionTask3Review,
    suspendReview: () -> Unit,
    onCompleted: (subpackType: Int, selectedQuestionIndex: Int, type: ReviewType, selection: String, passedDifficulty: String?) -> Unit,
) {

    // The cache is keyed by item id, version and the REVIEW content type, so a task pointing to
    // another version of the same item loads separately.
    val contentCache = rememberContentData<MultiReviewDataContentItem>(
        task.contentItemId,
        task.contentItemVersion,
        ContentItemType.REVIEW
    )

    // This when covers every LoadState the code uses with no else branch, so a new state would
    // have to be handled here before this compiles.
    when (contentCache.value.state) {
        LoadState.FAILED -> SessionTaskFailed(modifier)
        LoadState.LOADING -> SessionTaskLoading(modifier)
        // The payload is forced non-null on SUCCESS. A success state with no payload throws here
        // rather than falling back to the failure screen.
        LoadState.SUCCESS -> Success(
            modifier,
            contentCache.value.payload!!,
            task,
            suspendReview,
            onCompleted
        )
    }

}

/**
 * Draws one review for an already loaded item. It picks the question list, settles which question
 * is shown, and routes each review's callback into the caller's onCompleted with a shared argument
 * layout.
 */
@Composable
private fun Success(
    modifier: Modifier,
    item: MultiReviewDataContentItem,
    review: SessionTask3Review,
    suspendReview: () -> Unit,
    onCompleted: (subpackType: Int, selectedQuestionIndex: Int, type: ReviewType, selection: String, passedDifficulty: String?) -> Unit,
) {

    // The list is recomputed only when review.type changes. Because the when is an exhaustive
    // expression over ReviewType, adding a type makes this fail to compile until it is mapped.
    val questions = remember(review.type) {
        when (review.type) {
            ReviewType.ACTIVE_RECALL -> item.activeRecallQuestion
            ReviewType.ACTIVE_RECALL_REVERSED -> item.activeRecallReversedQuestion
            ReviewType.BINARY_CHOICE -> item.binaryQuestion
            ReviewType.CLOZE -> item.clozeQuestion
            ReviewType.MULTIPLE_CHOICE -> item.multiChoiceQuestion
            ReviewType.IMAGE_RECALL -> item.imageRecallQuestion
            ReviewType.MATCH_PAIRS -> item.matchPairsQuestion
            ReviewType.MATCH_PAIRS_RECALL -> item.matchPairsRecallQuestion
            ReviewType.ORDER -> item.orderQuestion
            ReviewType.GEO_COUNTRY_SELECT -> item.geoCountryQuestion
            ReviewType.GEO_MARKER_SEQUENCE -> item.geoMarkerQuestion
            // ACTIVE_RECALL_PLUS reuses the plain active recall questions, and its branch below
            // also reads activeRecallAnswers.
            ReviewType.ACTIVE_RECALL_PLUS -> item.activeRecallQuestion
            // UNKNOWN maps to null, which the check below turns into the failure screen.
            ReviewType.UNKNOWN -> null
        }
    }

    // Covers UNKNOWN, a missing list and an empty list alike. The early return also keeps random()
    // and the later questions[index] calls from running on an empty list.
    if (questions.isNullOrEmpty()) {
        SessionTaskFailed(modifier)
        return
    }

    // A task index of -1 means no question was chosen yet, so one is picked at random. The result
    // is remembered per questions list, so recompositions keep the same question.
    val selectedQuestionIndex = remember(questions) {
        if (review.selectedQuestionIndex == -1) {
            // The index is found by indexOf, which returns the first equal entry. With questions
            // ["a","b","a"], a random pick of the third entry still yields index 0.
            val question = questions.random()
            questions.indexOf(question)
        } else {
            // Any other index from the task is used as given, so a resumed task shows the question
            // it already had.
            review.selectedQuestionIndex
        }
    }

    // A single ScrollState is shared. It goes to the container for the scrolling review types and
    // to those reviews' own content.
    val scroller = rememberScrollState()
    // The container state gets a callback that reports subpack type 0, the fixed selection
    // "DoNotKnow" and no difficulty. It is remembered on the same keys as the review callbacks, so
    // it changes only when onCompleted, the index or the task changes.
    val containerState = rememberReviewContainerState2(
        review.contentItemId,
        suspendReview,
        remember(onCompleted, selectedQuestionIndex, review) {
            {
                onCompleted(
                    0,
                    selectedQuestionIndex,
                    review.type,
                    "DoNotKnow",
                    null
                )
            }
        }
    )
    // Wraps the chosen review with the path colour, path id, container state and experiment flag
    // taken from the task.
    ReviewContainer2(
        pathColor = review.pathColor,
        pathwayId = review.pathId,
        scrollState = when (review.type) {
            // These three types also get the same scroller passed into their content below, so
            // container and content share one scroll position.
            ReviewType.MATCH_PAIRS,
            ReviewType.MATCH_PAIRS_RECALL,
            ReviewType.MULTIPLE_CHOICE -> scroller

            // All other types give the container no scroll state. This when is exhaustive as well,
            // so a new ReviewType has to be placed in one of the two groups.
            ReviewType.BINARY_CHOICE,
            ReviewType.CLOZE,
            ReviewType.GEO_MARKER_SEQUENCE,
            ReviewType.ORDER,
            ReviewType.GEO_COUNTRY_SELECT,
            ReviewType.ACTIVE_RECALL_PLUS,
            ReviewType.IMAGE_RECALL,
            ReviewType.ACTIVE_RECALL_REVERSED,
            ReviewType.ACTIVE_RECALL,
            ReviewType.UNKNOWN -> null
        },
        state = containerState,
        exp31NewReview = review.exp31NewReview,
        content = {

            if (review.completedInSession) {
                // A review already completed in this session shows only a centred label. No review
                // composable is created here, so onCompleted cannot fire from this branch.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        stringResource(R.string.review_completed),
                        style = MaterialTheme.typography.titleMedium,
                        textAlign = TextAlign.Center,
                    )
                }
            } else if (review.type == ReviewType.ACTIVE_RECALL) {

                // From here on, each branch forces the item fields its review needs with !!. An
                // item whose type-specific field is missing throws instead of showing the failure
                // screen.
                ActiveRecall(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth(),
                    backgroundColor = review.pathColor,
                    question = questions[selectedQuestionIndex],
                    answers = item.activeRecallAnswers!!,
                    containerState = containerState,
                    onCompleted = remember(onCompleted, selectedQuestionIndex, review) {
                        { subpackType: Int, selection: String ->
                            onCompleted(
                                subpackType,
                                selectedQuestionIndex,
                                review.type,
                                selection,
                                null
                            )
                        }
                    }
                )

            } else if (review.type == ReviewType.ACTIVE_RECALL_REVERSED) {

                // Same layout as ACTIVE_RECALL, but it takes the reversed answers, while the
                // questions come from the reversed list chosen above.
                ActiveRecall(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth(),
                    backgroundColor = review.pathColor,
                    question = questions[selectedQuestionIndex],
                    answers = item.activeRecallReversedAnswers!!,
                    containerState = containerState,
                    onCompleted = remember(onCompleted, selectedQuestionIndex, review) {
                        { subpackType: Int, selection: String ->
                            onCompleted(
                                subpackType,
                                selectedQuestionIndex,
                                review.type,
                                selection,
                                null
                            )
                        }
                    }
                )

            } else if (review.type == ReviewType.ACTIVE_RECALL_PLUS) {

                // The only review that passes a non-null passedDifficulty. Every other branch
                // sends null.
                ActiveRecallPlus(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth(),
                    pathColor = review.pathColor,
                    question = questions[selectedQuestionIndex],
                    answers = item.activeRecallAnswers!!,
                    containerState = containerState,
                    onCompleted = remember(onCompleted, selectedQuestionIndex, review) {
                        { subpackType: Int, selection: String ->
                            onCompleted(
                                subpackType,
                                selectedQuestionIndex,
                                review.type,
                                selection,
                                // the answer is also passed on as the difficulty
                                selection
                            )
                        }
                    }
                )

            } else if (review.type == ReviewType.BINARY_CHOICE) {

                // One correct and one incorrect option are drawn at random and remembered on the
                // item, so the pair stays fixed across recompositions until the item changes.
                Binary(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth(),
                    question = questions[selectedQuestionIndex],
                    correct = remember(item) { item.binaryCorrect!!.random() },
                    incorrect = remember(item) { item.binaryIncorrect!!.random() },
                    containerState = containerState,
                    onCompleted = remember(onCompleted, selectedQuestionIndex, review) {
                        { subpackType: Int, selection: String ->
                            onCompleted(
                                subpackType,
                                selectedQuestionIndex,
                                review.type,
                                selection,
                                null
                            )
                        }
                    }
                )

            } else if (review.type == ReviewType.MULTIPLE_CHOICE) {

                // Comparing with true treats a null multiChoiceMultiSelect as single-select. Both
                // variants drop the two Int parameters of their callback and forward only subpack
                // type and selection.
                if (item.multiChoiceMultiSelect == true)
                    MultiChoice2MultiSelect(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        question = questions[selectedQuestionIndex],
                        correctAnswers = item.multiChoiceCorrect!!,
                        inCorrectAnswers = item.multiChoiceIncorrect!!,
                        imageId = item.multiChoiceImageMediaId,
                        buttonColor = review.pathColor,
                        scrollState = scroller,
                        isReadOnly = false,
                        containerState = containerState,
                        onCompleted = remember(onCompleted, selectedQuestionIndex, review) {
                            { subpackType: Int, _: Int, _: Int, selection: String ->
                                onCompleted(
                                    subpackType,
                                    selectedQuestionIndex,
                                    review.type,
                                    selection,
                                    null
                                )
                            }
                        }
                    )
                else
                    MultiChoice2(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        question = questions[selectedQuestionIndex],
                        correctAnswers = item.multiChoiceCorrect!!,
                        inCorrectAnswers = item.multiChoiceIncorrect!!,
                        uuid = item.multiChoiceImageMediaId,
                        buttonContainerColor = review.pathColor,
                        scrollState = scroller,
                        containerState = containerState,
                        showDontKnow = review.exp31NewReview,
                        onCompleted = remember(onCompleted, selectedQuestionIndex, review) {
                            { subpackType: Int, _: Int, _: Int, selection: String ->
                                onCompleted(
                                    subpackType,
                                    selectedQuestionIndex,
                                    review.type,
                                    selection,
                                    null
                                )
                            }
                        }
                    )

            } else if (review.type == ReviewType.CLOZE) {

                // Cloze passes its selection string straight through, with the word list forced
                // from the item.
                Cloze(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    question = questions[selectedQuestionIndex],
                    clozeWords = item.clozeWords!!,
                    containerState = containerState,
                    onCompleted = remember(onCompleted, selectedQuestionIndex, review) {
                        { subpackType: Int, selection: String ->
                            onCompleted(
                                subpackType,
                                selectedQuestionIndex,
                                review.type,
                                selection,
                                null
                            )
                        }
                    },
                )

            } else if (review.type == ReviewType.IMAGE_RECALL) {

                // ImageRecall may report a null selection, and orEmpty turns that into "", so
                // onCompleted always gets a non-null string.
                ImageRecall(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    question = questions[selectedQuestionIndex],
                    answers = item.imageRecallAnswers!!,
                    imageRecallMediaId = item.imageRecallMediaId!!,
                    containerState = containerState,
                    onCompleted = remember(onCompleted, selectedQuestionIndex, review) {
                        { subpackType: Int, selection: String? ->
                            onCompleted(
                                subpackType,
                                selectedQuestionIndex,
                                review.type,
                                selection.orEmpty(),
                                null
                            )
                        }
                    },
                )

            } else if (review.type == ReviewType.MATCH_PAIRS) {

                // A null matchPairsShowExamples counts as false. The callback ignores its two Int
                // parameters and the trailing list, and forwards only subpack type and selection.
                MatchPairs2(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    continueColor = review.pathColor,
                    scrollState = scroller,
                    question = questions[selectedQuestionIndex],
                    pairs = item.matchPairsPairs!!,
                    hint = null,
                    showExample = item.matchPairsShowExamples == true,
                    containerState = containerState,
                    hideDontKnow = review.exp31NewReview,
                    onCompleted = remember(onCompleted, selectedQuestionIndex, review) {
                        { subpackType: Int, _: Int, _: Int, selection: String, _: List<*> ->
                            onCompleted(
                                subpackType,
                                selectedQuestionIndex,
                                review.type,
                                selection,
                                null
                            )
                        }
                    }
                )

            } else if (review.type == ReviewType.MATCH_PAIRS_RECALL) {

                // The recall variant reads its own pair list and gets no hint. Its callback
                // already has the two-argument shape used by most reviews.
                MatchPairsRecall(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    scrollState = scroller,
                    question = questions[selectedQuestionIndex],
                    pairs = item.matchPairsRecallPairs!!,
                    questionHint = null,
                    color = review.pathColor,
                    containerState = containerState,
                    onCompleted = remember(onCompleted, selectedQuestionIndex, review) {
                        { subpackType: Int, selection: String ->
                            onCompleted(
                                subpackType,
                                selectedQuestionIndex,
                                review.type,
                                selection,
                                null
                            )
                        }
                    }
                )

            } else if (review.type == ReviewType.ORDER) {

                // A missing axis type falls back to UNKNOWN. The user's order is flattened to its
                // labels joined by ";", so items labelled A, B and C give "A;B;C". The list is
                // forced with !!, so a null order throws.
                Order(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth(),
                    question = questions[selectedQuestionIndex],
                    buttonColor = review.pathColor,
                    axis = item.orderAxisType ?: ReviewOrderAxisType.UNKNOWN,
                    answers = item.orderItems!!,
                    shuffled = false,
                    containerState = containerState,
                    onCompleted = remember(onCompleted, selectedQuestionIndex, review) {
                        { subpackType: Int, _: Int, _: Int, userOrder: List<ReviewOrderItemDto>? ->
                            onCompleted(
                                subpackType,
                                selectedQuestionIndex,
                                review.type,
                                userOrder!!.joinToString(";") { it.label },
                                null
                            )
                        }
                    }
                )

            } else if (review.type == ReviewType.GEO_COUNTRY_SELECT) {

                // The Box takes the remaining height and width, and the geo view inside fills it,
                // anchored top-start.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Draws with multiStep set and the selection count taken from the item. The
                    // user's picks are joined with ";", so the picks "X" and "Y" are reported as
                    // "X;Y".
                    GeoCountrySelect(
                        modifier = Modifier.fillMaxSize(),
                        question = questions[selectedQuestionIndex],
                        acceptedAdm3 = item.geoCountryAcceptedAdm3!!,
                        count = item.geoCountrySelectionCount!!,
                        multiStep = true,
                        containerState = containerState,
                        onCompleted = remember(onCompleted, selectedQuestionIndex, review) {
                            { subpackType: Int, _: Int, _: Int, userSelection: List<String?> ->
                                onCompleted(
                                    subpackType,
                                    selectedQuestionIndex,
                                    review.type,
                                    userSelection.joinToString(";"),
                                    null
                                )
                            }
                        }
                    )
                }

            } else if (review.type == ReviewType.GEO_MARKER_SEQUENCE) {

                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The marker review gets the item's marker list with userFeedback on, and its
                    // picks are joined with ";" in the same way as the country selection.
                    GeoPlaceMarker(
                        modifier = Modifier.fillMaxSize(),
                        question = questions[selectedQuestionIndex],
                        markerDtos = item.geoMarkerMarkers!!,
                        userFeedback = true,
                        onCompleted = remember(onCompleted, selectedQuestionIndex, review) {
                            { subpackType: Int, _: Int, _: Int, userSelection: List<String> ->
                                onCompleted(
                                    subpackType,
                                    selectedQuestionIndex,
                                    review.type,
                                    userSelection.joinToString(";"),
                                    null
                                )
                            }
                        }
                    )
                }

            }

        }
    )
}

/**
 * Builds the badge tags for a review card from the task's counters. The list is made inside
 * remember with no keys, so it is built once for this call site and later changes to the counters
 * or arguments do not rebuild it.
 */
@Composable
private fun SessionTask3Review.rememberTags(rephrased: Boolean, rephrasingIndex: Int): List<ReviewTag> {
    // The string arrays are read before remember because stringArrayResource is composable, and
    // composable calls are not allowed inside remember's calculation.
    val repeatExplanation = stringArrayResource(id = R.array.review_card_explanation_repeat)
    val newExplanation = stringArrayResource(id = R.array.review_card_explanation_new)
    val rephrasingExplanation =
        stringArrayResource(id = R.array.review_card_explanation_rephrasing)
    return remember {
        buildList {
            // The new badge needs both counters at zero. The repeat badge below needs
            // repeatedInSessionCount above zero, so at most one of the two is added.
            if (totalAnswers == 0 && repeatedInSessionCount == 0) {
                add(
                    ReviewTag.ImageTag(
                        background = Color(0xFF90CC32),
                        contentColor = Color.White,
                        firstTag = true,
                        text = newExplanation.toList(),
                        icon = R.drawable.ic_new,
                    )
                )
            }

            // A task repeated in this session gets the repeat badge, and it goes first in the
            // list.
            if (repeatedInSessionCount > 0) {
                add(
                    ReviewTag.ImageTag(
                        background = Color(0xFFF54419),
                        contentColor = Color.White,
                        firstTag = true,
                        text = repeatExplanation.toList(),
                        icon = R.drawable.ic_repeat,
                    )
                )
            }

            // isEmpty checks the list built so far. It is true only when neither badge above was
            // added, for example totalAnswers 3 with repeatedInSessionCount 0, and then the dice
            // badge becomes the first tag.
            val noFirstAttemptHappenedInThisSessionYet = isEmpty()
            // diceFace is the rephrasing index plus one, so index 0 shows face 1.
            if (rephrased) {
                add(
                    ReviewTag.DiceTag(
                        background = Color(0xFFF54419),
                        contentColor = Color.White,
                        firstTag = noFirstAttemptHappenedInThisSessionYet,
                        text = rephrasingExplanation.toList(),
                        diceFace = rephrasingIndex + 1
                    )
                )
            }
        }
    }
}
