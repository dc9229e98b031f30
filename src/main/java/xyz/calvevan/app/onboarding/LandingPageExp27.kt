/*
 * Draws three onboarding question screens: education level, learning depth and a weekly learning
 * goal. Each shows a title over four tappable options. Each screen gets a LandingPageViewModel
 * through Hilt and collects its onboardingData flow as Compose state. Which option is outlined is
 * derived only from that state, so no selection is held locally. A tap calls an update method on
 * the view model, and the outline moves only after the flow emits new data and the screen
 * recomposes. The screens share layout, colors and spacing, and differ in the field they read and
 * the value they send back.
 */
package xyz.calvevan.app.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import xyz.calvevan.app.R
import xyz.calvevan.components.basic.CalvevanButtonDefaults
import xyz.calvevan.components.basic.CalvevanStandardButton
import xyz.calvevan.dto2.account.EducationLevelCoarse
import xyz.calvevan.dto2.account.LearningDepth
import xyz.calvevan.theme.R as ThemeR
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.theme.calvevanTypography

/**
 * Education screen. PRIMARY, SECONDARY, COLLEGE and UNIVERSITY are checked against positions 0 to
 * 3 to pick the outlined button. A tap sends the button's position as is to updateEducation, not a
 * level value.
 */
@Composable
fun LandingPageExp27Education() {
    // hiltViewModel ties the instance to the current ViewModelStoreOwner, so recompositions reuse
    // the same view model instead of creating a new one.
    val viewModel = hiltViewModel<LandingPageViewModel>()
    // Until the flow first emits, onboardingData is null, so every safe-call comparison below is
    // false and no option is outlined.
    val onboardingData by viewModel.onboardingData.collectAsState(null)
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.calvevanColorScheme.onboardingContainer,
        contentColor = MaterialTheme.calvevanColorScheme.onOnboardingContainer,
    ) {
        // systemBarsPadding comes before verticalScroll, so the scrolling viewport itself is inset
        // from the system bars, and the top and bottom padding after it scroll with the content.
        Column(
            modifier =
                Modifier.fillMaxSize()
                    .systemBarsPadding()
                    .verticalScroll(rememberScrollState())
                    .padding(
                        top = dimensionResource(ThemeR.dimen.padding_vertical_40),
                        bottom = dimensionResource(ThemeR.dimen.padding_vertical_onboarding_bottom),
                    ),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            // Chained padding modifiers add up, so the title gets a bottom gap above the subtitle
            // as well as side margins.
            Text(
                stringResource(R.string.exp_27_education_title),
                modifier =
                    Modifier.fillMaxWidth()
                        .padding(bottom = dimensionResource(ThemeR.dimen.padding_vertical_16))
                        .padding(
                            horizontal = dimensionResource(ThemeR.dimen.padding_horizontal_24)
                        ),
                textAlign = TextAlign.Center,
                style = MaterialTheme.calvevanTypography.h1,
            )
            Text(
                stringResource(R.string.exp_27_education_subtitle),
                modifier =
                    Modifier.fillMaxWidth()
                        .padding(
                            bottom = dimensionResource(ThemeR.dimen.padding_vertical_60)
                        )
                        .padding(
                            horizontal = dimensionResource(ThemeR.dimen.padding_horizontal_24)
                        ),
                textAlign = TextAlign.Center,
                style = MaterialTheme.calvevanTypography.h4,
            )

            // There are always four options, indexes 0 to 3. Each index drives the selection
            // check, the label and the value sent on tap.
            repeat(4) { index ->
                val modifier =
                    Modifier.fillMaxWidth()
                        .padding(bottom = dimensionResource(ThemeR.dimen.padding_vertical_24))
                        .padding(
                            horizontal = dimensionResource(ThemeR.dimen.padding_horizontal_24)
                        )
                // Every option uses the same fixed container color with white content, so the
                // chosen option differs from the rest only by its border.
                val klass =
                    CalvevanButtonDefaults.defaultButtonColors(
                        containerColor = Color(0xFFD34B2A),
                        contentColor = Color.White,
                    )
                // Only the branch whose level matches this index yields an outline, so at most one
                // button is bordered. For example, with educationLevel SECONDARY, index 1 gets the
                // white outline while indexes 0, 2 and 3 pass null.
                val border =
                    if (
                        onboardingData?.educationLevel == EducationLevelCoarse.PRIMARY &&
                            index == 0
                    ) {
                        CalvevanButtonDefaults.outlineBorder(
                            color = Color.White,
                        )
                    } else if (
                        onboardingData?.educationLevel == EducationLevelCoarse.SECONDARY &&
                            index == 1
                    ) {
                        CalvevanButtonDefaults.outlineBorder(
                            color = Color.White,
                        )
                    } else if (
                        onboardingData?.educationLevel == EducationLevelCoarse.COLLEGE &&
                            index == 2
                    ) {
                        CalvevanButtonDefaults.outlineBorder(
                            color = Color.White,
                        )
                    } else if (
                        onboardingData?.educationLevel == EducationLevelCoarse.UNIVERSITY &&
                            index == 3
                    ) {
                        CalvevanButtonDefaults.outlineBorder(
                            color = Color.White,
                        )
                    } else if (
                        onboardingData?.educationLevel == EducationLevelCoarse.OTHER &&
                            index == 4
                    ) {
                        CalvevanButtonDefaults.outlineBorder(
                            color = Color.White,
                        )
                    } else {
                        null
                    }
                // onClick captures this iteration's index, so tapping the third button calls
                // updateEducation(2).
                CalvevanStandardButton(
                    modifier = modifier,
                    onClick = { viewModel.updateEducation(index) },
                    text =
                        when (index) {
                            // Labels are picked by position alone, so the string order and the
                            // level-to-index pairs in the border check above must change together
                            // or the outline will sit on the wrong label.
                            0 ->
                                stringResource(
                                    R.string.exp_27_education_option_0,
                                )
                            1 ->
                                stringResource(
                                    R.string.exp_27_education_option_1,
                                )
                            2 ->
                                stringResource(
                                    R.string.exp_27_education_option_2,
                                )
                            3 ->
                                stringResource(
                                    R.string.exp_27_education_option_3,
                                )
                            else -> ""
                        },
                    colors = klass,
                    border = border,
                )
            }
        }
    }
}

/**
 * Learning-depth screen. It has the same structure as the education screen but no subtitle. BROAD,
 * MEDIUM, DEEP and OTHER are paired with positions 0 to 3, and a tap sends the position to
 * updateLearningDepth.
 */
@Composable
fun LandingPageExp27Depth() {
    val viewModel = hiltViewModel<LandingPageViewModel>()
    // Starts as null, so no depth option is outlined until the view model's flow first emits.
    val onboardingData by viewModel.onboardingData.collectAsState(null)
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.calvevanColorScheme.onboardingContainer,
        contentColor = MaterialTheme.calvevanColorScheme.onOnboardingContainer,
    ) {
        Column(
            modifier =
                Modifier.fillMaxSize()
                    .systemBarsPadding()
                    .verticalScroll(rememberScrollState())
                    .padding(
                        top = dimensionResource(ThemeR.dimen.padding_vertical_40),
                        bottom = dimensionResource(ThemeR.dimen.padding_vertical_onboarding_bottom),
                    ),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            // With no subtitle, the title carries the larger bottom gap that the subtitle takes on
            // the education screen.
            Text(
                stringResource(R.string.exp_27_learning_depth_title),
                modifier =
                    Modifier.fillMaxWidth()
                        .padding(
                            bottom = dimensionResource(ThemeR.dimen.padding_vertical_60)
                        )
                        .padding(
                            horizontal = dimensionResource(ThemeR.dimen.padding_horizontal_24)
                        ),
                textAlign = TextAlign.Center,
                style = MaterialTheme.calvevanTypography.h1,
            )

            // Four options again. The index both selects the label and is the value handed to the
            // view model.
            repeat(4) { index ->
                val modifier =
                    Modifier.fillMaxWidth()
                        .padding(bottom = dimensionResource(ThemeR.dimen.padding_vertical_24))
                        .padding(
                            horizontal = dimensionResource(ThemeR.dimen.padding_horizontal_24)
                        )
                // Same fixed colors for every option, so selection shows only through the border.
                val klass =
                    CalvevanButtonDefaults.defaultButtonColors(
                        containerColor = Color(0xFFD34B2A),
                        contentColor = Color.White,
                    )
                // Each of the four depth values is paired with exactly one index, so any of them
                // outlines exactly one button. For example, DEEP outlines only index 2, and a null
                // or unmatched depth outlines none.
                val border =
                    if (
                        onboardingData?.learningDepth == LearningDepth.BROAD && index == 0
                    ) {
                        CalvevanButtonDefaults.outlineBorder(
                            color = Color.White,
                        )
                    } else if (
                        onboardingData?.learningDepth == LearningDepth.MEDIUM && index == 1
                    ) {
                        CalvevanButtonDefaults.outlineBorder(
                            color = Color.White,
                        )
                    } else if (
                        onboardingData?.learningDepth == LearningDepth.DEEP && index == 2
                    ) {
                        CalvevanButtonDefaults.outlineBorder(
                            color = Color.White,
                        )
                    } else if (
                        onboardingData?.learningDepth == LearningDepth.OTHER && index == 3
                    ) {
                        CalvevanButtonDefaults.outlineBorder(
                            color = Color.White,
                        )
                    } else {
                        null
                    }
                // The position is sent unchanged, so tapping the first button calls
                // updateLearningDepth(0).
                CalvevanStandardButton(
                    modifier = modifier,
                    onClick = { viewModel.updateLearningDepth(index) },
                    text =
                        when (index) {
                            // Button texts follow the same positional order as the depth pairs in
                            // the border check above, so reorder both together.
                            0 ->
                                stringResource(
                                    R.string.exp_27_learning_depth_btn_0,
                                )
                            1 ->
                                stringResource(
                                    R.string.exp_27_learning_depth_btn_1,
                                )
                            2 ->
                                stringResource(
                                    R.string.exp_27_learning_depth_btn_2,
                                )
                            3 ->
                                stringResource(
                                    R.string.exp_27_learning_depth_btn_3,
                                )
                            else -> ""
                        },
                    colors = klass,
                    border = border,
                )
            }
        }
    }
}

/**
 * Weekly-goal screen. Options map to minutes by a formula instead of enum branches, so the same
 * expression decides both which button is outlined and what value a tap stores.
 */
@Composable
fun LandingPageExp27Goal() {
    val viewModel = hiltViewModel<LandingPageViewModel>()
    // A null value before the first emission never equals a minute count, so nothing is outlined
    // at first.
    val onboardingData by viewModel.onboardingData.collectAsState(null)
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.calvevanColorScheme.onboardingContainer,
        contentColor = MaterialTheme.calvevanColorScheme.onOnboardingContainer,
    ) {
        // Here verticalScroll precedes systemBarsPadding, unlike the other two screens. The
        // system-bar insets become part of the scrolled content and move off screen while
        // scrolling, instead of shrinking the scrolling viewport.
        Column(
            modifier =
                Modifier.fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .systemBarsPadding()
                    .padding(
                        top = dimensionResource(ThemeR.dimen.padding_vertical_40),
                        bottom = dimensionResource(ThemeR.dimen.padding_vertical_onboarding_bottom),
                    ),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            Text(
                stringResource(R.string.exp_27_learning_goal_title),
                modifier =
                    Modifier.fillMaxWidth()
                        .padding(
                            bottom = dimensionResource(ThemeR.dimen.padding_vertical_60)
                        )
                        .padding(
                            horizontal = dimensionResource(ThemeR.dimen.padding_horizontal_24)
                        ),
                textAlign = TextAlign.Center,
                style = MaterialTheme.calvevanTypography.h1,
            )

            // Index 0 to 3 maps to 35, 70, 105 and 140 minutes through (index + 1) * 35.
            repeat(4) { index ->
                val modifier =
                    Modifier.fillMaxWidth()
                        .padding(bottom = dimensionResource(ThemeR.dimen.padding_vertical_24))
                        .padding(
                            horizontal = dimensionResource(ThemeR.dimen.padding_horizontal_24)
                        )
                // Same fixed colors as the other screens, so the chosen goal shows only through
                // its outline.
                val klass =
                    CalvevanButtonDefaults.defaultButtonColors(
                        containerColor = Color(0xFFD34B2A),
                        contentColor = Color.White,
                    )
                // Each option is a weekly goal in steps of 35 minutes
                val border =
                    if (onboardingData?.weeklyLearningGoalMinutes == (index + 1) * 35) {
                        // Only an exact match is outlined. A stored goal of 105 outlines index 2,
                        // since (2 + 1) * 35 = 105. A stored value such as 100, which matches none
                        // of the four options, outlines nothing.
                        CalvevanButtonDefaults.outlineBorder(
                            color = Color.White,
                        )
                    } else {
                        // All non-matching options get no outline object.
                        null
                    }
                // A tap sends minutes, not the index. Index 3 sends 140. Since the sent value and
                // the compared value come from one formula, a fresh selection outlines the tapped
                // button once the flow emits it.
                CalvevanStandardButton(
                    modifier = modifier,
                    onClick = { viewModel.updateLearningGoal((index + 1) * 35) },
                    text =
                        when (index) {
                            // Labels are looked up by position only, while the minutes come from
                            // the formula above, so changing the step or the count means checking
                            // these strings too.
                            0 ->
                                stringResource(
                                    R.string.exp_27_learning_goal_btn_0,
                                )
                            1 ->
                                stringResource(
                                    R.string.exp_27_learning_goal_btn_1,
                                )
                            2 ->
                                stringResource(
                                    R.string.exp_27_learning_goal_btn_2,
                                )
                            3 ->
                                stringResource(
                                    R.string.exp_27_learning_goal_btn_3,
                                )
                            else -> ""
                        },
                    colors = klass,
                    border = border,
                )
            }
        }
    }
}
