/*
 * Shows an end-of-session score screen: a ring with a total score, three part-score rows
 * (consistency, progress, strength) and completion buttons pinned at the bottom. Counts and the
 * last seven activities come from flows on a Hilt-provided view model and are collected as Compose
 * state. Chained derivedStateOf values then pass them back into the view model's calculate
 * methods. The total is built from the three part scores, so it recomputes whenever any of them
 * changes. Each row picks its message, tick icon and active flag by fixed thresholds on those
 * counts.
 */
package xyz.calvevan.components.session.sessionTasks.experiment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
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
import xyz.calvevan.components.basic.CalvevanCircularProgressIndicator
import xyz.calvevan.components.basic.triangleDown
import xyz.calvevan.components.experiment.CalvevanScoreViewModel
import xyz.calvevan.components.experiment.PartScore
import xyz.calvevan.components.session.sessionTasks.CompleteButtonsUI
import xyz.calvevan.theme.R
import xyz.calvevan.theme.calvevanTypography

/**
 * isEnabled is forwarded to CompleteButtonsUI as backToMap, and next and map are passed through
 * unchanged; none of them affect the score content.
 */
@Composable
fun SessionTaskFitnessScoreUi(
    modifier: Modifier = Modifier,
    isLoading: Boolean,
    isEnabled: Boolean,
    next: () -> Unit,
    map: () -> Unit,
) {
    // hiltViewModel returns the instance scoped to the nearest ViewModelStoreOwner, so
    // recompositions reuse the same view model and its flows.
    val calvevanScoreViewModel = hiltViewModel<CalvevanScoreViewModel>()
    // Until the flows emit, these initial values apply; with stampCount at 0 the ring text is
    // forced to "0" and the consistency row shows its no-data message.
    val stampCount by calvevanScoreViewModel.stampCount.collectAsState(0)
    // accountAge is collected as a Long, but every calculation receives it through toInt.
    val accountAge by calvevanScoreViewModel.accountAge.collectAsState(0L)
    val last7Activities by calvevanScoreViewModel.last7Activities.collectAsState(emptyList())

    val dueReviewCount by calvevanScoreViewModel.dueReviewCount.collectAsState(0)
    // This count feeds three things: the strength score, the total score, and the under-20 no-data
    // threshold of the strength row.
    val doneAndNotDirectlySuspendedCount by calvevanScoreViewModel.doneAndNotDirectlySuspendedCount.collectAsState(
        0
    )
    // remember has no keys, but the delegated state reads inside derivedStateOf are tracked, so
    // this recounts whenever last7Activities emits; for example, seven entries with three stamped
    // give 3.
    val numberOfStampedDays by remember {
        derivedStateOf {
            last7Activities.count { it.stamp }
        }
    }

    // The result is only compared against 2 and 5 below, to choose the progress row's icon and
    // message.
    val averageOrbsPerDay by remember {
        derivedStateOf {
            calvevanScoreViewModel.calculateAverageOrbsPerDay(last7Activities, accountAge.toInt())
        }
    }
    // Unlike progress, consistency is computed from the activity list alone, without accountAge.
    val consistencyScore by remember {
        derivedStateOf {
            calvevanScoreViewModel.calculateConsistencyScore(last7Activities)
        }
    }

    val progressScore by remember {
        derivedStateOf {
            calvevanScoreViewModel.calculateProgressScore(last7Activities, accountAge.toInt())
        }
    }
    // Strength depends only on the two review counts, not on the activity history.
    val strengthScore by remember {
        derivedStateOf {
            calvevanScoreViewModel.calculateStrengthScore(
                dueReviewCount,
                doneAndNotDirectlySuspendedCount,
            )
        }
    }
    // This reads the other derived states, so a change in any part score or count propagates here;
    // the result drives both the ring fill and its percentage text.
    val totalScore by remember {
        derivedStateOf {
            calvevanScoreViewModel.calculateTotalScore(
                consistency = consistencyScore,
                progress = progressScore,
                strength = strengthScore,
                totalStamps = stampCount,
                doneCount = doneAndNotDirectlySuspendedCount,
            )
        }
    }
    // The Box layers the scrolling content underneath the bottom-aligned buttons rather than
    // stacking them.
    Box(
        modifier =
            modifier.background(MaterialTheme.colorScheme.background),
    ) {
        Column(
            Modifier
                .verticalScroll(rememberScrollState()),
        ) {
            // The background is applied before statusBarsPadding, so the header colour extends
            // behind the status bar while the title is pushed below it.
            Column(
                Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.tertiaryContainer)
                    .statusBarsPadding()
                    .padding(top = dimensionResource(R.dimen.padding_medium)),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    stringResource(xyz.calvevan.compose_components.R.string.exp_13_session_end_title),
                    Modifier
                        .padding(horizontal = dimensionResource(R.dimen.padding_horizontal_48))
                        .padding(bottom = dimensionResource(R.dimen.padding_vertical_20)),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.calvevanTypography.h3,
                )
            }

            // The triangle uses the header's tertiaryContainer colour so it visually continues the
            // band beneath the ring.
            Box(
                Modifier
                    .fillMaxWidth()
                    .triangleDown(
                        color = MaterialTheme.colorScheme.tertiaryContainer,
                        triangleBottomRatio = 0.3f,
                        topPaddingRatio = 0.2f,
                        cornerRadius = 10.dp,
                    ),
                contentAlignment = Alignment.Center,
            ) {
                // The text is the score truncated to a percentage, e.g. 0.876 becomes "87". A zero
                // stampCount overrides it with "0", and a score below 0.1 gets the larger
                // paddingScore of 0.4.
                CalvevanCircularProgressIndicator(
                    modifier = Modifier
                        .size(dimensionResource(R.dimen.image_crane_140)),
                    backgroundColor = LocalContentColor.current,
                    startColor = Color.Red,
                    endColor = Color.Green,
                    strokeAlpha = 1f,
                    strokeCap = StrokeCap.Butt,
                    progress = totalScore,
                    strokeWidth = 15.dp,
                    text = if (stampCount == 0) "0" else (totalScore * 100).toInt().toString(),
                    textColor = LocalContentColor.current,
                    paddingScore = if (totalScore < 0.1f) 0.4f else 0.2f,
                )
            }
            Column(
                modifier = Modifier
                    .padding(top = dimensionResource(R.dimen.padding_vertical_32))
                    .padding(horizontal = dimensionResource(R.dimen.padding_horizontal_24)),
            ) {
                // The row is flagged active only when there are no stamps at all. The tick shows
                // only for 6 or 7 stamped days, so exactly 5 days gets the maintain text but no
                // icon.
                val daysNotLoggedInLast7 = stampCount < 1
                PartScore(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = dimensionResource(R.dimen.padding_vertical_32)),
                    title = stringResource(xyz.calvevan.compose_components.R.string.calvevan_score_consistency),
                    progress = consistencyScore,
                    active = daysNotLoggedInLast7,
                    iconRes = if (numberOfStampedDays > 5) R.drawable.ic_c_tick_filled_green else null,
                    text = when {
                        stampCount < 1 -> stringResource(xyz.calvevan.compose_components.R.string.calvevan_score_consistency_no_data)
                        // numberOfStampedDays is passed twice, once to pick the plural form and
                        // once as its format argument, and the result is inserted into the outer
                        // string.
                        numberOfStampedDays < 5 -> stringResource(
                            xyz.calvevan.compose_components.R.string.calvevan_score_consistency_improve,
                            pluralStringResource(
                                jallalix.android.util.R.plurals.crane_count,
                                numberOfStampedDays,
                                numberOfStampedDays,
                            ),
                        )

                        else -> stringResource(
                            xyz.calvevan.compose_components.R.string.calvevan_score_consistency_maintain,
                            pluralStringResource(
                                jallalix.android.util.R.plurals.crane_count,
                                numberOfStampedDays,
                                numberOfStampedDays,
                            ),
                        )
                    },
                )

                // Fewer than 4 stamps marks the row as no-data. With data, an average of exactly 2
                // falls to the maintain text yet shows no tick, because the icon needs a value
                // strictly above 2.
                val noData = stampCount < 4
                PartScore(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = dimensionResource(R.dimen.padding_vertical_32)),
                    title = stringResource(xyz.calvevan.compose_components.R.string.calvevan_score_progress),
                    progress = progressScore,
                    active = noData,
                    iconRes = if (averageOrbsPerDay > 2) R.drawable.ic_c_tick_filled_green else null,
                    text = when {
                        stampCount < 4 -> stringResource(xyz.calvevan.compose_components.R.string.calvevan_score_progress_no_data)
                        averageOrbsPerDay < 2 -> stringResource(xyz.calvevan.compose_components.R.string.calvevan_score_progress_improve)
                        // Averages above 5 get a separate message, even though the tick condition
                        // (> 2) still holds for them.
                        averageOrbsPerDay > 5 -> stringResource(xyz.calvevan.compose_components.R.string.calvevan_score_progress_decrease)
                        else -> stringResource(xyz.calvevan.compose_components.R.string.calvevan_score_progress_maintain)
                    },
                )

                // Below 20 done items the row is flagged and shows the no-data text before the
                // score is looked at. Above that, a strengthScore over 0.9 gives both the maintain
                // text and the tick, and anything else gets the improve text.
                val noDataStrength = doneAndNotDirectlySuspendedCount < 20
                PartScore(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = dimensionResource(R.dimen.padding_vertical_32)),
                    title = stringResource(xyz.calvevan.compose_components.R.string.calvevan_score_strength),
                    progress = strengthScore,
                    active = noDataStrength,
                    iconRes = if (strengthScore > 0.9f) R.drawable.ic_c_tick_filled_green else null,
                    text = when {
                        doneAndNotDirectlySuspendedCount < 20 -> stringResource(xyz.calvevan.compose_components.R.string.calvevan_score_strength_no_data)
                        strengthScore > 0.9f -> stringResource(xyz.calvevan.compose_components.R.string.calvevan_score_strength_maintain)
                        else -> stringResource(xyz.calvevan.compose_components.R.string.calvevan_score_strength_improve)
                    },
                )
            }

            // This trailing space lets the last part row scroll clear of the buttons that overlay
            // the bottom of the Box.
            Spacer(Modifier.height(dimensionResource(R.dimen.padding_vertical_128)))
        }

        // The buttons are aligned to BottomCenter in the outer Box, and navigationBarsPadding
        // keeps them above the system navigation bar.
        CompleteButtonsUI(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(bottom = dimensionResource(R.dimen.padding_vertical_24))
                .padding(horizontal = dimensionResource(R.dimen.padding_large))
                .align(Alignment.BottomCenter),
            backToMap = isEnabled,
            map = map,
            next = next,
        )
    }
}
