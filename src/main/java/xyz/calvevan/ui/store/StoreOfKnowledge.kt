package xyz.calvevan.ui.store

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.time.Duration
import java.time.temporal.ChronoUnit
import java.util.Locale
import xyz.calvevan.R
import xyz.calvevan.engine.session.Bucket
import xyz.calvevan.engine.session.TaskBarItem
import xyz.calvevan.repo.model.ReviewSource
import xyz.calvevan.repo.model.SessionReview
import xyz.calvevan.repo.model.StoreOfKnowledgeClass
import xyz.calvevan.ui.NavActions
import xyz.calvevan.ui.common.ListSection
import xyz.calvevan.ui.common.ListSectionHeader
import xyz.calvevan.ui.learn.progress.TaskBar
import xyz.calvevan.ui.theme.calvevanColors
import xyz.calvevan.ui.theme.calvevanTypography
import xyz.calvevan.ui.common.staticStateOf
import xyz.calvevan.util.LocalAnalytics
import xyz.calvevan.util.atLocalDayStart
import xyz.calvevan.util.atLocalMidnight
import xyz.calvevan.util.haptics.CalvevanHapticFeedbackType
import xyz.calvevan.util.haptics.LocalCalvevanHaptics

// Close icon content, shared as a single composable lambda instance.
internal val closeIcon: @Composable () -> Unit =
    { Icon(Icons.Default.Close, contentDescription = "close") }

@Composable
fun StoreOfKnowledgeIndicator(
    modifier: Modifier = Modifier,
    iconSize: Dp = 100.dp,
    outlineColor: Color = Color.White,
    outlineWidth: Dp = 3.dp,
    navActions: NavActions
) {
    val analytics = LocalAnalytics.current
    val scope = rememberCoroutineScope()
    Box(
        modifier = modifier
            .size(iconSize)
            .border(BorderStroke(outlineWidth, outlineColor), CircleShape)
            .clickable(interactionSource = remember { MutableInteractionSource() },
                       indication = ripple(bounded = false, radius = 24.dp),
                       onClick = {
                           scope.launch { logStoreOfKnowledgeView(analytics) }
                           navActions.navigateToStoreOfKnowledge()
                       })
            .padding(outlineWidth)
    ) {
        Image(painter = painterResource(id = R.drawable.ic_head_stats),
              contentDescription = "Stats indicator",
              modifier = Modifier
                  .fillMaxSize()
                  .align(Alignment.Center),
              colorFilter = ColorFilter.tint(outlineColor))
    }
}

@Composable
fun StoreOfKnowledgeScreen(navActions: NavActions) {
    val vm = hiltViewModel<StoreOfKnowledgeViewModel>()
    val enrolledPaths = vm.enrolledPathIds.collectAsState(emptyList())
    val sectionReads = vm.sectionsReadByTileCount.collectAsState(null)
    val reviews = vm.totalReviews.collectAsState(null)
    val daysPerWeek = vm.averageActiveDaysPerWeek.collectAsState()
    val recentDaysPerWeek = vm.averageActiveDaysPerWeekRecent.collectAsState()
    val sessionLength = vm.averageSessionLength.collectAsState()
    val recentSessionLength = vm.averageSessionLengthRecent.collectAsState()
    val reviewsPerDay = vm.averageReviewsPerDay.collectAsState()
    val recentReviewsPerDay = vm.averageReviewsPerDayRecent.collectAsState()
    val sectionReadsPerDay = vm.averageSectionsPerDay.collectAsState()
    val recentSectionReadsPerDay = vm.averageSectionsPerDayRecent.collectAsState()
    val bestStreak = vm.longestStreak.collectAsState()
    val bestTimePerDay = vm.mostTimePerDay.collectAsState()
    val bestReviewsPerDay = vm.mostReviewsPerDay.collectAsState()
    val rated by vm.statsPageRated.collectAsState()
    val daySummary by vm.progressToday.collectAsState(null)
    val haptics = LocalCalvevanHaptics.current
    val showHiddenStats = remember { mutableStateOf(false) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding()
            .verticalScroll(rememberScrollState()) // Use vertical scrolling
    ) {
        CompositionLocalProvider(LocalContentColor provides MaterialTheme.colors.onBackground) {
            // Header
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(id = R.dimen.standard_padding))
                    .statusBarsPadding(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Going back uses the dedicated navigation action and does not pop the stack
                // generically.
                IconButton(onClick = StoreOfKnowledgeBackAction(navActions), content = closeIcon)
                Text(
                    stringResource(R.string.store_of_knowledge_header),
                    modifier = Modifier
                        .weight(1f)
                        .pointerInput(true) {
                            // Ten presses must each land within one second of the previous wait
                            // starting, or withTimeout throws and the gesture block restarts from
                            // zero. Only after the tenth press does the hidden-stats flag flip, so
                            // ten quick taps toggle it and ten more toggle it back.
                            repeat(10) {
                                awaitPointerEventScope {
                                    // A timeout cancels the whole sequence rather than just this
                                    // press, which makes a slow tap reset the counter.
                                    withTimeout(1000) {
                                        // requireUnconsumed is false so presses still count even
                                        // when another handler has already consumed them.
                                        awaitFirstDown(requireUnconsumed = false)
                                    }
                                }
                            }
                            showHiddenStats.value = !showHiddenStats.value
                            haptics.performHapticFeedback(CalvevanHapticFeedbackType.Confirm)
                        },
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h4
                )
                // The indicator on this screen navigates to the same store screen when tapped.
                StoreOfKnowledgeIndicator(iconSize = dimensionResource(id = R.dimen.small_widget_size),
                                          outlineColor = LocalContentColor.current,
                                          navActions = navActions)
            }

            // JourneyData
            ListSectionHeader(stringResource(R.string.store_of_knowledge_journey_header))
            ListSection {
                StoreOfKnowledgeSections(
                    enrolledPaths,
                    sectionReads,
                    reviews
                )
            }
            Spacer(Modifier.height(dimensionResource(id = R.dimen.standard_padding)))

            StoreSimulator()
            Spacer(Modifier.height(dimensionResource(id = R.dimen.standard_padding)))

            // Habits
            ListSectionHeader(stringResource(R.string.store_of_knowledge_habit_header))
            ListSection(
                storeOfKnowledgeHabitStats(
                    averageDaysPerWeek = daysPerWeek,
                    averageDaysPerWeekRecent = recentDaysPerWeek,
                    averageSessionLength = sessionLength,
                    averageSessionLengthRecent = recentSessionLength,
                    averageSectionsPerDay = sectionReadsPerDay,
                    averageSectionsPerDayRecent = recentSectionReadsPerDay,
                    averageReviewsPerDay = reviewsPerDay,
                    averageReviewsPerDayRecent = recentReviewsPerDay
                )
            )
            Spacer(Modifier.height(dimensionResource(id = R.dimen.standard_padding)))

            // Today
            daySummary?.let {
                ListSectionHeader(stringResource(R.string.store_of_knowledge_today_header))
                ListSection(storeOfKnowledgeTodayStats(it))
                Spacer(Modifier.height(dimensionResource(id = R.dimen.standard_padding)))
            }

            // Best
            ListSectionHeader(stringResource(R.string.store_of_knowledge_best_header))
            ListSection(
                storeOfKnowledgeBestStats(
                    longestStreak = bestStreak,
                    mostTimePerDay = bestTimePerDay,
                    mostReviewsPerDay = bestReviewsPerDay
                )
            )

            if (showHiddenStats.value) {
                // The hidden load chart is shown without its own title.
                LoadSimulator(false)
            }

            // Rating
            AnimatedVisibility(visible = !rated, content = storeOfKnowledgeFeedback(vm))
        }
    }
}


@Composable
fun KnowledgeGainedAnimation(
    fullSession: List<TaskBarItem>,
    buckets: List<Bucket>,
    visible: Boolean
) {
    // The state is keyed on fullSession only, so a change in visibility alone keeps these holders,
    // and the effect below refills them.
    val pendingState = remember(fullSession) {
        mutableStateOf(emptyList<TaskBarItem>())
    }
    val bucketsState = remember(fullSession) {
        mutableStateOf(emptyList<BucketState>())
    }
    LaunchedEffect(fullSession, visible) {
        // Everything is reset before the visibility check, so a hidden animation shows all items
        // pending and every bucket empty.
        pendingState.value = fullSession
        bucketsState.value = buckets.map { BucketState(it, emptyList()) }
        if (!visible) return@LaunchedEffect
        delay(1_000)

        // Move the items one by one into their bucket in an arbitrary order.
        for (item in fullSession.shuffled()) {
            // Items are removed from the pending bar by progressBarId, but they are added to a
            // bucket by equality with that bucket's item list. An item whose id matches but which
            // is not contained in any bucket disappears from the top bar without showing up below.
            pendingState.value =
                pendingState.value.filter { it.progressBarId() != item.progressBarId() }
            // Between the two delays the item is briefly in neither bar. One step takes about 95
            // ms, so 20 items take roughly 1.9 s after the initial one-second pause.
            delay(35)
            bucketsState.value = bucketsState.value.map { buckets ->
                if (buckets.bucket.items.contains(item)) {
                    buckets.copy(visible = buckets.visible + item)
                } else {
                    buckets
                }
            }
            delay(60)
        }
    }

    Surface(
        modifier = Modifier
            .padding(horizontal = dimensionResource(id = R.dimen.standard_padding))
            .animateContentSize(finishedListener = { _, _ -> }),
        shape = MaterialTheme.shapes.large,
        color = MaterialTheme.calvevanColors.onShelfSurfaceSurface,
        contentColor = MaterialTheme.calvevanColors.onShelfSurface
    ) {
        // The top surface collapses once every item has moved, and animateContentSize animates
        // that shrink.
        if (pendingState.value.isNotEmpty()) {
            Column(
                modifier = Modifier
                    .padding(horizontal = dimensionResource(id = R.dimen.standard_padding))
                    .fillMaxWidth()
            ) {
                Spacer(
                    modifier = Modifier.height(
                        dimensionResource(id = R.dimen.standard_padding)
                                + dimensionResource(id = R.dimen.small_padding)
                    )
                )
                TaskBar(
                    currentItems = pendingState.value,
                    allItems = fullSession
                )
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.standard_padding)))
            }
        }
    }

    Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.standard_padding)))

    Surface(
        modifier = Modifier
            .padding(horizontal = dimensionResource(id = R.dimen.standard_padding))
            .fillMaxWidth(),
        shape = MaterialTheme.shapes.large,
        color = MaterialTheme.calvevanColors.onShelfSurfaceSurface,
        contentColor = MaterialTheme.calvevanColors.onShelfSurface,
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = dimensionResource(id = R.dimen.standard_padding))
                .fillMaxWidth()
                .animateContentSize(finishedListener = { _, _ -> })
        ) {
            // Only buckets that have received at least one item are shown, so labels appear as
            // their first item arrives.
            val items = bucketsState.value.filter { it.visible.isNotEmpty() }
            items.forEachIndexed { idx, it ->
                if (it.visible.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.standard_padding)))
                    val label = stringResource(it.bucket.label).uppercase(Locale.ROOT)
                    Text(
                        text = label,
                        style = MaterialTheme.calvevanTypography.h6Normal
                    )
                    Spacer(
                        modifier = Modifier.height(
                            dimensionResource(id = R.dimen.small_padding)
                        )
                    )
                    TaskBar(
                        currentItems = it.visible,
                        allItems = fullSession
                    )

                    // The bottom spacer is added only after the last visible bucket, which keeps
                    // the padding at the end of the card.
                    if (idx == items.lastIndex) {
                        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.standard_padding)))
                    }
                }
            }
        }
    }
}

@Composable
fun LoadSimulator(showTitle: Boolean = true) {
    val vm = hiltViewModel<StoreOfKnowledgeViewModel>()
    val dueReviews by vm.dueInTwoWeeks.collectAsState(null)
    // Runs a fourteen-day forward simulation of the review queue. Each day, reviews whose next
    // date falls before that day's midnight are counted as that day's load, then rescheduled and
    // merged back into the queue for the following days.
    val load by remember { derivedStateOf {
        dueReviews?.let {
            val load = mutableListOf<Int>()
            var reviews = it
            // The simulation starts at local midnight of the current time, so "today" covers the
            // whole calendar day rather than the remaining hours.
            var day = vm.now.atLocalMidnight()
            val end = day.plusMillis(java.time.Duration.ofDays(14).toMillis())
            while (day.isBefore(end)) {
                val dayEnd = day.atLocalDayStart()
                val dueToday = reviews.filter { x ->
                    x.nextReview?.isBefore(day) ?: false
                }
                // Reviews not yet due pass to the next day unchanged, and only the due ones get a
                // simulated answer.
                var dueTomorrow = reviews - dueToday
                load.add(dueToday.size)
                dueTomorrow = dueTomorrow + dueToday.map {
                    val likelihood = SessionReview.recallLikelihood(
                        day,
                        it.lastReview ?: day,
                        it.repetitionNumber
                    )
                    // Each recall is random: the review is scored 5 when a random draw falls at or
                    // below the recall likelihood, and 0 otherwise. The chart therefore changes
                    // each time this is recomputed, and it is not reproducible.
                    val score = if (Math.random() > likelihood) {
                        0
                    } else {
                        5
                    }
                    // The new schedule is computed from ten seconds after the day boundary
                    // returned by atLocalDayStart, so the updated review is timestamped past that
                    // boundary.
                    val review = vm.superMemo.updated(it, score, dayEnd.plusSeconds(10))
                    review
                }
                reviews = dueTomorrow
                day = day.plusMillis(java.time.Duration.ofDays(1).toMillis())
            }
            load.toList()
        } ?: emptyList()
    }}
    // With no load the maximum is 0, and each bar then divides 0 by 0.
    val maxLoad by remember { derivedStateOf { load.maxOrNull() ?: 0 } }

    if (showTitle) {
        ListSectionHeader(stringResource(R.string.store_of_knowledge_load_header))
    }
    ListSection {
        Column(modifier = Modifier.fillMaxWidth()) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(stringResource(R.string.store_of_knowledge_load_today))
                Text(stringResource(R.string.store_of_knowledge_load_end))
            }

            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Bottom,
            ) {
                val body2 = MaterialTheme.typography.body2
                // The font size is kept per load list and is reset to body2 whenever the load list
                // changes.
                val textStyle = remember(load) { mutableStateOf(body2) }
                load.forEach { d ->
                    Column(
                        modifier = Modifier.weight(1f),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Spacer(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(100.dp * (d / maxLoad.toFloat()))
                                .background(
                                    MaterialTheme.calvevanColors.primary,
                                    RoundedCornerShape(5.dp)
                                )
                        )
                        Text(
                            text = d.toString(),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            onTextLayout = {
                                if (it.didOverflowWidth) {
                                    // Every overflowing layout shrinks the shared style by 25% and
                                    // triggers another layout pass. This repeats until all day
                                    // labels fit, and it applies to every label, not only the one
                                    // that overflowed. For example, 16sp becomes 12sp, then 9sp.
                                    textStyle.value = textStyle.value.copy(
                                        fontSize = textStyle.value.fontSize.times(0.75f)
                                    )
                                }
                            },
                            style = textStyle.value
                        )
                    }
                    // A half-weight gap follows every bar, including the last one. Bars therefore
                    // take two thirds of the row width: with 14 days, that is 14 of 21 weight
                    // units.
                    Spacer(Modifier.weight(0.5f))
                }
            }
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun StoreSimulator() {
    val vm = hiltViewModel<StoreOfKnowledgeViewModel>()
    val colors by vm.pathwayColors.collectAsState(null)
    val enrolledPaths by vm.enrolledPathIds.collectAsState(emptyList())
    val store by vm.storeOfKnowledge.collectAsState(emptyList())
    val isSimulating = remember { mutableStateOf(false) }
    val simulationTime = remember { mutableStateOf(vm.now) }
    val facts by remember { derivedStateOf {
        // Facts count only when they belong to an enrolled pathway or come from LINK_FACTS. Facts
        // from unenrolled pathways are left out of the bars and the legend.
        store.filter {
            enrolledPaths.contains(it.pathwayId) || it.reviewSource == ReviewSource.LINK_FACTS
        }
    } }
    val masteredFactCount by remember {
        derivedStateOf {
            facts.count {
                it.getClass(simulationTime.value) == StoreOfKnowledgeClass.SOLID
            }
        }
    }
    val forgettingFactCount by remember {
        derivedStateOf {
            facts.count {
                it.getClass(simulationTime.value) == StoreOfKnowledgeClass.FORGETTING
            }
        }
    }
    val forgottenFactCount by remember {
        derivedStateOf {
            facts.count {
                it.getClass(simulationTime.value) == StoreOfKnowledgeClass.FORGOTTEN
            }
        }
    }
    val learningFactCount by remember {
        derivedStateOf {
            facts.count {
                it.getClass(simulationTime.value) == StoreOfKnowledgeClass.LEARNING
            }
        }
    }
    // Time advances in growing steps: 1 day up to day 25, 2 days up to day 60, 10 days up to a
    // year, then 30 days. Each step waits 100 ms, so reaching one year takes about 25 + 18 + 31
    // steps, roughly 7.4 s.
    LaunchedEffect(isSimulating.value) {
        if (isSimulating.value) {
            // The loop stops only when every fact is classed FORGOTTEN. With no facts, 0 < 0 is
            // false, so it ends at once and the flag is cleared.
            while (forgottenFactCount < facts.size) {
                // The elapsed time is measured from vm.now, so the step size depends on the
                // simulated distance from the current moment.
                val simulatedFutureDays = Duration.between(vm.now, simulationTime.value).toDays()
                if (simulatedFutureDays < 25) {
                    simulationTime.value = simulationTime.value.plus(1, ChronoUnit.DAYS)
                } else if (simulatedFutureDays < 60) {
                    simulationTime.value = simulationTime.value.plus(2, ChronoUnit.DAYS)
                } else if (simulatedFutureDays < 365) {
                    simulationTime.value = simulationTime.value.plus(10, ChronoUnit.DAYS)
                } else {
                    simulationTime.value = simulationTime.value.plus(30, ChronoUnit.DAYS)
                }
                delay(100)
            }
            // Clearing the flag relaunches this effect with false, and that run does nothing.
            isSimulating.value = false
        }
    }

    val colorsValue = colors
    // The whole store section, including the legend and controls, is hidden until the pathway
    // colours have loaded.
    colorsValue?.let { colorMap ->
        ListSectionHeader(stringResource(id = R.string.store_of_knowledge_store_header))

        ListSection {
            if (facts.isNotEmpty()) {
                // Bars shrink as the number of facts grows
                val barHeight = remember(facts.size) {
                    (400f / facts.size + 0.2f).coerceIn(
                        0.4f,
                        1f
                    )
                }
                // The bar width range is 10–20 dp scaled by barHeight, so at the 0.4 floor the
                // bars are 4–8 dp wide.
                val minWidth = with (LocalDensity.current) { 10.dp.toPx() } * barHeight
                val maxWidth = barHeight * with (LocalDensity.current) { 20.dp.toPx() }
                val fadeLength = with(LocalDensity.current) { 2.dp.toPx() }
                BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
                    StoreSimulatorBoxContent(minWidth, fadeLength, facts.size, maxWidth, staticStateOf(facts), colorMap, simulationTime)(this)
                }

            }

            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.standard_padding)))

            // Legend
            FlowRow(
                modifier = Modifier.fillMaxWidth()
            ) {
                // Counts of zero are left out of the legend, so it lists only the classes that are
                // present at the simulated time.
                if (masteredFactCount > 0) {
                    Text(
                        stringResource(R.string.store_of_knowledge_store_mastered, masteredFactCount),
                        modifier = Modifier.padding(end = dimensionResource(id = R.dimen.small_padding)),
                        style = MaterialTheme.typography.body2
                    )
                }
                if (learningFactCount > 0) {
                    Text(
                        stringResource(R.string.store_of_knowledge_store_learning, learningFactCount),
                        modifier = Modifier.padding(end = dimensionResource(id = R.dimen.small_padding)),
                        style = MaterialTheme.typography.body2
                    )
                }
                if (forgettingFactCount > 0) {
                    Text(
                        stringResource(R.string.store_of_knowledge_store_forgetting, forgettingFactCount),
                        modifier = Modifier.padding(end = dimensionResource(id = R.dimen.small_padding)),
                        style = MaterialTheme.typography.body2
                    )
                }
                if (forgottenFactCount > 0) {
                    Text(
                        stringResource(R.string.store_of_knowledge_store_forgotten, forgottenFactCount),
                        modifier = Modifier.padding(end = dimensionResource(id = R.dimen.small_padding)),
                        style = MaterialTheme.typography.body2
                    )
                }
            }

            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.standard_padding)))

            Text(
                stringResource(R.string.store_of_knowledge_simulator_header),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = dimensionResource(id = R.dimen.small_padding)),
                textAlign = TextAlign.Center
            )
            Surface(
                shape = MaterialTheme.shapes.medium,
                color = MaterialTheme.calvevanColors.onShelfSurfaceSurface
            ) {
                StoreSimulatorRowContent(vm, simulationTime, staticStateOf(forgottenFactCount), isSimulating, staticStateOf(facts))()
            }
        }
    }
}
