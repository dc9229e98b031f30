/*
 * Renders the result screen for a graded how-why answer: the question, the user's latest write-up,
 * an overall grade badge, five scored feedback rows and an optional rewrite-and-resubmit section.
 * HowWhyResult collects the view model's flows and shows a loading screen until the pathway has
 * arrived and syncing has stopped, then hands the collected entities to Result. Result looks up
 * cached content payloads for the question text and for the parent item's title, and tints the
 * header, question and buttons with the pathway colour. ResubmitOption runs a three-state flow
 * (prompt, writing, submitted) and times the rewrite with a PausableTimer before calling the view
 * model's resubmit. Feedback draws one criterion as a title, three score dots and its text.
 */
package xyz.calvevan.app.ui.result

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import xyz.calvevan.components.basic.HeaderWithBackIcon
import xyz.calvevan.components.basic.CalvevanButtonDefaults
import xyz.calvevan.components.basic.CalvevanStandardButton
import xyz.calvevan.components.caches.rememberContentData
import xyz.calvevan.components.modals.HowWhyQuestionModal
import xyz.calvevan.components.util.clickableWithoutIndication
import xyz.calvevan.data.entity.content.ContentItemEntity
import xyz.calvevan.data.entity.content.HowWhyEntity
import xyz.calvevan.data.entity.content.PathwayEntity
import xyz.calvevan.dto2.content.ContentItemType
import xyz.calvevan.dto2.content.data.DataContentItem
import xyz.calvevan.dto2.content.data.HowWhyDataContentDto
import xyz.calvevan.dto2.content.data.OrbDataContentDto
import xyz.calvevan.dto2.content.data.PathwayDataContentDto
import xyz.calvevan.dto2.content.data.TileDataContentDto
import xyz.calvevan.theme.R
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.util.extensions.parse
import xyz.calvevan.util.tools.PausableTimer
import java.time.Duration
import kotlin.ranges.coerceAtMost
import xyz.calvevan.compose_components.R as ComponentsR

/**
 * Entry point for the screen; back is forwarded to the header's back icon and is the only way out
 * that this composable exposes.
 */
@Composable
fun HowWhyResult(back: () -> Unit) {

    // Resolved from the current ViewModelStoreOwner, so ResubmitOption's own hiltViewModel call
    // under the same owner gets this same instance.
    val model = hiltViewModel<HowWhyResultViewModel>()

    // The three entity flows start at null until their first emission, which is why the checks
    // below treat a null pathway as still loading.
    val howWhyState = model.howWhyEntity.collectAsState(null)
    val pathState = model.pathEntity.collectAsState(null)
    val parentState = model.parentEntity.collectAsState(null)
    // collectAsState without an initial value needs a StateFlow, so syncing always has a current
    // Boolean.
    val syncingState = model.syncing.collectAsState()

    // The order of checks matters: with no pathway yet there is no pathway colour, so the spinner
    // uses the theme background. Once the pathway exists but syncing is true, the spinner takes
    // the pathway colour. Only after both checks pass is the result drawn.
    if (pathState.value == null) {
        Loading(MaterialTheme.colorScheme.background)
    } else if (syncingState.value) {
        Loading(Color.parse(pathState.value?.baseColor, MaterialTheme.colorScheme.background))
    } else {
        // howWhy and parent may still be null here; Result renders whatever parts it can and
        // leaves the rest empty.
        Result(pathState.value, howWhyState.value, parentState.value, back)
    }
}

/**
 * Builds the scrollable result layout from possibly-null entities; each section that depends on a
 * missing entity is either blank or skipped.
 */
@Composable
private fun Result(
    pathway: PathwayEntity?,
    howWhy: HowWhyEntity?,
    contentItem: ContentItemEntity?,
    back: () -> Unit,
) {
    // Parses the pathway's base colour, passing the theme background as the second argument; this
    // colour tints the header, the question and the resubmit buttons.
    val pathColor = Color.parse(pathway?.baseColor, MaterialTheme.colorScheme.background)

    // Content data is looked up by id, version and type, so a new answer version picks up a
    // different cached payload.
    val howWhyContent = howWhy?.let {
        rememberContentData<HowWhyDataContentDto>(it.contentItemId, it.contentItemVersion, it.type)
    }

    // Only ORB, PATHWAY and TILE parents get a payload lookup; any other type leaves
    // contentItemState null, so the header title falls back to an empty string.
    val contentItemState = contentItem?.let {
        when (contentItem.type) {
            ContentItemType.ORB,
            ContentItemType.PATHWAY,
            ContentItemType.TILE -> {
                rememberContentData<DataContentItem>(it.contentItemId, it.contentItemVersion, it.type)
            }
            else -> null
        }
    }

    // Help modal visibility; the scoring-help row at the bottom sets it to true, and the modal's
    // dismiss callback sets it back to false.
    var showHelp by remember { mutableStateOf(false) }

    if (showHelp) {
        HowWhyQuestionModal { showHelp = false }
    }

    // The payload is cast to the DTO that matches the parent's type, and the title is read from
    // it. While the payload is still loading, the null-safe chain yields null.
    val title: String? = when (contentItem?.type) {
        ContentItemType.ORB -> (contentItemState?.value?.payload as OrbDataContentDto?)?.title
        ContentItemType.PATHWAY -> (contentItemState?.value?.payload as PathwayDataContentDto?)?.title
        ContentItemType.TILE -> (contentItemState?.value?.payload as TileDataContentDto?)?.title
        else -> null
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .systemBarsPadding(),
    ) {
        // title.orEmpty() keeps the header stable while the title is still null or the parent type
        // has no title.
        HeaderWithBackIcon(
            title = title.orEmpty(),
            back = back,
            color = pathColor
        )
        Surface(
            modifier = Modifier
                .padding(horizontal = dimensionResource(R.dimen.padding_medium_small))
                .padding(bottom = dimensionResource(R.dimen.padding_large)),
            shape = MaterialTheme.shapes.large,
            color = MaterialTheme.colorScheme.surface,
            contentColor = MaterialTheme.colorScheme.onSurface,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(R.dimen.padding_medium_large))
                    .padding(vertical = dimensionResource(R.dimen.padding_medium)),
            ) {
                // An empty question is shown until the how-why payload loads.
                val question = howWhyContent?.value?.payload?.question ?: ""
                Text(
                    text = question,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = dimensionResource(R.dimen.padding_horizontal_24),
                            vertical = dimensionResource(id = R.dimen.padding_vertical_24)
                        ),
                    color = pathColor,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.calvevanTypography.h3b
                )
                Text(
                    text = stringResource(id = ComponentsR.string.how_why_your_writeup),
                    modifier = Modifier.padding(vertical = dimensionResource(id = R.dimen.padding_vertical_24)),
                    style = MaterialTheme.calvevanTypography.h3a
                )
                // latestAnswer is the text the user most recently submitted; if the entity is
                // absent, the space stays blank.
                Text(
                    text = howWhy?.latestAnswer ?: "",
                    style = MaterialTheme.calvevanTypography.p1a
                )
                HorizontalDivider(
                    modifier = Modifier
                        .padding(vertical = dimensionResource(id = R.dimen.padding_vertical_24))
                        .fillMaxWidth(),
                    thickness = dimensionResource(R.dimen.border_thin),
                    color = LocalContentColor.current.copy(alpha = 0.2f),
                )
                // The grade block appears only when getOverallGrade returns non-null. Grade 1 maps
                // to silver, 2 to gold, and any other value, for example 0, to bronze.
                howWhy?.getOverallGrade()?.let { grade ->
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = dimensionResource(id = R.dimen.padding_vertical_24)),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Image(
                            painter = painterResource(
                                when (grade) {
                                    1 -> R.drawable.img_writup_silver
                                    2 -> R.drawable.img_writup_gold_bling
                                    else -> R.drawable.img_writup_bronze
                                }
                            ),
                            contentDescription = "Grade Star",
                            modifier = Modifier.size(dimensionResource(id = R.dimen.image_profile_140))
                        )
                        // The label and its colour follow the same grade mapping as the image
                        // above, so both must change together.
                        when (grade) {
                            1 -> Text(
                                text = stringResource(id = ComponentsR.string.how_why_silver),
                                color = MaterialTheme.calvevanColorScheme.silverColor,
                                style = MaterialTheme.calvevanTypography.h1,
                                textAlign = TextAlign.Center
                            )
                            2 -> Text(
                                text = stringResource(id = ComponentsR.string.how_why_gold),
                                color = MaterialTheme.calvevanColorScheme.goldColor,
                                style = MaterialTheme.calvevanTypography.h1,
                                textAlign = TextAlign.Center
                            )
                            else -> Text(
                                text = stringResource(id = ComponentsR.string.how_why_bronze),
                                color = MaterialTheme.calvevanColorScheme.bronzeColor,
                                style = MaterialTheme.calvevanTypography.h1,
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                }
                // The five criteria rows and the resubmit option need the entity itself, so none
                // of them show until howWhy is non-null.
                if (howWhy != null) {
                    // Each Feedback call pairs a string title with one score/feedback field pair
                    // from the entity; the rows appear in this fixed order.
                    Feedback(
                        modifier = Modifier.padding(bottom = dimensionResource(R.dimen.padding_vertical_24)),
                        title = stringResource(ComponentsR.string.how_why_result_factual_title),
                        score = howWhy.correctnessScore,
                        feedback = howWhy.correctnessFeedback
                    )
                    Feedback(
                        modifier = Modifier.padding(bottom = dimensionResource(R.dimen.padding_vertical_24)),
                        title = stringResource(ComponentsR.string.how_why_result_relevance_title),
                        score = howWhy.factualScore,
                        feedback = howWhy.factualFeedback
                    )
                    Feedback(
                        modifier = Modifier.padding(bottom = dimensionResource(R.dimen.padding_vertical_24)),
                        title = stringResource(ComponentsR.string.how_why_result_critical_title),
                        score = howWhy.criticalThinkingScore,
                        feedback = howWhy.criticalThinkingFeedback
                    )
                    Feedback(
                        modifier = Modifier.padding(bottom = dimensionResource(R.dimen.padding_vertical_24)),
                        title = stringResource(ComponentsR.string.how_why_result_clarity_title),
                        score = howWhy.communicationScore,
                        feedback = howWhy.communicationFeedback
                    )
                    Feedback(
                        modifier = Modifier.padding(bottom = dimensionResource(R.dimen.padding_vertical_24)),
                        title = stringResource(ComponentsR.string.how_why_result_evidence_title),
                        score = howWhy.evidenceScore,
                        feedback = howWhy.evidenceFeedback
                    )
                    // Character limit for the rewritten answer
                    ResubmitOption(howWhy, 800, pathColor)
                }
            }
        }
        // clickableWithoutIndication comes before padding, so taps anywhere in the padded area
        // open the help modal, with no ripple.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickableWithoutIndication {
                    showHelp = true
                }
                .padding(
                    horizontal = dimensionResource(R.dimen.padding_horizontal_24),
                    vertical = dimensionResource(R.dimen.padding_vertical_24)
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_c_question_mark),
                contentDescription = "help",
                modifier = Modifier.size(dimensionResource(id = R.dimen.icon_17)),
                tint = LocalContentColor.current.copy(alpha = 0.6f)
            )
            Text(
                text = stringResource(id = ComponentsR.string.how_why_how_scoring_works),
                modifier = Modifier.padding(start = dimensionResource(id = R.dimen.padding_horizontal_8)),
                color = LocalContentColor.current.copy(alpha = 0.6f),
                style = MaterialTheme.calvevanTypography.p1a
            )
        }
    }
}

/**
 * Full-screen spinner on a flat background; the caller picks the background so the transition into
 * the pathway colour can be seamless.
 */
@Composable
private fun Loading(color: Color) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color),
        contentAlignment = Alignment.Center
    ) {
        // The spinner always uses the theme primary colour, whichever background is passed.
        CircularProgressIndicator(
            color = MaterialTheme.colorScheme.primary
        )
    }
}

/**
 * Shown only while the answer has been graded fewer than three times. A gradedCount of 2 still
 * shows it, 3 hides it, and null counts as 0. characterLimit is passed through unchanged to the
 * writing field.
 */
@Composable
private fun ResubmitOption(entity: HowWhyEntity, characterLimit: Int?, pathColor: Color) {
    val model = hiltViewModel<HowWhyResultViewModel>()
    // The remembered state below lives inside this branch, so if gradedCount reaches 3 the branch
    // leaves composition and the rewrite state, answer and timer are discarded.
    if ((entity.gradedCount ?: 0) < 3) {
        HorizontalDivider(
            modifier = Modifier
                .padding(vertical = dimensionResource(id = R.dimen.padding_vertical_32))
                .fillMaxWidth(),
            thickness = dimensionResource(R.dimen.border_thin),
            color = LocalContentColor.current.copy(alpha = 0.2f),
        )

        // Drives the Crossfade between the improve prompt, the writing form and the confirmation.
        // In the code shown it only moves forward: DEFAULT to WRITING to SUBMITTED.
        val rewriting = remember { mutableStateOf(ResubmitState.DEFAULT) }
        val answer = remember { mutableStateOf("") }
        // The timer is created and started once per composition of this branch with the view
        // model's clock. It is reset when writing begins, so the measured time starts from the tap
        // rather than from when the screen first opened.
        val timer = remember { PausableTimer(model.clock).apply { start() } }

        // The lambda uses its own parameter rather than rewriting.value, so the outgoing content
        // keeps drawing its old state while it fades out.
        Crossfade(targetState = rewriting.value, label = "rewriting") {
            when (it) {
                ResubmitState.DEFAULT -> {
                    Column(

                    ) {
                        Text(
                            text = stringResource(id = ComponentsR.string.how_why_want_to_improve),
                            modifier = Modifier.fillMaxWidth(),
                            color = MaterialTheme.calvevanColorScheme.onBackgroundMinor,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.calvevanTypography.h3b
                        )
                        CalvevanStandardButton(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = dimensionResource(id = R.dimen.padding_vertical_32)),
                            onClick = {
                                rewriting.value = ResubmitState.WRITING
                                timer.reset()
                            },
                            text = stringResource(id = ComponentsR.string.how_why_btn_want_to_improve),
                            colors = CalvevanButtonDefaults.defaultButtonColors(
                                pathColor,
                                MaterialTheme.calvevanColorScheme.onPathwayColor
                            )
                        )
                    }
                }
                // The writing form; the answer state passed to ResubmitOptionContent is the same
                // one the resubmit button reads.
                ResubmitState.WRITING -> {
                    Column {
                        Text(
                            text = stringResource(id = ComponentsR.string.how_why_new_writeup),
                            style = MaterialTheme.calvevanTypography.h3b
                        )
                        Surface(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = dimensionResource(id = R.dimen.padding_vertical_32)),
                            shape = MaterialTheme.shapes.medium,
                            color = MaterialTheme.calvevanColorScheme.boxColor,
                            contentColor = MaterialTheme.calvevanColorScheme.onBoxColor
                        ) {
                            ResubmitOptionContent(
                                answer = answer,
                                characterLimit = characterLimit
                            )
                        }
                        // Submitting computes the elapsed time, sends the answer with that
                        // duration through the view model, and then switches to the confirmation.
                        // No validation of the answer happens here.
                        CalvevanStandardButton(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = dimensionResource(id = R.dimen.padding_vertical_32)),
                            onClick = {
                                // Time spent rewriting, capped at ten minutes
                                val resubmitDuration =
                                    Duration.ofMillis(timer.currentValue()).coerceAtMost(
                                        Duration.ofMinutes(10)
                                    )
                                model.resubmit(
                                    answer = answer.value,
                                    duration = resubmitDuration
                                )
                                rewriting.value = ResubmitState.SUBMITTED
                            },
                            text = stringResource(id = ComponentsR.string.how_why_btn_resubmit),
                            colors = CalvevanButtonDefaults.defaultButtonColors(
                                pathColor,
                                MaterialTheme.calvevanColorScheme.onPathwayColor
                            )
                        )
                    }
                }
                // Confirmation state; it has no button, so the user stays here until the
                // composable leaves composition.
                ResubmitState.SUBMITTED -> {
                    Column {
                        Text(
                            text = stringResource(id = ComponentsR.string.how_why_resubmitted_title),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = dimensionResource(id = R.dimen.padding_vertical_32)),
                            color = pathColor,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.calvevanTypography.h2
                        )
                        Text(
                            text = stringResource(id = ComponentsR.string.how_why_resubmitted_text),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = dimensionResource(id = R.dimen.padding_vertical_32)),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.calvevanTypography.h3a
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws one scoring criterion: a title that takes the remaining width, three dots aligned to the
 * end, and the feedback text underneath.
 */
@Composable
private fun Feedback(
    modifier: Modifier = Modifier,
    title: String,
    score: Int?,
    feedback: String?,
    color: Color = LocalContentColor.current
) {
    Column(
        modifier = modifier
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) lets the title take all width not used by the three fixed-size dots, so
            // long titles wrap instead of pushing the dots off screen.
            Text(
                text = title,
                modifier = Modifier
                    .weight(1f)
                    .padding(end = dimensionResource(id = R.dimen.padding_horizontal_8)),
                style = MaterialTheme.calvevanTypography.h3b
            )
            // Dot index it runs 0 to 2, and a dot is filled when score >= it. A score of 0 fills
            // one dot, 1 fills two, 2 fills all three, and a null or negative score fills none.
            repeat(3) {
                Canvas(
                    modifier = Modifier
                        .padding(start = dimensionResource(id = R.dimen.padding_horizontal_8))
                        .size(dimensionResource(id = R.dimen.icon_14)),
                    onDraw = {
                        if (score != null && score >= it) {
                            // A filled dot is a solid circle plus a 3dp stroke in the same colour,
                            // so filled and empty dots keep a matching outline.
                            drawCircle(
                                color = color,
                                radius = size.width / 2,
                                center = center
                            )
                            drawCircle(
                                color = color,
                                radius = size.width / 2,
                                center = center,
                                style = Stroke(
                                    width = 3.dp.toPx()
                                )
                            )
                        } else {
                            // An empty dot is only the outline ring at 15% alpha.
                            drawCircle(
                                color = color,
                                radius = size.width / 2,
                                center = center,
                                alpha = 0.15f,
                                style = Stroke(
                                    width = 3.dp.toPx()
                                )
                            )
                        }
                    }
                )
            }
        }
        // An empty string stands in for missing feedback, so the row keeps its top padding even
        // with no text.
        Text(
            text = feedback ?: "",
            modifier = Modifier.padding(top = dimensionResource(R.dimen.padding_vertical_16)),
            color = MaterialTheme.calvevanColorScheme.onBackgroundMinor,
            style = MaterialTheme.calvevanTypography.p1a
        )
    }
}
