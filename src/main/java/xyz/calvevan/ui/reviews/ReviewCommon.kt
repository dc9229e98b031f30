/*
 * Draws the shared frame of a review card: a vertically scrolling column on a two-color gradient,
 * topped by a row of tag icons. Card screens place question text, a tap-to-reveal hint and answer
 * buttons inside it. rememberReviewCommonState builds a ReviewBackgroundState from a
 * ReviewCardItem, holding the tags from rememberTags, the question variants and an
 * answerButtonVisibility flag that starts false. ReviewBackground calls state.init() and draws the
 * tags, and tapping a tag opens its explanation panel over the content. NextButton and
 * SelfRatedAnswerButtons take alpha 1 or 0 from answerButtonVisibility and, while it is false,
 * send taps to onInvisibleClick instead of their normal action.
 */
package xyz.calvevan.ui.reviews

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition

import kotlinx.coroutines.launch

import xyz.calvevan.R
import xyz.calvevan.dto.ReviewType
import xyz.calvevan.engine.session.ReviewCardItem
import xyz.calvevan.repo.model.EvolvingPath
import xyz.calvevan.repo.model.ReviewSource
import xyz.calvevan.repo.model.SessionReview
import xyz.calvevan.components.basic.AutoResizeText
import xyz.calvevan.ui.common.CalvevanButtonDefaults
import xyz.calvevan.ui.common.StandardButton
import xyz.calvevan.ui.common.Dice
import xyz.calvevan.ui.common.rememberDiceState
import xyz.calvevan.ui.theme.combinationQuestionColor
import xyz.calvevan.ui.theme.grey100Transparent50
import xyz.calvevan.ui.theme.grey600
import xyz.calvevan.ui.theme.calvevanColors
import xyz.calvevan.ui.theme.calvevanShapes
import xyz.calvevan.ui.theme.calvevanTypography
import xyz.calvevan.util.contrastColor
import xyz.calvevan.util.sound.CalvevanSoundIds
import xyz.calvevan.util.sound.CalvevanSoundEffects
import xyz.calvevan.util.sound.LocalCalvevanSoundEffects

/**
 * Builds the card's shared state. rememberTags runs on every recomposition, but the remember below
 * has no keys, so the state keeps the tags and question texts from the first composition for as
 * long as this call stays in composition, even if item changes.
 */
@Composable
fun rememberReviewCommonState(item: ReviewCardItem): ReviewBackgroundState {
    val tags = rememberTags(item.reviewData, item.renderType, item.repeated)
    return remember {
        ReviewBackgroundState(
            tags = tags,
            questions = item.reviewData.questionText(item.renderType),
            answerButtonVisibility = mutableStateOf(false),
            item = item
        )
    }
}

/**
 * topColor and bottomColor are read as State values during composition, so a change to either
 * redraws the gradient. visible is only handed to the evolving overlay, where it starts that
 * overlay's timer.
 */
@Composable
fun ReviewBackground(
    modifier: Modifier = Modifier,
    topColor: State<Color>,
    bottomColor: State<Color>,
    scrollState: ScrollState = rememberScrollState(),
    item: ReviewCardItem,
    state: ReviewBackgroundState = rememberReviewCommonState(item),
    visible: Boolean,
    content: @Composable ColumnScope.() -> Unit
) {
    // Keyed on the state object, so init runs once when this state first appears and again only if
    // a different state object is passed; a recomposition with the same state does not run it
    // again.
    LaunchedEffect(state) {
        state.init()
    }
    val coroutineScope = rememberCoroutineScope()
    // Holds the tag whose explanation panel is open, or null for none; TagRow toggles it and a tap
    // on the open panel's overlay clears it.
    val showCardExplanation = remember { mutableStateOf<ReviewTag?>(null) }
    // Height of the tag row in pixels, written by TagRow after layout; it starts at 0 until the
    // row has been placed once.
    val iconRowHeight = remember { mutableStateOf(0) }
    val localDensity = LocalDensity.current
    // Children stack in order: the scrolling column, then the explanation overlay, then the
    // evolving overlay, so the last one drawn lies on top and is hit-tested first.
    Box(
        modifier = modifier
            .background(
                Brush.verticalGradient(
                    colors = listOf(
                        topColor.value,
                        bottomColor.value
                    )
                )
            )
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
        ) {
            // The tag row is the first child of the scrolling column, so it scrolls away with the
            // content.
            TagRow(iconRowHeight, showCardExplanation, state.tags, item.groupLabel)
            content()
        }
        // Explanation panel of the selected tag, placed right below the tag row
        showCardExplanation.value?.let { tag ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable { showCardExplanation.value = null }
                    .padding(top = (iconRowHeight.value / localDensity.density).dp)
                    .padding(horizontal = dimensionResource(R.dimen.standard_padding))
            ) {
                // The clickable Box around this Surface fills the card and clears the selection
                // when tapped. Its top padding turns the pixel height into dp: for example 120 px
                // at density 3.0 gives 40.dp, so the panel starts where the tag row ends. The
                // Surface uses the tag's background, the same color TagRow paints behind the
                // selected icon, and firstTag picks tabBodyShapeFirst over the theme's large
                // shape.
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    shape = if (tag.firstTag) MaterialTheme.calvevanShapes.tabBodyShapeFirst else MaterialTheme.shapes.large,
                    color = tag.background,
                    contentColor = tag.contentColor
                ) {
                    // Image and Lottie tags both show their static icon drawable above the text,
                    // so a Lottie tag's panel does not play its animation; the dice tag shows a
                    // live die instead. Any other ReviewTag kind leaves the Surface empty.
                    when (tag) {
                        is ReviewTag.ImageTag -> {
                            SimpleTagContent(
                                contentColor = tag.contentColor,
                                icon = tag.icon,
                                text = tag.text
                            )
                        }
                        is ReviewTag.LottieTag -> {
                            SimpleTagContent(
                                contentColor = tag.contentColor,
                                icon = tag.icon,
                                text = tag.text
                            )
                        }
                        is ReviewTag.DiceTag -> {
                            SimpleComponentTagContent(
                                contentColor = tag.contentColor,
                                text = tag.text,
                                icon = { diceTagContent(tag) }
                            )
                        }
                        else -> {}
                    }
                }
            }
        }

        // The overlay appears only when item.evolve is set and canEvolve() returns a path. A
        // missing evolvingLevel counts as 1 here, while rememberTags counts it as 0 when picking
        // the tag icon.
        if (item.evolve && item.reviewData.canEvolve() != null) {
            EvolvingWelcomeAnimation(
                toEvolvingState = item.reviewData.evolvingLevel ?: 1,
                evolvingPath = item.reviewData.canEvolve()!!,
                visible = visible
            )
        }
    }
}

/**
 * Lays out one icon per tag in list order, with the group label pushed to the far end. Icons use a
 * 70% white content color unless their tag is selected.
 */
@Composable
private fun TagRow(
    iconRowHeight: MutableState<Int>,
    showCardExplanation: MutableState<ReviewTag?>,
    reviewTags: List<ReviewTag>,
    groupLabel: String?
) {
    CompositionLocalProvider(LocalContentColor provides Color.White.copy(alpha = 0.7f)) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .onGloballyPositioned {
                    // Reports the row's laid-out height in pixels on each placement;
                    // ReviewBackground converts it to dp to place the explanation panel directly
                    // below the row.
                    iconRowHeight.value = it.size.height
                }
                .padding(horizontal = dimensionResource(R.dimen.standard_padding))
                .padding(top = dimensionResource(id = R.dimen.small_padding)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each tag gets the same modifier chain. The highlight comes before clickable and
            // padding, so the colored background covers the whole padded tap area of the selected
            // icon.
            reviewTags.forEach { tag ->
                val iconModifier = Modifier
                    .then(
                        if (showCardExplanation.value == tag) {
                            Modifier.background(
                                tag.background,
                                MaterialTheme.calvevanShapes.topRoundedCornersShape
                            )
                        } else {
                            Modifier
                        }
                    )
                    .clickable {
                        // Tapping the open tag closes its panel, and tapping another tag switches
                        // to it in one step. Selection is compared with ==.
                        showCardExplanation.value =
                            if (showCardExplanation.value == tag) null else tag
                    }
                    .padding(
                        horizontal = dimensionResource(R.dimen.standard_padding),
                        vertical = dimensionResource(id = R.dimen.small_padding)
                    )
                    .height(dimensionResource(R.dimen.icon_small))
                when (tag) {
                    is ReviewTag.ImageTag -> {
                        // The selected icon takes the tag's contentColor on its colored highlight;
                        // the others keep the row's 70% white.
                        Icon(
                            painter = painterResource(tag.icon),
                            contentDescription = "review tag icon",
                            modifier = iconModifier,
                            tint = if (showCardExplanation.value == tag) tag.contentColor else LocalContentColor.current
                        )
                    }
                    is ReviewTag.LottieTag -> {
                        // The composition loads from a raw resource and is null until parsed.
                        // Progress is read from the tag's Animatable rather than played by Lottie,
                        // so the icon only moves when something animates tag.progress.
                        val composition by rememberLottieComposition(
                            LottieCompositionSpec.RawRes(tag.animationFile)
                        )
                        LottieAnimation(
                            composition = composition,
                            progress = { tag.progress.value },
                            modifier = iconModifier
                        )
                    }
                    is ReviewTag.DiceTag -> {
                        // aspectRatio(1f) makes the die square at the fixed icon height.
                        Dice(
                            modifier = iconModifier
                                .aspectRatio(1f),
                            diceColor = Color.White,
                            diceState = tag.diceState,
                            dotRatio = 0.09f
                        )
                    }
                    else -> {}
                }
            }
            // Weight 1 takes all leftover width, which pushes groupLabel, when non-null, to the
            // row's end.
            Spacer(modifier = Modifier.weight(1f))
            groupLabel?.let {
                Text(text = it, style = MaterialTheme.typography.h6)
            }
        }
    }
}

/**
 * Full-width, centered white question text whose height follows its content, padded on every side.
 */
@Composable
fun ReviewQuestion(
    text: String
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(R.dimen.standard_padding))
            .padding(vertical = dimensionResource(R.dimen.standard_padding)),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = text,
            color = Color.White,
            style = MaterialTheme.typography.h4,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Unlike ReviewQuestion, the height comes from the caller's modifier; the text is drawn by
 * AutoResizeText inside those bounds and centered vertically.
 */
@Composable
fun ReviewQuestionFixedHeight(
    modifier: Modifier,
    text: String
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(R.dimen.standard_padding)),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        AutoResizeText(
            text = AnnotatedString(text),
            style = MaterialTheme.typography.h4,
            color = Color.White,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Shows a prompt laid over a hidden hint; one tap crossfades from the prompt to the hint.
 */
@Composable
fun ReviewQuestionHint(
    modifier: Modifier = Modifier,
    text: String
) {
    // Starts false and is only ever set to true here, so the hint stays revealed until this
    // composable leaves composition.
    var revealed by remember { mutableStateOf(false) }
    val transition = updateTransition(targetState = revealed, label = "questionHint")

    // Both alphas come from one transition, so they move in step with the same default 300 ms
    // tween: the hint goes from 0 to 1 while the prompt goes from 1 to 0.
    val hintTextAlpha by transition.animateFloat(
        transitionSpec = { tween() },
        label = "hintText"
    ) { if (it) 1f else 0f }

    val revealTextAlpha by transition.animateFloat(
        transitionSpec = { tween() },
        label = "revealText"
    ) { if (it) 0f else 1f }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(R.dimen.standard_padding)),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both Texts share one Box and overlap, so the Box takes the size of the larger text and
        // keeps it when the hint is revealed, with no layout jump.
        Box(
            modifier = Modifier
                .clickable { revealed = true }
                .background(Color.White.copy(alpha = 0.25f), MaterialTheme.shapes.medium)
                .padding(
                    horizontal = dimensionResource(R.dimen.standard_padding),
                    vertical = dimensionResource(R.dimen.small_padding)
                ),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = text,
                color = Color.White.copy(alpha = hintTextAlpha),
                style = MaterialTheme.calvevanTypography.h6Normal,
                textAlign = TextAlign.Center
            )
            Text(
                text = stringResource(R.string.review_show_question_hint),
                color = Color.White.copy(alpha = revealTextAlpha),
                style = MaterialTheme.calvevanTypography.h6Normal,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * The button stays laid out and clickable even at alpha 0. Each click reads answerButtonVisibility
 * at tap time and calls onClick only when it is true, otherwise onInvisibleClick.
 */
@Composable
fun NextButton(
    modifier: Modifier = Modifier,
    reviewCommonState: ReviewBackgroundState,
    onClick: () -> Unit = {},
    onInvisibleClick: () -> Unit = {}
) {
    val transition = updateTransition(
        targetState = reviewCommonState.answerButtonVisibility,
        label = "ButtonTransition"
    )
    // The alpha target is 1 while answerButtonVisibility holds true and 0 while it is false.
    val alpha by transition.animateFloat(
        label = "alpha"
    ) { isVisible ->
        if (isVisible.value) 1f else 0f
    }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .alpha(alpha),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        val buttonColors = BorderStroke(
            width = 2.dp,
            color = Color.White,
        )
        // Takes half of the row's width and is centered by the Row's arrangement.
        StandardButton(
            modifier = Modifier.fillMaxWidth(0.5f),
            onClick = {
                if (reviewCommonState.answerButtonVisibility.value) {
                    onClick()
                } else {
                    onInvisibleClick()
                }
            },
            text = R.string.action_next,
            border = buttonColors
        )
    }
}

/**
 * Two side-by-side self-rating buttons report a quality to onCompleted: 0 for not remembered, 5
 * for remembered. Like NextButton, they stay tappable while faded out. While
 * answerButtonVisibility is false, every tap goes to onInvisibleClick, including a tap on the
 * optional explanation link.
 */
@Composable
fun SelfRatedAnswerButtons(
    modifier: Modifier = Modifier,
    reviewCommonState: ReviewBackgroundState,
    onCompleted: (quality: Int) -> Unit,
    onInvisibleClick: () -> Unit = {},
    showRationalLink: Boolean,
    onRationalLinkClicked: () -> Unit
) {
    // Sound playback is a suspend call, so it runs in this scope. A scope from
    // rememberCoroutineScope is cancelled when this composable leaves composition.
    val coroutineScope = rememberCoroutineScope()
    val soundEffects = LocalCalvevanSoundEffects.current
    val transition = updateTransition(
        targetState = reviewCommonState.answerButtonVisibility,
        label = "ButtonTransition"
    )
    val alpha by transition.animateFloat(
        label = "alpha"
    ) { isVisible ->
        if (isVisible.value) 1f else 0f
    }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(R.dimen.standard_padding))
            .alpha(alpha),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            OutlinedButton(
                onClick = {
                    if (reviewCommonState.answerButtonVisibility.value) {
                        // The sound is launched and not awaited, so onCompleted runs at once while
                        // the sound plays alongside.
                        coroutineScope.launch {
                            notRememberedSound(soundEffects)
                        }
                        onCompleted(0)
                    } else {
                        onInvisibleClick()
                    }
                },
                shape = RoundedCornerShape(50),
                border = BorderStroke(2.dp, Color.White),
                modifier = Modifier.weight(1f),
                colors = CalvevanButtonDefaults.buttonColors(
                    backgroundColor = grey600,
                    contentColor = Color.White,
                    disabledBackgroundColor = Color.Transparent,
                    disabledContentColor = Color.White
                )
            ) {
                notRememberedLabel()
            }
            // Both buttons carry weight 1, so they split the row evenly around this small gap.
            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.small_padding)))
            OutlinedButton(
                onClick = {
                    if (reviewCommonState.answerButtonVisibility.value) {
                        coroutineScope.launch {
                            rememberedSound(soundEffects)
                        }
                        onCompleted(5)
                    } else {
                        onInvisibleClick()
                    }
                },
                shape = RoundedCornerShape(50),
                border = BorderStroke(2.dp, Color.White),
                modifier = Modifier.weight(1f),
                colors = CalvevanButtonDefaults.buttonColors(
                    backgroundColor = MaterialTheme.colors.primary,
                    contentColor = Color.White,
                    disabledBackgroundColor = Color.Transparent,
                    disabledContentColor = Color.White
                )
            ) {
                rememberedLabel()
            }
        }
        // The link row exists only when showRationalLink is true; otherwise the column holds just
        // the button row.
        if (showRationalLink) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = dimensionResource(R.dimen.medium_padding))
                    .clickable {
                        if (reviewCommonState.answerButtonVisibility.value) {
                            onRationalLinkClicked()
                        } else {
                            onInvisibleClick()
                        }
                    },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(R.string.learn_session_onboarding_btn_self_rating),
                    color = Color.White,
                    style = MaterialTheme.typography.h6,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/**
 * Builds the tag list in a fixed order: new, nemesis, repeat, rephrasing dice, combination
 * question, evolving. Tags after the first set firstTag from isEmpty() at the moment they are
 * added, so only the first tag in the list carries it.
 */
@Composable
private fun rememberTags(review: SessionReview, renderType: ReviewType, repeated: Boolean): List<ReviewTag> {
    val newTagHelp = stringArrayResource(R.array.review_card_explanation_new)
    val repeatTagHelp = stringArrayResource(R.array.review_card_explanation_repeat)
    val nemesisTagHelp =
        stringArrayResource(R.array.review_card_explanation_nemesis)
    val rephrasingTagHelp =
        stringArrayResource(R.array.review_card_explanation_rephrasing)
    return buildList {
        // The new tag needs a card that was never answered and is not a repeat. When present it is
        // always first, hence the literal firstTag = true.
        if (review.totalTimesAnswered() == 0 && !repeated) {
            add(
                ReviewTag.ImageTag(
                    icon = R.drawable.ic_new,
                    contentColor = Color.White,
                    background = Color(0xFF90CC32),
                    firstTag = true,
                    text = newTagHelp.toList()
                )
            )
        }
        if (review.nemesisLevel == 2) {
            // Worked counts: repeated gives 3, so two static nemesis icons plus the animated one;
            // not repeated with currentCorrectCount 0 gives 2, so one static icon plus the
            // animated one; otherwise 1, so only the animated icon.
            val explodeCount = if (repeated) {
                3
            } else {
                if (review.currentCorrectCount == 0) {
                    2
                } else {
                    1
                }
            }
            repeat(explodeCount - 1) {
                add(
                    (ReviewTag.ImageTag(
                        icon = R.drawable.ic_nemesis,
                        contentColor = Color.White,
                        background = Color(0xFFC1272D),
                        firstTag = isEmpty(),
                        text = nemesisTagHelp.toList()
                    ))
                )
            }
            // Starts at 0 and is handed to the LottieTag as its progress, so whatever animates
            // tag.progress also drives the icon drawn in TagRow.
            val nemesisAnimation = remember { Animatable(0f) }
            add(
                (ReviewTag.LottieTag(
                    icon = R.drawable.ic_nemesis,
                    contentColor = Color.White,
                    progress = nemesisAnimation,
                    animationFile = R.raw.lottie_nemesis_explode_1,
                    durationInMillis = 1000,
                    // The nemesis explodes once the card is remembered: any grade above 0.
                    triggered = { it > 0 },
                    background = Color(0xFFC1272D),
                    firstTag = isEmpty(),
                    text = nemesisTagHelp.toList()
                ))
            )
        }
        // A repeated card at nemesis level 2 gets no repeat tag; that case already shows the extra
        // nemesis icon from explodeCount 3.
        if (repeated && (review.nemesisLevel == null || review.nemesisLevel!! < 2)) {
            add(
                ReviewTag.ImageTag(
                    icon = R.drawable.ic_repeat,
                    contentColor = Color.White,
                    background = Color(0xFFF54419),
                    firstTag = isEmpty(),
                    text = repeatTagHelp.toList()
                )
            )
        }
        // The dice tag appears only when the question has more than one text for this render type.
        if (review.questionText(renderType).size > 1) {
            add(
                ReviewTag.DiceTag(
                    background = Color(0xFFF54419),
                    contentColor = Color.White,
                    firstTag = isEmpty(),
                    text = rephrasingTagHelp.toList(),
                    diceState = rememberDiceState(5)
                )
            )
        }
        // Cards whose reviewSource is LINK_FACTS get the combination-question tag.
        if (review.reviewSource == ReviewSource.LINK_FACTS) {
            add(
                ReviewTag.ImageTag(
                    icon = R.drawable.ic_tag_combination_question,
                    contentColor = Color.White,
                    background = combinationQuestionColor,
                    firstTag = isEmpty(),
                    text = stringArrayResource(R.array.review_card_explanation_combination_question).toList()
                )
            )
        }
        // Evolving tags need a non-null path from canEvolve(), and a missing evolvingLevel counts
        // as 0 here.
        review.canEvolve()?.let { evolvingPath ->
            val level = review.evolvingLevel ?: 0
            // Each level's help text comes from its own array per path. These whens over the enum
            // have no else branch, so a new EvolvingPath value needs a branch in each of them.
            val helpText = when (evolvingPath) {
                EvolvingPath.BINARY_TO_ACTIVE -> stringArrayResource(R.array.review_card_explanation_p1_evolving_level_0).toList()
                EvolvingPath.MATCH_TO_MATCH_RECALL -> stringArrayResource(R.array.review_card_explanation_p2_evolving_level_0).toList()
            }
            val nextHelpText = when (evolvingPath) {
                EvolvingPath.BINARY_TO_ACTIVE -> stringArrayResource(R.array.review_card_explanation_p1_evolving_level_1).toList()
                EvolvingPath.MATCH_TO_MATCH_RECALL -> stringArrayResource(R.array.review_card_explanation_p2_evolving_level_1).toList()
            }
            val nextNexHelpText = when (evolvingPath) {
                EvolvingPath.BINARY_TO_ACTIVE -> stringArrayResource(R.array.review_card_explanation_p1_evolving_level_2).toList()
                EvolvingPath.MATCH_TO_MATCH_RECALL -> stringArrayResource(R.array.review_card_explanation_p2_evolving_level_1).toList()
            }
            // The level picks the icon and text: 0 gives the cracked egg, 1 the hatching octopus,
            // and any other value, 2 and up or negative, the hatched octopus.
            when (level) {
                0 -> {
                    add(
                        ReviewTag.ImageTag(
                            icon = R.drawable.ic_egg_cracked,
                            contentColor = Color.White,
                            background = Color(0xFF7554EA),
                            firstTag = isEmpty(),
                            text = helpText
                        )
                    )
                }
                1 -> {
                    add(
                        ReviewTag.ImageTag(
                            icon = R.drawable.ic_octopus_hatching,
                            contentColor = Color.White,
                            background = Color(0xFF7554EA),
                            firstTag = isEmpty(),
                            text = nextHelpText
                        )
                    )
                }
                else -> {
                    add(
                        ReviewTag.ImageTag(
                            icon = R.drawable.ic_octopus_hatched,
                            contentColor = Color.White,
                            background = Color(0xFF7554EA),
                            firstTag = isEmpty(),
                            text = nextNexHelpText
                        )
                    )
                }
            }
        }
    }
}

/**
 * Puts the icon on top, then each string as its own centered paragraph with bottom padding. A null
 * icon drops both the icon and the spacer after it.
 */
@Composable
private fun SimpleTagContent(
    contentColor: Color,
    icon: Int?,
    text: List<String>
) {
    Column(
        modifier = Modifier
            .padding(dimensionResource(R.dimen.standard_padding)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        icon?.let {
            Icon(
                painter = painterResource(it),
                contentDescription = "tag icon",
                modifier = Modifier
                    .height(dimensionResource(R.dimen.small_widget_size)),
                tint = contentColor
            )
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.standard_padding)))
        }
        for (textPart in text) {
            Text(
                text = textPart,
                modifier = Modifier.padding(bottom = dimensionResource(R.dimen.standard_padding)),
                color = contentColor,
                style = MaterialTheme.typography.h6,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * The dice tag's icon: the die at the tag's icon height, showing the question's number.
 */
@Composable
private fun diceTagContent(tag: ReviewTag.DiceTag) {
    // No dotRatio is passed, so Dice uses its own default here, unlike the 0.09 used in the tag
    // row.
    Dice(
        Modifier
            .height(dimensionResource(R.dimen.small_widget_size))
            .aspectRatio(1f),
        diceColor = tag.contentColor,
        diceState = tag.diceState
    )
}

// The self-rating buttons: "not remembered" (quality 0) and "remembered" (quality 5), each with
// its sound.
private suspend fun notRememberedSound(soundEffects: CalvevanSoundEffects) = soundEffects.performSoundEffect(CalvevanSoundIds.FAILURE)

private suspend fun rememberedSound(soundEffects: CalvevanSoundEffects) = soundEffects.performSoundEffect(CalvevanSoundIds.CHIMES)

@Composable
private fun notRememberedLabel() = Text(stringResource(R.string.btn_not_remembered))

@Composable
private fun rememberedLabel() = Text(stringResource(R.string.btn_remembered))

/**
 * Same layout as SimpleTagContent, but the icon is any composable and the spacer after it is
 * always drawn.
 */
@Composable
private fun SimpleComponentTagContent(
    contentColor: Color,
    text: List<String>,
    icon: @Composable ColumnScope.() -> Unit
) {
    Column(
        modifier = Modifier
            .padding(dimensionResource(R.dimen.standard_padding)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        icon()
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.standard_padding)))
        for (textPart in text) {
            Text(
                text = textPart,
                modifier = Modifier.padding(bottom = dimensionResource(R.dimen.standard_padding)),
                color = contentColor,
                style = MaterialTheme.typography.h6,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Puts text paragraphs between spacers, then a StandardButton filled with contentColor whose label
 * color is contentColor.contrastColor against the theme primary.
 */
@Composable
private fun ButtonTagContent(
    contentColor: Color,
    text: List<String>,
    buttonText: Int,
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .padding(dimensionResource(R.dimen.standard_padding)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.standard_padding)))
        for (textPart in text) {
            Text(
                text = textPart,
                modifier = Modifier.padding(bottom = dimensionResource(R.dimen.standard_padding)),
                color = contentColor,
                style = MaterialTheme.typography.h6,
                textAlign = TextAlign.Center
            )
        }
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.standard_padding)))
        StandardButton(
            onClick = onClick,
            text = buttonText,
            colors = CalvevanButtonDefaults.buttonColors(
                backgroundColor = contentColor,
                contentColor = contentColor.contrastColor(MaterialTheme.calvevanColors.primary)
            )
        )
    }
}

/**
 * Full-screen evolving overlay whose visibility follows a 2090 ms timer kept apart from the Lottie
 * playback itself.
 */
@Composable
private fun EvolvingWelcomeAnimation(
    toEvolvingState: Int,
    evolvingPath: EvolvingPath,
    visible: Boolean
) {
    // Picks the file by path and target level. For example, MATCH_TO_MATCH_RECALL at level 2 falls
    // to else and plays lottie_evolve_state_2, the same file as BINARY_TO_ACTIVE above level 1.
    val animationPath = when {
        evolvingPath == EvolvingPath.BINARY_TO_ACTIVE && toEvolvingState == 1 -> R.raw.lottie_evolve_state_1
        evolvingPath == EvolvingPath.BINARY_TO_ACTIVE -> R.raw.lottie_evolve_state_2
        evolvingPath == EvolvingPath.MATCH_TO_MATCH_RECALL && toEvolvingState == 1 -> R.raw.lottie_evolve_p2_state_1
        else -> R.raw.lottie_evolve_state_2
    }
    val animation by rememberLottieComposition(LottieCompositionSpec.RawRes(animationPath))
    val progression = remember { Animatable(0f) }
    // The timer runs only once visible is true. If visible turns false, the effect is cancelled
    // and the value stops where it was. Once it reaches 1, the remembered Animatable stays there,
    // so the overlay does not come back.
    LaunchedEffect(visible) {
        if (visible) {
            progression.animateTo(1f, animationSpec = tween(2090))
        }
    }
    // The overlay shows while the timer is below 1, including before visible first turns true. It
    // fades out over 300 ms once the timer reaches 1.
    val animationVisible = progression.value < 1f

    AnimatedVisibility(
        visible = animationVisible,
        enter = fadeIn(animationSpec = tween(100)),
        exit = fadeOut(animationSpec = tween(300))
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(grey100Transparent50),
            contentAlignment = Alignment.TopStart
        ) {
            // Lottie plays a single iteration only while visible, restarts from the beginning when
            // playing resumes, and scales to the full width.
            LottieAnimation(
                composition = animation,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center),
                isPlaying = visible,
                restartOnPlay = true,
                speed = 1f,
                iterations = 1,
                alignment = Alignment.Center,
                contentScale = ContentScale.FillWidth
            )
        }
    }
}
