/*
 * Builds the experimental "what's new" feed screen from a Hilt-provided WhatsNewViewModel, whose
 * days-since-join and feed-as-home flows are collected as Compose state. The day count drives
 * three things: whether a day-0 intro card shows, a seeded shuffle of the FeedTypes sections, and
 * which entry of the books string array goes into the closing text. Each section gets only the
 * navigation callbacks it needs, passed through unchanged from the screen's parameters. A one-time
 * analytics event is logged when the screen enters composition.
 */
package xyz.calvevan.app.ui.experiments.news

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import java.util.UUID
import kotlin.random.Random
import xyz.calvevan.app.R
import xyz.calvevan.components.basic.CalvevanStandardButton
import xyz.calvevan.components.basic.HeaderWithCloseIcon
import xyz.calvevan.components.util.BackStackTreatment
import xyz.calvevan.data.entity.account.SessionContentType
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.util.analytics.AnalyticsEvent
import xyz.calvevan.util.analytics.LocalAnalytics

/**
 * back closes the screen from both the header icon and the day-0 button; the other callbacks are
 * forwarded to the feed sections that navigate.
 */
@Composable
fun WhatsNewScreen(
    back: () -> Unit,
    globalChallenge: (BackStackTreatment) -> Unit,
    smartSession: (sessionContentType: SessionContentType) -> Unit,
    pathwaySession: (idx: UUID) -> Unit,
    pathwayShelf: (id: UUID) -> Unit,
) {
    val viewModel = hiltViewModel<WhatsNewViewModel>()

    // Until the flows emit, days reads 0 and feedAsHome reads null, so the intro card stays hidden
    // until a true value arrives.
    val days = viewModel.daysSinceJoin.collectAsState(0L)
    val feedAsHome = viewModel.feedAsHome.collectAsState(null)

    // Seeded by the day count so the order stays the same for the whole day
    val feedTypeOrder = remember(days.value) {
        // A kotlin.random.Random built from a fixed seed yields a repeatable sequence, so the same
        // day count gives the same permutation on every recomposition, and remember reshuffles
        // only when the count changes. A null count falls back to seed 0.
        FeedTypes.entries.shuffled(Random(days.value ?: 0))
    }

    val analytics = LocalAnalytics.current
    // The constant key runs this effect once per entry into composition, so recompositions do not
    // log the view event again.
    LaunchedEffect(true) {
        analytics.logEvent(
            AnalyticsEvent.RETENTION_EXPERIMENT_FEATURE_10_VIEW
        )
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding()
            .padding(
                horizontal = dimensionResource(xyz.calvevan.theme.R.dimen.padding_horizontal_24),
            )
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        HeaderWithCloseIcon(
            modifier = Modifier.fillMaxWidth(),
            title = stringResource(R.string.whats_new_screen_title),
            close = back
        )

        // The intro card needs both a day count of 0 (null counts as 0) and feedAsHome exactly
        // true; a null or false flag hides it.
        if ((days.value ?: 0) == 0L && feedAsHome.value == true) {
            SectionHeader(stringResource(R.string.feed_as_home_day_0_title))
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                SectionContent(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(
                        text = stringResource(R.string.feed_as_home_day_0_text),
                        modifier = Modifier.padding(
                            vertical = dimensionResource(xyz.calvevan.theme.R.dimen.padding_vertical_12),
                        ),
                        style = MaterialTheme.calvevanTypography.p2,
                    )
                    // This button calls back just as the close icon does, so starting to learn
                    // means leaving this screen.
                    CalvevanStandardButton(
                        text = stringResource(jallalix.android.util.R.string.btn_lets_start_learning),
                        onClick = back,
                        modifier = Modifier.fillMaxWidth(),
                        shape = MaterialTheme.shapes.small,
                        height = dimensionResource(xyz.calvevan.theme.R.dimen.button_height_small),
                    )
                }
                // This bell badge is aligned to the card's top-end corner and then lifted by half
                // its own height, so it straddles the top edge. A 40dp badge would move up 20dp.
                Box(
                    modifier = Modifier
                        .size(dimensionResource(xyz.calvevan.theme.R.dimen.min_touch_target_size))
                        .align(Alignment.TopEnd)
                        .graphicsLayer {
                            // graphicsLayer moves only the drawing, so the parent Box still lays
                            // out as if the badge sat fully inside it.
                            translationY = -size.height / 2
                        }
                        .background(
                            color = MaterialTheme.calvevanColorScheme.mapIconContainerColor,
                            shape = CircleShape,
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        painter = painterResource(xyz.calvevan.theme.R.drawable.ic_c_bell),
                        contentDescription = "Feed",
                        modifier = Modifier.size(
                            dimensionResource(xyz.calvevan.theme.R.dimen.icon_22),
                        ),
                        tint = MaterialTheme.calvevanColorScheme.mapIconContentColor,
                    )
                }
            }
        }

        // Shuffling a copy of FeedTypes.entries gives a permutation, so each section appears
        // exactly once, in that day's order.
        for (type in feedTypeOrder) {
            when (type) {
                FeedTypes.CHALLENGE -> {
                    DailyChallengeNews(
                        globalChallenge = globalChallenge
                    )
                }

                FeedTypes.SHIELD_STATS -> {
                    ShieldStats(
                        smartSession = smartSession
                    )
                }

                FeedTypes.NEXT_ORB -> {
                    ContinueNextOrb(
                        pathwaySession = pathwaySession
                    )
                }

                FeedTypes.FACT -> {
                    DailyFactWidget(
                        pathwayShelf = pathwayShelf
                    )
                }

                FeedTypes.NEWS -> {
                    InTheNews(
                        pathwayShelf = pathwayShelf
                    )
                }

                FeedTypes.TIP -> {
                    DailyTipWidget()
                }

                FeedTypes.LEARNER -> {
                    FeaturedLearner(
                        pathwayShelf = pathwayShelf
                    )
                }
            }
        }

        Text(
            text = stringResource(R.string.feed_end, stringArrayResource(R.array.books)[(days.value ?: 0).toInt() % 30]),
            modifier = Modifier.padding(
                horizontal = dimensionResource(xyz.calvevan.theme.R.dimen.padding_horizontal_32),
                vertical = dimensionResource(xyz.calvevan.theme.R.dimen.padding_vertical_40),
            ),
            textAlign = TextAlign.Center,
            style = MaterialTheme.calvevanTypography.p2
        )
    }
}
