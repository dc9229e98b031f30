/*
 * Renders four home-screen sections (learning activity charts, next orb to continue, daily fact,
 * daily tip) and builds the highlighted pathway text that the fact section shows. Each section
 * gets LearningStatsViewModel through hiltViewModel and turns its flows into Compose state. Three
 * sections render only while the data they need is non-null or non-empty. The tip section always
 * renders. Every tap first logs an AnalyticsEvent and then calls the navigation callback passed in
 * by the caller, so the screen that hosts these sections decides where the user goes.
 */
package xyz.calvevan.app.ui.experiments.news

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import java.util.UUID
import xyz.calvevan.app.R as AppR
import xyz.calvevan.components.basic.CalvevanStandardButton
import xyz.calvevan.components.basic.VerticalDashedDivider
import xyz.calvevan.components.basic.rememberScaledFont
import xyz.calvevan.components.caches.rememberCachedImageBitmap
import xyz.calvevan.components.caches.rememberContentData
import xyz.calvevan.components.util.LocalCalvevanSessionFontScale
import xyz.calvevan.components.util.clickableWithoutIndication
import xyz.calvevan.data.entity.account.SessionContentType
import xyz.calvevan.dto2.content.ContentItemType
import xyz.calvevan.dto2.content.data.OrbDataContentDto
import xyz.calvevan.dto2.content.data.PathwayDataContentDto
import xyz.calvevan.dto2.media.MediaSizeDto
import xyz.calvevan.theme.DefaultColorTokens
import xyz.calvevan.theme.R
import xyz.calvevan.theme.calvevanShapes
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.util.analytics.AnalyticsEvent
import xyz.calvevan.util.analytics.LocalAnalytics
import xyz.calvevan.util.extensions.parse
import xyz.calvevan.util.resource.LoadState

/**
 * Shows at most one of two bar charts. The due-review chart wins whenever reviews are due.
 * Otherwise, if there is any recent or current-day activity, it shows a learning-time chart. If
 * neither holds, it renders nothing. Both charts draw six bars for the preceding days, a dashed
 * divider, and one highlighted bar. Its button starts a session of the type that fits the chart.
 */
@Composable
fun ShieldStats(
    smartSession: (SessionContentType) -> Unit
) {
    val viewModel = hiltViewModel<LearningStatsViewModel>()
    // The initial value 0 is shown until the flow first emits, so the first frames take the time
    // branch or render nothing, even if reviews are in fact due.
    val dueCards by viewModel.dueReviewCount.collectAsState(0)
    val last7Activities by viewModel.last7Activities.collectAsState(emptyList())
    val todayActivity by viewModel.todayActivity.collectAsState(null)
    val analytics = LocalAnalytics.current
    // dueCards > 0 also guarantees that upperShieldBand below is at least 1, so the bar heights in
    // this branch never divide by zero.
    if (dueCards > 0) {
        SectionHeader(stringResource(AppR.string.learning_stats_shields_catchup_title))
        SectionContent(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = stringResource(AppR.string.learning_stats_shields_text),
                style = MaterialTheme.calvevanTypography.p2
            )
            // Per-date total of reviewed cards: due and new reviews, each counted whether correct
            // or incorrect.
            val dayValuesPerDate =
                last7Activities.associate { it.localDate to (
                        it.dueReviewCountCorrect + it.dueReviewCountIncorrect +
                                it.newReviewCountCorrect + it.newReviewCountIncorrect)
                }
            val maxValue = dayValuesPerDate.values.maxOrNull() ?: 0
            // The scale is the largest of the daily totals and the due count, so every bar fits
            // within the row. Example: daily maximum 20 and 5 due gives a band of 20. A day with
            // 10 cards fills 0.5 of the row and the due bar fills 0.25.
            val upperShieldBand = kotlin.math.max(maxValue, dueCards)
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(R.dimen.widget_large_small)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Bottom
            ) {
                // Bars for the earlier days, then a dashed divider and the bar for the due cards
                val startDate = viewModel.today.minusDays(6)
                // Six bars cover the dates from six days before today up to the day before it.
                // Days with no activity count as 0, and a date that appears twice in the list
                // keeps only its last entry, because that is how associate works.
                repeat(6) {
                    // Dates are looked up by exact LocalDate. A date with no entry in the list
                    // gets height 0.
                    val dayValue = dayValuesPerDate[startDate.plusDays(it.toLong())] ?: 0
                    // A fixed gap goes before every bar except the first, so six bars get five
                    // gaps.
                    if (it > 0) Spacer(Modifier.width(dimensionResource(R.dimen.padding_horizontal_12)))
                    // The 0.01 minimum keeps a visible stub for days with no reviews, instead of a
                    // bar of zero height.
                    Spacer(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight((dayValue.toFloat() / upperShieldBand).coerceAtLeast(0.01f))
                            .background(Color(0xFF8DC740), MaterialTheme.calvevanShapes.pillShape)
                    )
                }
                // Separates the past-day bars from the due bar. Its horizontal padding gives this
                // gap a different width from the gaps between the day bars.
                VerticalDashedDivider(
                    Modifier
                        .fillMaxHeight(0.8f)
                        .padding(horizontal = dimensionResource(R.dimen.padding_horizontal_16)),
                    dimensionResource(R.dimen.border_standard),
                    LocalContentColor.current
                )
                // This bar needs no minimum because dueCards > 0 and band >= dueCards, so its
                // fraction always lies in (0, 1].
                Spacer(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight(dueCards.toFloat() / upperShieldBand)
                        .background(MaterialTheme.colorScheme.primary, MaterialTheme.calvevanShapes.pillShape)
                        .padding(horizontal = dimensionResource(R.dimen.padding_horizontal_6))
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = dimensionResource(R.dimen.padding_vertical_8),
                        bottom = dimensionResource(R.dimen.padding_vertical_24)
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // The 6:1 label weights mirror the six day bars against the one due bar, so each
                // label sits roughly under its group. The fixed gaps and the divider are not
                // weighted, so the alignment is only approximate.
                Text(
                    modifier = Modifier.weight(6f),
                    text = stringResource(AppR.string.learning_stats_shields_done),
                    style = MaterialTheme.calvevanTypography.h5,
                    textAlign = TextAlign.Center
                )
                Text(
                    modifier = Modifier.weight(1f),
                    text = stringResource(AppR.string.learning_stats_shields_due),
                    style = MaterialTheme.calvevanTypography.h5,
                    textAlign = TextAlign.Center
                )

            }
            // The lambda is remembered with analytics and smartSession as keys, so the button gets
            // the same onClick instance on each recomposition until one of those changes.
            CalvevanStandardButton(
                onClick = remember(analytics, smartSession) {
                    {
                        analytics.logEvent(AnalyticsEvent.RETENTION_EXPERIMENT_FEATURE_10_CLICK_DUE)
                        // The due-cards button starts a review session. The time chart's button
                        // below starts a MIX session instead.
                        smartSession(SessionContentType.REVIEW)
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(jallalix.android.util.R.string.btn_strengthen),
                shape = MaterialTheme.shapes.small,
                height = dimensionResource(R.dimen.button_height_small)
            )
        }
    } else if (last7Activities.isNotEmpty() || todayActivity != null) {
        // Reached only when no reviews are due and at least one activity exists, either in the
        // recent list or for today.
        SectionHeader(stringResource(AppR.string.learning_stats_time_title))
        SectionContent(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = stringResource(AppR.string.learning_stats_time_text),
                style = MaterialTheme.calvevanTypography.p2
            )
            // Per-date learning time in milliseconds. If a date appears more than once, only its
            // last entry is kept.
            val dayValuesPerDate =
                last7Activities.associate { it.localDate to it.learningDurationMillis }
            val maxValue = dayValuesPerDate.values.maxOrNull() ?: 0L
            // The band comes from the past days only, with a floor of 1 ms so the division is safe
            // when every duration is 0. Example: a maximum of 600000 ms gives a band of 600000,
            // and a day with 300000 ms fills 0.5 of the row.
            val upperShieldBand = kotlin.math.max(maxValue, 1L)
            // Today's duration comes from a separate flow and counts as 0 ms until that flow
            // yields an activity.
            val todayDuration = todayActivity?.learningDurationMillis ?: 0L
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(R.dimen.widget_large_small)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Bottom
            ) {
                // Bars for the earlier days, then a dashed divider and the bar for today
                val startDate = viewModel.today.minusDays(6)
                // The loop covers the same six dates as the due-cards chart, from six days
                // before today to the day before it. Missing dates count as 0 ms.
                repeat(6) {
                    if (it > 0) Spacer(Modifier.width(dimensionResource(R.dimen.padding_horizontal_12)))
                    // Unlike the due chart, here the gap is emitted before the value lookup. The
                    // order has no effect on the layout.
                    val dayValue = dayValuesPerDate[startDate.plusDays(it.toLong())] ?: 0L
                    // Past days are drawn at 0.7 alpha of the colour that today's bar uses at full
                    // strength. This sets the current day apart.
                    Spacer(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight((dayValue.toFloat() / upperShieldBand).coerceAtLeast(0.01f))
                            .background(
                                Color(0xFF8DC740).copy(alpha = 0.7f),
                                MaterialTheme.calvevanShapes.pillShape
                            )
                    )
                }
                VerticalDashedDivider(
                    Modifier
                        .fillMaxHeight(0.8f)
                        .padding(horizontal = dimensionResource(R.dimen.padding_horizontal_16)),
                    dimensionResource(R.dimen.border_standard),
                    LocalContentColor.current
                )
                // Today's bar has the same 0.01 minimum as the past days, so a day that has only
                // begun still shows a stub.
                Spacer(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight((todayDuration.toFloat() / upperShieldBand).coerceAtLeast(0.01f))
                        .background(Color(0xFF8DC740), MaterialTheme.calvevanShapes.pillShape)
                        .padding(horizontal = dimensionResource(R.dimen.padding_horizontal_6))
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = dimensionResource(R.dimen.padding_vertical_8),
                        bottom = dimensionResource(R.dimen.padding_vertical_24)
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // Same 6:1 weighting as in the due chart: the left label covers the six past days
                // and the right label covers today's bar.
                Text(
                    modifier = Modifier.weight(6f),
                    text = stringResource(AppR.string.learning_stats_time_done),
                    style = MaterialTheme.calvevanTypography.h5,
                    textAlign = TextAlign.Center
                )
                Text(
                    modifier = Modifier.weight(1f),
                    text = stringResource(AppR.string.learning_stats_time_today),
                    style = MaterialTheme.calvevanTypography.h5,
                    textAlign = TextAlign.Center
                )
            }
            CalvevanStandardButton(
                onClick = remember(analytics, smartSession) {
                    {
                        analytics.logEvent(AnalyticsEvent.RETENTION_EXPERIMENT_FEATURE_10_CLICK_TIME)
                        // The time chart's button asks for a MIX session rather than REVIEW,
                        // because no reviews are due in this branch.
                        smartSession(SessionContentType.MIX)
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(jallalix.android.util.R.string.btn_continue_learning),
                shape = MaterialTheme.shapes.small,
                height = dimensionResource(R.dimen.button_height_small)
            )
        }
    }
}

/**
 * Shows the pathway the user was last in, the orb they last worked on, and the orb that comes
 * next, with a button that reopens that pathway. The section renders only once all three flows
 * hold values. Content and images load asynchronously, so colours, image and titles start as
 * defaults or blanks and fill in on later recompositions.
 */
@Composable
fun ContinueNextOrb(
    pathwaySession: (UUID) -> Unit
) {
    val viewModel = hiltViewModel<LearningStatsViewModel>()
    // collectAsState() without an initial value reads each flow's current value. The results are
    // kept as State objects so that the click handler below can read lastPath when tapped.
    val lastPath = viewModel.lastPath.collectAsState()
    val lastOrb = viewModel.lastOrb.collectAsState()
    val nextOrb = viewModel.nextOrb.collectAsState()
    val analytics = LocalAnalytics.current
    // All three values must be present. If any is null, the whole section is omitted.
    if (lastPath.value != null && lastOrb.value != null && nextOrb.value != null) {
        val lastPathway = lastPath.value!!
        // These locals shadow the State variables of the same names, so from here to the end of
        // the block lastOrb and nextOrb mean the unwrapped items. lastPath is not shadowed: the
        // unwrapped item is named lastPathway instead.
        val lastOrb = lastOrb.value!!
        val nextOrb = nextOrb.value!!
        // The loaded wrapper exposes a state and a payload. The payload is read with ?. below,
        // because it can be null until loading finishes.
        val lastPathwayContentDto = rememberContentData<PathwayDataContentDto>(
            contentItemId = lastPathway.contentItemId,
            contentItemVersion = lastPathway.contentItemVersion,
            contentItemType = ContentItemType.PATHWAY
        )
        val pathwayContent = lastPathwayContentDto.value.payload
        // While the pathway content is still loading, mediaId is null. The image request is made
        // again once featureImageSquare becomes available.
        val pathwayFeatureImage = rememberCachedImageBitmap(
            mediaId = pathwayContent?.featureImageSquare,
            mediaSizeDto = MediaSizeDto.MEDIUM
        )
        // The pathway's own base colour is used only after its content has loaded successfully.
        // Any other load state falls back to the default path colour.
        val pathwayBaseColor = when (lastPathwayContentDto.value.state) {
            LoadState.SUCCESS -> Color.Companion.parse(
                pathwayContent?.baseColor,
                DefaultColorTokens.DefaultPathColor
            )

            else -> DefaultColorTokens.DefaultPathColor
        }
        val lastOrbContent = rememberContentData<OrbDataContentDto>(
            contentItemId = lastOrb.contentItemId,
            contentItemVersion = lastOrb.contentItemVersion,
            contentItemType = ContentItemType.ORB
        )
        val nextOrbContent = rememberContentData<OrbDataContentDto>(
            contentItemId = nextOrb.contentItemId,
            contentItemVersion = nextOrb.contentItemVersion,
            contentItemType = ContentItemType.ORB
        )
        SectionHeader(stringResource(AppR.string.next_orb_title))
        SectionContent(modifier = Modifier.fillMaxWidth()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = dimensionResource(R.dimen.padding_vertical_24)),
                verticalAlignment = Alignment.Top
            ) {
                // The weights .17 and .83 split the width left after the fixed 16-dp spacer
                // between the round image badge and the text column. The badge is kept square by
                // aspectRatio.
                Box(
                    modifier = Modifier
                        .weight(.17f)
                        .aspectRatio(1f)
                        .background(pathwayBaseColor.copy(alpha = .4f), CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    // The image is drawn only on SUCCESS, where payload is expected to be set. In
                    // every other state a square spacer of the same 0.78 width holds the space, so
                    // the text column does not shift when the image arrives.
                    if (pathwayFeatureImage.value.state == LoadState.SUCCESS) {
                        Image(
                            bitmap = pathwayFeatureImage.value.payload!!,
                            contentDescription = "path image",
                            modifier = Modifier.fillMaxWidth(.78f),
                            contentScale = ContentScale.FillWidth
                        )
                    } else {
                        Spacer(
                            modifier = Modifier.fillMaxWidth(.78f)
                                .aspectRatio(1f)
                        )
                    }
                }
                Spacer(Modifier.width(dimensionResource(R.dimen.padding_horizontal_16)))
                Column(Modifier.weight(.83f), verticalArrangement = Arrangement.Top) {
                    Text(
                        stringResource(AppR.string.next_orb_text_1),
                        style = MaterialTheme.calvevanTypography.p2,
                    )
                    // Both orb titles show as empty text until their content has loaded, so the
                    // static lines next_orb_text_1 and next_orb_text_2 can appear before the
                    // titles do.
                    val lastOrbTitle = lastOrbContent.value.payload?.title ?: ""
                    Text(lastOrbTitle, style = MaterialTheme.calvevanTypography.h5)
                    Text(
                        stringResource(AppR.string.next_orb_text_2),
                        style = MaterialTheme.calvevanTypography.p2,
                    )
                    val nextOrbTitle = nextOrbContent.value.payload?.title ?: ""
                    Text(nextOrbTitle, style = MaterialTheme.calvevanTypography.h5)
                }
            }
            CalvevanStandardButton(
                onClick = remember(analytics, pathwaySession, lastPath) {
                    {
                        analytics.logEvent(AnalyticsEvent.RETENTION_EXPERIMENT_FEATURE_10_CLICK_ORB)
                        // lastPath.value is read at tap time, not at composition time. The session
                        // therefore opens whichever pathway the flow holds when the button is
                        // pressed.
                        pathwaySession(lastPath.value!!.contentItemId)
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(jallalix.android.util.R.string.btn_continue_learning),
                shape = MaterialTheme.shapes.small,
                height = dimensionResource(R.dimen.button_height_small)
            )
        }
    }
}

/**
 * Shows the daily fact with its pathway's name highlighted in the pathway colour, plus an action
 * line next to the pathway image. The whole content area is one tap target that opens the fact's
 * pathway shelf. The section appears only when both the fact and its pathway data are non-null.
 */
@Composable
fun DailyFactWidget(pathwayShelf: (UUID) -> Unit) {
    val viewModel = hiltViewModel<LearningStatsViewModel>()
    val dailyFact = viewModel.fact.collectAsState()
    val dailyFactPathContentData = viewModel.factPath.collectAsState()
    val analytics = LocalAnalytics.current
    if (dailyFact.value != null && dailyFactPathContentData.value != null) {
        // This value supplies the content id and version used to load the pathway, and the title
        // substituted into the fact text.
        val factPathId = dailyFactPathContentData.value!!
        val pathwayContentDto = rememberContentData<PathwayDataContentDto>(
            contentItemId = factPathId.contentItemId,
            contentItemVersion = factPathId.contentItemVersion,
            contentItemType = ContentItemType.PATHWAY
        )
        val pathwayContent = pathwayContentDto.value.payload
        val pathwayFeatureImage = rememberCachedImageBitmap(
            mediaId = pathwayContent?.featureImageSquare,
            mediaSizeDto = MediaSizeDto.MEDIUM
        )
        // Same rule as in ContinueNextOrb: the parsed pathway colour is used only after a
        // successful load, and the default otherwise.
        val pathwayBaseColor = when (pathwayContentDto.value.state) {
            LoadState.SUCCESS -> Color.Companion.parse(
                pathwayContent?.baseColor,
                DefaultColorTokens.DefaultPathColor
            )

            else -> DefaultColorTokens.DefaultPathColor
        }

        SectionHeader(stringResource(AppR.string.daily_fact_title))
        SectionContent(
            modifier = Modifier
                .fillMaxWidth()
                .clickableWithoutIndication(
                    onClick = remember(analytics, pathwayShelf, dailyFact) {
                        {
                            analytics.logEvent(AnalyticsEvent.RETENTION_EXPERIMENT_FEATURE_10_CLICK_FACT)
                            // Navigation uses the fact's own pathId, read from the State when
                            // tapped, not the content id of the loaded pathway data.
                            pathwayShelf(dailyFact.value!!.pathId)
                        }
                    }
                ),
        ) {
            val fact = dailyFact.value!!
            // Before the pathway has loaded, pathwayBaseColor is the default and the title is
            // highlighted in that colour. When the colour changes on load, it is a remember key in
            // rememberReplacedPlaceholder, so the text is rebuilt.
            Text(
                text = rememberReplacedPlaceholder(
                    text = fact.fact,
                    pathTitle = factPathId.title,
                    pathwayColor = pathwayBaseColor
                ),
                style = MaterialTheme.calvevanTypography.p2,
                modifier = Modifier.padding(bottom = dimensionResource(R.dimen.padding_vertical_12))
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The spacer keeps the 57-dp slot while the image is missing, so the action text
                // keeps its position.
                if (pathwayFeatureImage.value.state == LoadState.SUCCESS) {
                    Image(
                        bitmap = pathwayFeatureImage.value.payload!!,
                        contentDescription = "path image",
                        modifier = Modifier.size(dimensionResource(R.dimen.icon_57)),
                        contentScale = ContentScale.FillWidth
                    )
                } else {
                    Spacer(
                        modifier = Modifier.size(dimensionResource(R.dimen.icon_57))
                    )
                }
                // The action line gets the same placeholder replacement and highlighting as the
                // fact text. Its weight of 1 takes all the row width that the image slot does not
                // use.
                Text(
                    text = rememberReplacedPlaceholder(
                        text = fact.action,
                        pathTitle = factPathId.title,
                        pathwayColor = pathwayBaseColor
                    ),
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = dimensionResource(R.dimen.padding_horizontal_8)),
                    style = MaterialTheme.calvevanTypography.p2
                )
            }
        }
    }
}

/**
 * Shows one of 30 tip strings, chosen by the number of days since the user joined, beside an image
 * that sticks up above the section's top edge. Unlike the other sections, it always renders.
 */
@Composable
fun DailyTipWidget() {
    val viewModel = hiltViewModel<LearningStatsViewModel>()
    val daysSinceJoined by viewModel.daysSinceJoined.collectAsState()
    // A different tip per day, repeating every 30 days
    val tipTextRes = when (daysSinceJoined % 30) {
        // Example: daysSinceJoined 47 gives 47 % 30 = 17, so daily_tip_17_text. In Kotlin the sign
        // of % follows the dividend, so a negative day count gives a negative remainder, which
        // falls to the else branch and shows tip 0.
        0 -> AppR.string.daily_tip_0_text
        1 -> AppR.string.daily_tip_1_text
        2 -> AppR.string.daily_tip_2_text
        3 -> AppR.string.daily_tip_3_text
        4 -> AppR.string.daily_tip_4_text
        5 -> AppR.string.daily_tip_5_text
        6 -> AppR.string.daily_tip_6_text
        7 -> AppR.string.daily_tip_7_text
        8 -> AppR.string.daily_tip_8_text
        9 -> AppR.string.daily_tip_9_text
        10 -> AppR.string.daily_tip_10_text
        11 -> AppR.string.daily_tip_11_text
        12 -> AppR.string.daily_tip_12_text
        13 -> AppR.string.daily_tip_13_text
        14 -> AppR.string.daily_tip_14_text
        15 -> AppR.string.daily_tip_15_text
        16 -> AppR.string.daily_tip_16_text
        17 -> AppR.string.daily_tip_17_text
        18 -> AppR.string.daily_tip_18_text
        19 -> AppR.string.daily_tip_19_text
        20 -> AppR.string.daily_tip_20_text
        21 -> AppR.string.daily_tip_21_text
        22 -> AppR.string.daily_tip_22_text
        23 -> AppR.string.daily_tip_23_text
        24 -> AppR.string.daily_tip_24_text
        25 -> AppR.string.daily_tip_25_text
        26 -> AppR.string.daily_tip_26_text
        27 -> AppR.string.daily_tip_27_text
        28 -> AppR.string.daily_tip_28_text
        29 -> AppR.string.daily_tip_29_text
        else -> AppR.string.daily_tip_0_text
    }
    val tipText = stringResource(tipTextRes)
    SectionHeader(stringResource(AppR.string.daily_tip_title))
    // The Box stacks the image on top of the section content. Because the Box aligns content to
    // TopStart, the image has to be aligned to TopEnd explicitly.
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        SectionContent(modifier = Modifier.fillMaxWidth()) {
            Text(
                tipText,
                style = MaterialTheme.calvevanTypography.p2
            )
        }
        Image(
            painterResource(R.drawable.img_default_path_image),
            contentDescription = "kiki",
            modifier = Modifier
                .size(dimensionResource(R.dimen.icon_57))
                .align(Alignment.TopEnd)
                .graphicsLayer {
                    // Translation is applied at draw time, so shifting the image up by half its
                    // own height leaves the layout unchanged. The image simply overlaps whatever
                    // sits above the Box's top edge.
                    translationY = -size.height / 2f
                }
        )
    }
}

/**
 * Replaces the {PATHWAY_NAME} placeholder with [pathTitle] and highlights the title in [pathwayColor].
 */
@Composable
fun rememberReplacedPlaceholder(
    text: String, pathTitle: String, pathwayColor: Color, baseColor: Color = LocalContentColor.current
): AnnotatedString {
    // The span styles take the p2 style scaled by the session font scale, so the highlighted text
    // follows the same font sizing as the rest of the session.
    val fontStyle =
        rememberScaledFont(MaterialTheme.calvevanTypography.p2, LocalCalvevanSessionFontScale.current)
    // The result is cached with text and pathwayColor as keys. pathTitle, baseColor and fontStyle
    // are read only when one of those two keys changes, not on each recomposition.
    return remember(text, pathwayColor) {
        // Every {PATHWAY_NAME} occurrence is replaced, but only one of them gets highlighted
        // below.
        val innerText = text.replace("{PATHWAY_NAME}", pathTitle)
        val textStyle = fontStyle.toSpanStyle().copy(
            color = baseColor
        )
        val textStylePathway = fontStyle.toSpanStyle().copy(
            color = pathwayColor
        )
        // The base span covers the whole string. The pathway span is added after it, so it sets
        // the colour within its own range.
        val spans = mutableListOf<AnnotatedString.Range<SpanStyle>>()
        spans += AnnotatedString.Range(
            item = textStyle, start = 0, end = innerText.length
        )
        // Only the first match of pathTitle is highlighted, which may be text that was already in
        // the string rather than the replaced placeholder. Example: "Explore {PATHWAY_NAME} today"
        // with title "Space" becomes "Explore Space today", with a base span 0..19 and a pathway
        // span 8..13.
        if (innerText.contains(pathTitle)) {
            val start = innerText.indexOf(pathTitle)
            spans += AnnotatedString.Range(
                item = textStylePathway, start = start, end = start + pathTitle.length
            )
        }
        // The result is an AnnotatedString with the replaced text and the one or two colour spans.
        AnnotatedString(text = innerText, spanStyles = spans)
    }
}
