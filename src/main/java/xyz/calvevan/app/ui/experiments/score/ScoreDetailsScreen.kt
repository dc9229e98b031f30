/*
 * Shows a breakdown of a user's score. It collects counts and recent activity from the shared
 * score view model, and notification state from the screen's own view model. Each part score is
 * derived with derivedStateOf, and the three parts are then combined with raw counts into a total.
 * The total drives a circular indicator, followed by three PartScore rows. Each row picks its
 * status text and tick icon from fixed thresholds. Only the consistency row is clickable, and it
 * opens settings with BackStackTreatment.NONE.
 */
package xyz.calvevan.app.ui.experiments.score

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import jallalix.android.util.R as jallalixR
import xyz.calvevan.compose_components.R as componentsR
import xyz.calvevan.components.basic.HeaderWithBackIcon
import xyz.calvevan.components.basic.CalvevanCircularProgressIndicator
import xyz.calvevan.components.experiment.CalvevanScoreViewModel
import xyz.calvevan.components.experiment.PartScore
import xyz.calvevan.components.util.BackStackTreatment
import xyz.calvevan.theme.R
import xyz.calvevan.theme.calvevanTypography

@Composable
fun ScoreDetails(
    back: () -> Unit,
    settings: (BackStackTreatment) -> Unit,
) {
    // This composable uses two view models. The score calculations come from the shared
    // CalvevanScoreViewModel. The notification state comes from the screen-specific one.
    val model: CalvevanScoreViewModel = hiltViewModel<CalvevanScoreViewModel>()
    val screenModel = hiltViewModel<ScoreDetailsScreenViewModel>()
    // Every flow is collected with a zero or empty initial value, so the first frame renders as if
    // there were no stamps or activities until the flows emit.
    val stampCount by model.stampCount.collectAsState(0)
    val accountAge by model.accountAge.collectAsState(0L)
    val last7Activities by model.last7Activities.collectAsState(emptyList())
    val dueReviewCount by model.dueReviewCount.collectAsState(0)
    val doneAndNotDirectlySuspendedCount by model.doneAndNotDirectlySuspendedCount.collectAsState(0)
    val notificationsEnabled by screenModel.notificationsEnabled.collectAsState()
    // Reading the delegated state inside derivedStateOf is tracked, so this recomputes whenever
    // the activity list emits, even though remember has no keys. It counts the entries whose stamp
    // flag is true.
    val stampDaysCount by remember {
        derivedStateOf {
            last7Activities.count { it.stamp }
        }
    }
    val averageOrbsPerDay by remember {
        derivedStateOf {
            // Account age is collected as a Long but passed to the view model as an Int.
            model.calculateAverageOrbsPerDay(last7Activities, accountAge.toInt())
        }
    }
    val consistencyScore by remember {
        derivedStateOf {
            model.calculateConsistencyScore(last7Activities)
        }
    }
    val progressScore by remember {
        derivedStateOf {
            model.calculateProgressScore(last7Activities, accountAge.toInt())
        }
    }
    val strengthScore by remember {
        derivedStateOf {
            model.calculateStrengthScore(dueReviewCount, doneAndNotDirectlySuspendedCount)
        }
    }
    // The total reads the three derived scores and two raw counts, so it is recomputed whenever
    // any of them changes.
    val totalScore by remember {
        derivedStateOf {
            model.calculateTotalScore(
                consistencyScore,
                progressScore,
                strengthScore,
                stampCount,
                doneAndNotDirectlySuspendedCount,
            )
        }
    }
    // The column scrolls vertically, so all three part rows stay reachable on short screens.
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .systemBarsPadding()
                .padding(horizontal = dimensionResource(R.dimen.padding_horizontal_24))
                .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        HeaderWithBackIcon(
            modifier = Modifier.fillMaxWidth(),
            title = stringResource(componentsR.string.calvevan_score_title),
            back = back,
        )
        Text(
            text = stringResource(componentsR.string.calvevan_score_description),
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(bottom = dimensionResource(R.dimen.padding_vertical_32)),
            textAlign = TextAlign.Center,
            style = MaterialTheme.calvevanTypography.p2,
        )
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = dimensionResource(R.dimen.padding_vertical_45)),
            contentAlignment = Alignment.Center,
        ) {
            // The ring stays empty, with emptyAlpha 1, only when the total is exactly 0. The label
            // shows "0" whenever there are no stamps, whatever the total is. Otherwise the label
            // is the total as a truncated percentage, so a total of 0.874 shows as 87. The
            // background track is drawn at alpha 0.4 while the total is below 0.1, and at 0.2
            // above that.
            CalvevanCircularProgressIndicator(
                modifier =
                    Modifier
                        .fillMaxWidth(0.6f)
                        .aspectRatio(1f),
                backgroundColor = LocalContentColor.current.copy(alpha = if (totalScore < 0.1f) 0.4f else 0.2f),
                startColor = Color.Red,
                endColor = Color.Green,
                strokeAlpha = 1f,
                strokeCap = StrokeCap.Butt,
                progress = totalScore,
                strokeWidth = 15.dp,
                animated = true,
                emptyAlpha = if (totalScore == 0f) 1f else 0f,
                text = if (stampCount == 0) "0" else "${(totalScore * 100).toInt()}",
                textColor = LocalContentColor.current,
            )
        }
        // The no-data flag is passed as `active`, so `active` is true exactly when there are zero
        // stamps.
        val consistencyNoData = stampCount < 1
        // The tick icon is computed independently of the no-data flag. It appears only when more
        // than five days in the recent activity list carry a stamp. The onClick lambda is
        // remembered with settings as its key, so it keeps its identity across recompositions
        // unless settings changes.
        PartScore(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(bottom = dimensionResource(R.dimen.padding_vertical_32)),
            title = stringResource(componentsR.string.calvevan_score_consistency),
            progress = consistencyScore,
            active = consistencyNoData,
            iconRes = if (stampDaysCount > 5) R.drawable.ic_c_tick_filled_green else null,
            text =
                when {
                    // The branches are checked in order: no data, then fewer than five stamp days
                    // (improve), then maintain. Exactly five stamp days shows the maintain text
                    // but no tick, because the icon needs more than five. Six days shows both.
                    consistencyNoData -> stringResource(componentsR.string.calvevan_score_consistency_no_data)
                    stampDaysCount < 5 ->
                        stringResource(
                            componentsR.string.calvevan_score_consistency_improve,
                            pluralStringResource(jallalixR.plurals.crane_count, stampDaysCount, stampDaysCount),
                        )

                    else ->
                        stringResource(
                            componentsR.string.calvevan_score_consistency_maintain,
                            pluralStringResource(jallalixR.plurals.crane_count, stampDaysCount, stampDaysCount),
                        )
                },
            subtitle =
                if (!notificationsEnabled) {
                    // The reminder tip is added under the consistency row only while notifications
                    // are disabled; otherwise the subtitle is null.
                    stringResource(componentsR.string.exp_13_tip_enable_reminder)
                } else {
                    null
                },
            onClick = remember(settings) { { settings(BackStackTreatment.NONE) } },
        )
        // The progress row reports no data until there are at least four stamps, a stricter
        // threshold than the consistency row's single stamp.
        val progressNoData = stampCount < 4
        PartScore(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(bottom = dimensionResource(R.dimen.padding_vertical_32)),
            title = stringResource(componentsR.string.calvevan_score_progress),
            progress = progressScore,
            active = progressNoData,
            iconRes = if (averageOrbsPerDay > 2f) R.drawable.ic_c_tick_filled_green else null,
            text =
                when {
                    // The average orbs per day is bucketed as follows: below 2 is improve, above 5
                    // is decrease, and anything from 2 to 5 inclusive is maintain. The tick needs
                    // an average above 2. So an average of exactly 2.0 shows maintain without a
                    // tick, 3.5 shows maintain with a tick, and 6 shows decrease while still
                    // showing the tick.
                    progressNoData -> stringResource(componentsR.string.calvevan_score_progress_no_data)
                    averageOrbsPerDay < 2f -> stringResource(componentsR.string.calvevan_score_progress_improve)
                    averageOrbsPerDay > 5f -> stringResource(componentsR.string.calvevan_score_progress_decrease)
                    else -> stringResource(componentsR.string.calvevan_score_progress_maintain)
                },
        )
        // Strength has no data until the done-and-not-directly-suspended count reaches 20,
        // whatever the strength score is.
        val strengthNoData = doneAndNotDirectlySuspendedCount < 20
        PartScore(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(bottom = dimensionResource(R.dimen.padding_vertical_32)),
            title = stringResource(componentsR.string.calvevan_score_strength),
            progress = strengthScore,
            active = strengthNoData,
            iconRes = if (strengthScore > 0.9f) R.drawable.ic_c_tick_filled_green else null,
            text =
                when {
                    strengthNoData -> stringResource(componentsR.string.calvevan_score_strength_no_data)
                    // The maintain text and the tick icon share the same above-0.9 threshold.
                    // Because the no-data branch is checked first, a score of 0.95 with fewer than
                    // 20 counted items shows the no-data text alongside the tick.
                    strengthScore > 0.9f -> stringResource(componentsR.string.calvevan_score_strength_maintain)
                    else -> stringResource(componentsR.string.calvevan_score_strength_improve)
                },
        )
    }
}
