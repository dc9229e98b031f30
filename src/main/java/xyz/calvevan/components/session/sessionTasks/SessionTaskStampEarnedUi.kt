/*
 * Shows the screen where a session earns the day's crane stamp. SessionTask3StampEarnedUi gets a
 * view model for each task, follows its load state and, once the data has loaded, passes the stamp
 * count and activities to StampEarnedScreen. StampEarnedScreen draws a header with the next stamp
 * number, a Monday-to-Sunday row and bottom buttons that sit over the content. Its remembered
 * confirmed flag is shared by the target day's cell and both buttons: whichever is pressed first
 * sets it, and that swaps the pulsing AnimatedTapMeDay cell for AnimatedStampDay2.
 * AnimatedStampDay2 shrinks a stamp onto the cell, plays a thud sound and a haptic at impact, then
 * fades out an expanding outline.
 */
package xyz.calvevan.components.session.sessionTasks

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import xyz.calvevan.compose_components.R
import xyz.calvevan.components.basic.triangleDown
import xyz.calvevan.components.modals.CraneExplanationModal
import xyz.calvevan.components.profile.Day
import xyz.calvevan.components.session.SessionTask3StampEarned
import xyz.calvevan.components.util.rememberSystemAnimationsEnabled
import xyz.calvevan.data.entity.account.ActivityDayEntity
import xyz.calvevan.drawing.stamp.StampCanvas
import xyz.calvevan.theme.R as ThemeR
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.util.haptics.CalvevanHapticFeedbackType
import xyz.calvevan.util.haptics.LocalCalvevanHaptics
import xyz.calvevan.util.resource.LoadState
import xyz.calvevan.util.sound.CalvevanSoundIds
import xyz.calvevan.util.sound.LocalCalvevanSoundEffects

/**
 * Entry point for the stamp-earned task: it renders a loading, failure or content view from the
 * view model's LoadState, and hands the next and map callbacks unchanged to the content.
 */
@Composable
fun SessionTask3StampEarnedUi(
    task: SessionTask3StampEarned,
    visible: Boolean,
    next: () -> Unit,
    map: () -> Unit,
) {
    // The key is task.toString(), so each distinct task string gets its own view model instance,
    // while tasks whose strings are equal share one.
    val viewModel = hiltViewModel<SessionTaskStampEarnedUiViewModel, SessionTaskStampEarnedUiViewModel.SessionTaskStampEarnedUiViewModelFactory>(
        key = task.toString(),
    ) {
        // The assisted factory builds the view model from this task, so the loaded data belongs to
        // the task passed in on first creation for this key.
        it.create(task)
    }

    // Each of these three flows is collected separately, so a change in any one of them recomposes
    // only the readers of that State.
    val state = viewModel.state.collectAsState()
    val totalStampsBefore = viewModel.totalStampsBefore.collectAsState()
    val activities = viewModel.activities.collectAsState()

    Card(
        Modifier
            .fillMaxSize(),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.background,
            contentColor = MaterialTheme.colorScheme.onBackground,
        ),
    ) {
        when (state.value) {
            LoadState.LOADING -> {
                SessionTaskLoading(Modifier.fillMaxSize())
            }
            LoadState.FAILED -> {
                SessionTaskFailed(Modifier.fillMaxSize())
            }
            // A null stamp total counts as 0 here, so the header then shows stamp number 1.
            LoadState.SUCCESS -> {
                StampEarnedScreen(
                    Modifier.fillMaxSize(),
                    forDate = task.forDate,
                    visible = visible,
                    lastPage = task.isLastPage,
                    totalStampsBefore = totalStampsBefore.value ?: 0,
                    activities = activities.value,
                    next = next,
                    map = map,
                )
            }
        }
    }
}

/**
 * Scrollable stamp screen with the CompleteButtonsUI overlaid at the bottom of the same Box; the
 * forDate cell and both buttons write one confirmed flag, so the stamp animation starts from
 * whichever is pressed first.
 */
@Composable
internal fun StampEarnedScreen(
    modifier: Modifier = Modifier,
    forDate: LocalDate,
    visible: Boolean,
    lastPage: Boolean,
    totalStampsBefore: Int,
    activities: Map<LocalDate, ActivityDayEntity?>,
    next: () -> Unit,
    map: () -> Unit,
    craneBackgroundColor: Color = Color(0xFF242424),
    labelColor: Color = MaterialTheme.calvevanColorScheme.highlightedLabelColor,
    stampColor: Color = Color.White,
) {
    val scope = rememberCoroutineScope()
    // Controls whether CraneExplanationModal is shown; the description block sets it and the
    // modal's dismiss callback clears it.
    val showCraneExplanationModal = remember { mutableStateOf(false) }
    // Once true, it stays true for this composition: nothing here resets it, so the stamp
    // animation is started once and later button presses navigate without going through
    // confirmation again.
    val confirmed = remember { mutableStateOf(false) }
    // previousOrSame gives the week's Monday: a Wednesday maps to the Monday two days earlier, and
    // a Monday maps to itself, so forDate always falls inside the seven-day row below.
    val monday = remember {
        forDate.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
    }
    Box(
        modifier
            .background(MaterialTheme.colorScheme.background),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier.verticalScroll(rememberScrollState()),
        ) {
            Column(
                Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.tertiaryContainer)
                    .statusBarsPadding()
                    .padding(top = dimensionResource(ThemeR.dimen.padding_medium)),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The header names the stamp being earned now, one past the earlier total: with 4
                // earlier stamps it shows 5.
                Text(
                    stringResource(R.string.stamp_crane_number, totalStampsBefore + 1),
                    Modifier
                        .padding(horizontal = dimensionResource(ThemeR.dimen.padding_horizontal_48))
                        .padding(bottom = dimensionResource(ThemeR.dimen.padding_vertical_16)),
                    color = MaterialTheme.calvevanColorScheme.highlightedLabelColor,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.calvevanTypography.h3,
                )
                Text(
                    stringResource(R.string.stamp_collect_title),
                    Modifier
                        .padding(horizontal = dimensionResource(ThemeR.dimen.padding_horizontal_48))
                        .padding(bottom = dimensionResource(ThemeR.dimen.padding_vertical_20)),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.calvevanTypography.h3,
                )
            }
            // The triangle drawn in the header's container colour makes the header block appear to
            // point down at the crane image.
            Box(
                Modifier
                    .fillMaxWidth()
                    .triangleDown(
                        MaterialTheme.colorScheme.tertiaryContainer,
                    ),
                contentAlignment = Alignment.Center,
            ) {
                Image(
                    painterResource(R.drawable.img_crane_stamp_with_shadow),
                    "crane stamp image",
                    Modifier.size(dimensionResource(ThemeR.dimen.image_crane_140)),
                    contentScale = ContentScale.FillWidth,
                )
            }
            Spacer(Modifier.height(dimensionResource(ThemeR.dimen.padding_vertical_20)))
            Surface(
                Modifier
                    .padding(horizontal = dimensionResource(ThemeR.dimen.padding_horizontal_16)),
                shape = MaterialTheme.shapes.medium,
                color = MaterialTheme.colorScheme.surface,
                contentColor = MaterialTheme.colorScheme.onSurface,
            ) {
                Row(Modifier.fillMaxWidth()) {
                    // Offsets 0 to 6 give Monday through Sunday, each cell with equal weight, so
                    // the row splits its width into seven equal columns.
                    for (dayOffset in 0L until 7L) {
                        val day = monday.plusDays(dayOffset)
                        when {
                            // Checked before the plain forDate case, so once confirmed the target
                            // day shows the stamp animation and no longer accepts taps.
                            day == forDate && confirmed.value -> AnimatedStampDay2(
                                Modifier.weight(1f),
                                day,
                                0f,
                                labelColor,
                                stampColor,
                            )
                            // A tap on this cell only confirms and starts the stamp; it does not
                            // navigate, unlike the first press of a bottom button.
                            day == forDate -> AnimatedTapMeDay(
                                Modifier
                                    .weight(1f)
                                    .clickable { confirmed.value = true },
                                day,
                            )
                            else -> Day(
                                Modifier.weight(1f),
                                day,
                                forDate,
                            ) {
                            }
                        }
                    }
                }
            }
            Spacer(Modifier.height(dimensionResource(ThemeR.dimen.padding_vertical_24)))
            // The whole description block is one click target, so a tap on either text opens the
            // crane explanation.
            Column(
                Modifier
                    .fillMaxWidth()
                    .clickable { showCraneExplanationModal.value = true },
            ) {
                Text(
                    stringResource(R.string.stamp_collect_description),
                    Modifier
                        .padding(horizontal = dimensionResource(ThemeR.dimen.padding_horizontal_40)),
                    color = MaterialTheme.calvevanColorScheme.onBackgroundMinor,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.calvevanTypography.p2,
                )
                Text(
                    stringResource(R.string.stamp_collect_find_out_more),
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            vertical = dimensionResource(ThemeR.dimen.padding_vertical_12),
                            horizontal = dimensionResource(ThemeR.dimen.padding_horizontal_32),
                        ),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.calvevanTypography.h4,
                )
            }
            // Adds empty room at the end of the scroll content, so the texts above can scroll
            // clear of CompleteButtonsUI, which is drawn over the bottom of the Box.
            Spacer(Modifier.height(dimensionResource(ThemeR.dimen.padding_vertical_128)))
        }
        // The first press confirms the stamp; once confirmed, a press continues directly.
        CompleteButtonsUI(
            Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(bottom = dimensionResource(ThemeR.dimen.padding_vertical_24))
                .padding(horizontal = dimensionResource(ThemeR.dimen.padding_large))
                .align(Alignment.BottomCenter),
            lastPage,
            {
                // The map button: the first press both shows the stamp and starts navigation, so
                // no press is ever spent on confirmation alone.
                if (!confirmed.value) {
                    confirmed.value = true
                    // The map call is started through the remembered coroutine scope rather than
                    // inside the click handler, and that scope is cancelled if this screen leaves
                    // composition before the call runs.
                    scope.launch { map() }
                } else {
                    map()
                }
            },
            {
                if (!confirmed.value) {
                    confirmed.value = true
                    scope.launch { next() }
                } else {
                    next()
                }
            },
        )
        // The modal is composed only while the flag is true; dismissing it clears the flag and
        // removes it from composition.
        if (showCraneExplanationModal.value) {
            CraneExplanationModal {
                showCraneExplanationModal.value = false
            }
        }
    }
}

/**
 * The stamp page with three weeks of stamps around forDate: tapping forDate's cell stamps it, and
 * after a short pause the session moves on, to the map when this is the last page.
 */
@Composable
internal fun SessionTaskStampEarnedUi(
    modifier: Modifier = Modifier,
    forDate: LocalDate,
    visible: Boolean,
    lastPage: Boolean,
    totalStampsBefore: Int,
    activities: Map<LocalDate, ActivityDayEntity>,
    next: () -> Unit,
    map: () -> Unit,
    emptyStampColor: Color = MaterialTheme.colorScheme.surfaceVariant,
    craneColor: Color = Color.White,
    craneBackgroundColor: Color = MaterialTheme.calvevanColorScheme.highlightedLabelColor,
) {
    // Set outside this function by the content built by StampEarnedBoxContent, which receives this
    // MutableState; its change re-keys the effect below.
    val buttonTapped = remember { mutableStateOf(false) }
    // Keyed on forDate, so a new date recomputes the Monday; a Monday maps to itself, and any
    // later weekday maps back to that week's Monday.
    val startOfWeek = remember(forDate) { forDate.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)) }
    // Keyed on the flag's value, so the effect restarts when the flag flips; with false it does
    // nothing, and with true it runs the delayed navigation once.
    LaunchedEffect(buttonTapped.value) {
        // lastPage picks the map variant over next; the chosen function value receives the
        // effect's CoroutineScope, which Compose cancels when the key changes or this composable
        // leaves composition.
        if (buttonTapped.value) (if (lastPage) StampEarnedDelayedMap(map) else StampEarnedDelayedNext(next))(this)
    }
    Column(modifier.verticalScroll(rememberScrollState()), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            stringResource(R.string.stamp_crane_number, totalStampsBefore + 1),
            Modifier.padding(vertical = dimensionResource(ThemeR.dimen.padding_vertical_16)),
            color = MaterialTheme.calvevanColorScheme.highlightedLabelColor,
            textAlign = TextAlign.Center,
            style = MaterialTheme.calvevanTypography.h3,
        )
        // StampEarnedBoxContent returns a composable lambda, which is called at once so its
        // content is placed inside this Column.
        StampEarnedBoxContent(
            forDate, startOfWeek, activities, craneColor, emptyStampColor, craneBackgroundColor, buttonTapped,
        )()
    }
}

/**
 * Draws the not-yet-stamped target day as a white disc with a centred "Tap me" label, both pulsing
 * together in size while system animations are enabled.
 */
@Composable
internal fun AnimatedTapMeDay(
    modifier: Modifier,
    date: LocalDate,
) {
    val textMeasurer = rememberTextMeasurer()
    val label = AnnotatedString("Tap\nme")
    val textStyle = MaterialTheme.calvevanTypography.h4.copy(
        textAlign = TextAlign.Center,
        lineHeight = 16.sp,
    )
    // The label is measured once and remembered without keys, so later changes to the style or
    // label in this composition do not re-measure it.
    val tapMe = remember {
        textMeasurer.measure(label, textStyle, softWrap = false)
    }
    val tapMeColor = MaterialTheme.calvevanColorScheme.highlightedLabelColor

    // Progress runs from 0 to 0.25; both the stamp and the label are multiplied by 1 minus
    // progress, so they shrink to 75% at the peak.
    val animationProgressState = remember {
        Animatable(0f)
    }

    val systemAnimationsEnabled = rememberSystemAnimationsEnabled()
    // Keyed on a remembered Animatable, so the loop starts once for each entry of this cell into
    // composition and ends when the cell leaves.
    LaunchedEffect(animationProgressState) {
        while (true) {
            // With animations disabled the loop exits before animating, leaving progress at 0 and
            // the label and stamp at full size.
            if (!systemAnimationsEnabled) return@LaunchedEffect
            // Two 500 ms tweens make one full pulse per second: shrinking to 0.25, then growing
            // back to 0.
            animationProgressState.animateTo(0.25f, animationSpec = tween(durationMillis = 500))
            animationProgressState.animateTo(0f, animationSpec = tween(durationMillis = 500))
        }
    }

    Day(
        modifier = modifier,
        day = date,
        today = date,
    ) {
        val stampModifier = Modifier
            .padding(horizontal = 8.dp)
            .padding(bottom = 8.dp)
            .fillMaxWidth()
            .aspectRatio(1f)
        Canvas(modifier = stampModifier) {
            val halfCanvasWidth = size.width / 2
            val halfCanvasHeight = size.height / 2
            // Moves the origin to the canvas centre for the stamp drawing; the size passed in is
            // 1.15 times the width at rest, so a 40 px cell gives 46, and 34.5 at the pulse peak.
            translate(halfCanvasWidth, halfCanvasHeight) {
                StampCanvas.solidStamp(this@Canvas, SolidColor(Color.White), size.width * 1.15f * (1 - animationProgressState.value))
            }
            // Fits the label into 90% of the canvas on both axes by taking the smaller ratio: a 40
            // by 40 canvas with 30 by 32 text gives min(1.2, 1.125) = 1.125, then the pulse
            // factor.
            val scale = (size.width * 0.9f / tapMe.size.width).coerceAtMost(size.height * 0.9f / tapMe.size.height) * (1 - animationProgressState.value)
            // Scaling about the canvas centre keeps the label centred, because the offset below
            // centres it at its unscaled size.
            withTransform({
                this.scale(scale, scale, this.center)
            }) {
                // Centres the measured label in the canvas before the scale is applied; a label
                // larger than the canvas gives negative coordinates, which the scale then brings
                // back inside.
                val offset = Offset(
                    x = (size.width - tapMe.size.width) / 2,
                    y = (size.height - tapMe.size.height) / 2,
                )
                drawText(
                    tapMe,
                    topLeft = offset,
                    color = tapMeColor,
                )
            }
        }
    }
}

/**
 * Draws the target day being stamped: a crane stamp drops from four times the cell width down to
 * the cell width, then an outline ring expands and fades.
 */
@Composable
internal fun AnimatedStampDay2(
    modifier: Modifier = Modifier,
    date: LocalDate,
    horizontalCenter: Float,
    craneBackgroundColor: Color = MaterialTheme.calvevanColorScheme.highlightedLabelColor,
    craneColor: Color = Color.White,
) {
    val sound = LocalCalvevanSoundEffects.current
    val haptics = LocalCalvevanHaptics.current
    // Drop progress: at 0 the stamp size is width plus three widths, which is 4 times the width,
    // and at 1 it is exactly the width.
    val animationProgressState = remember {
        Animatable(0f)
    }
    // Drives the outline ring after impact; the ring is drawn only while this value is strictly
    // between 0 and 1.
    val explosion = remember {
        Animatable(0f)
    }
    // Both keys are remembered Animatables, so the sequence plays once each time this cell enters
    // composition; in StampEarnedScreen that happens when confirmed first becomes true.
    LaunchedEffect(animationProgressState, explosion) {
        delay(10)
        animationProgressState.animateTo(1f, animationSpec = tween(durationMillis = 70, easing = FastOutLinearInEasing))
        // The sound and the haptic fire right after the 70 ms drop ends, so they mark the moment
        // the stamp lands at its final size.
        sound.performSoundEffect(CalvevanSoundIds.STAMP_THUD)
        haptics.performHapticFeedback(CalvevanHapticFeedbackType.Confirm)
        delay(50)
        // A no-bounce spring does not overshoot, so the ring grows to about 2.3 times the width
        // while its last argument, 1 minus progress, fades toward 0; once progress reaches 1 the
        // ring is no longer drawn.
        explosion.animateTo(1f, animationSpec = spring(dampingRatio = Spring.DampingRatioNoBouncy, stiffness = Spring.StiffnessLow))
    }

    // Passing date as both day and today matches how StampEarnedScreen's other cells pass forDate,
    // so this cell gets the same treatment Day gives the target date.
    Day(
        modifier = modifier,
        day = date,
        today = date,
    ) {
        val stampModifier = Modifier
            .padding(horizontal = 8.dp)
            .padding(bottom = 8.dp)
            .fillMaxWidth()
            .aspectRatio(1f)
        Canvas(modifier = stampModifier) {
            val remainingWidth = horizontalCenter - size.width / 2
            val offset = 10 * remainingWidth / (35 - (7 - date.dayOfWeek.value))

            val halfCanvasWidth = size.width / 2
            val halfCanvasHeight = size.height / 2
            translate(halfCanvasWidth - 2, halfCanvasHeight - 3) {
                // The background disc and the crane are drawn at the same size in this order, so
                // the crane always sits on top of its background during the drop.
                StampCanvas.solidStamp(this@Canvas, SolidColor(craneBackgroundColor), size.width + size.width * 3 * (1 - animationProgressState.value))
                StampCanvas.craneOnStamp(this@Canvas, SolidColor(craneColor), size.width + size.width * 3 * (1 - animationProgressState.value))
                // The ring is skipped before the spring starts, when the value is 0, and after it
                // settles, when the value is 1, so it shows only while it is growing.
                if (explosion.value > 0 && explosion.value < 1) {
                    StampCanvas.outlineStamp(
                        this@Canvas,
                        SolidColor(craneColor),
                        size.width + size.width * 1.3f * explosion.value,
                        0.1f,
                        (1 - explosion.value).coerceIn(0f, 1f),
                    )
                }
            }
        }
    }
}
