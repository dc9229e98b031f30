/*
 * Shows an onboarding screen where the user picks one of four learning goals, then offers a
 * reminder action or a guest skip. Tapping a goal button sends a goal value to the view model and
 * stores the button's index in local state. That index recolors the chosen button and reveals a
 * bottom panel. The panel's two actions only call the `ask` and `skip` lambdas, so the caller
 * handles navigation. The outer Box stacks the panel over the scrollable list.
 */
package xyz.calvevan.app.onboarding

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import xyz.calvevan.components.basic.CalvevanButtonDefaults
import xyz.calvevan.components.basic.CalvevanStandardButton
import xyz.calvevan.theme.R
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.theme.calvevanShapes
import xyz.calvevan.theme.calvevanTypography

/**
 * `ask` runs when the white reminder box is tapped and `skip` when the guest row is tapped.
 * Choosing a goal calls neither of them.
 */
@Composable
fun LandingPageExp22(
    skip: () -> Unit,
    ask: () -> Unit,
) {
    // `hiltViewModel` returns the instance scoped to the nearest ViewModelStoreOwner, so the same
    // view model is reused across recompositions.
    val viewModel: LandingPageViewModel = hiltViewModel()

    // Null means no goal has been picked, and the bottom panel stays hidden. No code sets it back
    // to null, so once the panel appears it stays. The state is held with `remember`, so it lasts
    // only as long as this composition.
    val selectedOption = remember { mutableStateOf<Int?>(null) }

    // The title has no explicit color, so it takes `onOnboardingContainer` from this Surface's
    // content color.
    Surface(
        modifier = Modifier
            .fillMaxSize(),
        color = MaterialTheme.calvevanColorScheme.onboardingContainer,
        contentColor = MaterialTheme.calvevanColorScheme.onOnboardingContainer
    ) {
        // Later children of a Box draw on top. This lets the bottom panel overlay the scrolling
        // column rather than sit below it.
        Box(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // `systemBarsPadding` and `padding` come after `verticalScroll`, so they apply to the
            // scrolled content and move with it.
            Column(

                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .systemBarsPadding()
                    .padding(
                        vertical = dimensionResource(id = R.dimen.padding_vertical_40),
                        horizontal = dimensionResource(id = R.dimen.padding_horizontal_45)
                    )
            ) {
                // Two paddings stack here: a bottom gap before the buttons, plus a horizontal
                // inset on top of the column's own.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            bottom = dimensionResource(id = R.dimen.padding_vertical_60)
                        )
                        .padding(
                            horizontal = dimensionResource(id = R.dimen.padding_horizontal_24)
                        ),
                    text = stringResource(id = xyz.calvevan.app.R.string.exp_22_learning_goal_title),
                    style = MaterialTheme.calvevanTypography.h1,
                    textAlign = TextAlign.Center,
                )

                // The index `it` runs from 0 to 3. The same index picks the label, is compared
                // with the selection, and sets the goal. For example, tapping index 2 stores 2 and
                // shows `btn_2`.
                repeat(4) {
                    // The selected button is drawn with white and the container color, and the
                    // others use a fixed color and white. The click handler updates the goal
                    // before the selection. Tapping the same button again sends the same goal
                    // again.
                    CalvevanStandardButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = dimensionResource(id = R.dimen.padding_vertical_24)),
                        colors = if (selectedOption.value == it)
                            CalvevanButtonDefaults.defaultButtonColors(
                                Color.White,
                                MaterialTheme.calvevanColorScheme.onboardingContainer
                            ) else CalvevanButtonDefaults.defaultButtonColors(
                            Color(
                                0xFFD34B2A
                            ),
                            Color.White
                        ),
                        text = when (it) {
                            // `repeat(4)` only produces 0 to 3, so the empty `else` branch is
                            // never reached. Raising the count without adding strings would show
                            // blank buttons.
                            0 -> stringResource(id = xyz.calvevan.app.R.string.exp_22_learning_goal_btn_0)
                            1 -> stringResource(id = xyz.calvevan.app.R.string.exp_22_learning_goal_btn_1)
                            2 -> stringResource(id = xyz.calvevan.app.R.string.exp_22_learning_goal_btn_2)
                            3 -> stringResource(id = xyz.calvevan.app.R.string.exp_22_learning_goal_btn_3)
                            else -> ""
                        },
                        onClick = {
                            // Options map to learning goals of 35, 70, 105 and 140
                            viewModel.updateLearningGoal((it + 1) * 35)
                            selectedOption.value = it
                        }                    )
                }
            }
            // The panel fades in when a goal is first chosen. It is pinned to the bottom center,
            // with `navigationBarsPadding` keeping it above the navigation bar.
            AnimatedVisibility(
                visible = selectedOption.value != null,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .navigationBarsPadding()
                    .padding(bottom = dimensionResource(id = R.dimen.padding_vertical_40))
                    .padding(horizontal = dimensionResource(id = R.dimen.padding_horizontal_45))
            ) {
                // The column stacks three parts: the image, then the reminder box, then the guest
                // row.
                Column {
                    // With `ContentScale.FillWidth`, the image scales to the panel width and its
                    // height follows the image's aspect ratio.
                    Image(
                        painter = painterResource(id = xyz.calvevan.app.R.drawable.img_exp_22_bell_text),
                        contentDescription = "increase your learning changes",
                        modifier = Modifier.fillMaxWidth(),
                        contentScale = ContentScale.FillWidth
                    )

                    // This is a plain clickable Box and not a CalvevanStandardButton. Its pill shape
                    // is painted by background(), so clickable() comes after the background in the
                    // modifier chain.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(dimensionResource(R.dimen.button_height_onboarding))
                            .background(Color.White, MaterialTheme.calvevanShapes.pillShape)
                            .clickable(onClick = ask)
                    ) {
                        // The icon is aligned to the start on its own, while the label is centered
                        // separately. The label stays centered in the box whatever the icon's
                        // size.
                        Icon(
                            modifier = Modifier
                                .padding(start = dimensionResource(R.dimen.padding_horizontal_16))
                                .size(dimensionResource(id = R.dimen.icon_25))
                                .align(Alignment.CenterStart),
                            painter = painterResource(id = xyz.calvevan.theme.R.drawable.ic_c_alarm_bell),
                            contentDescription = "alarm bell",
                            tint = MaterialTheme.calvevanColorScheme.onboardingContainer
                        )
                        // The text color is set explicitly to match the icon tint, so the label
                        // contrasts with the white pill fill.
                        Text(
                            text = stringResource(id = jallalix.android.util.R.string.btn_set_reminder),
                            modifier = Modifier.align(Alignment.Center),
                            color = MaterialTheme.calvevanColorScheme.onboardingContainer,
                            style = MaterialTheme.calvevanTypography.h4,
                        )
                    }

                    // `clickable` comes after the top padding, so the gap above is not tappable.
                    // Its full width makes the whole strip trigger `skip`, not just the text.
                    Row(
                        modifier = Modifier
                            .padding(top = dimensionResource(id = R.dimen.padding_vertical_30))
                            .fillMaxWidth()
                            .clickable(onClick = skip),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The text is white at 60% alpha, which shows this link as a secondary
                        // action next to the white reminder box.
                        Text(
                            text = stringResource(id = jallalix.android.util.R.string.onboarding_create_account_guest),
                            color = Color.White.copy(alpha = .6f),
                            style = MaterialTheme.calvevanTypography.h4,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }
    }

}
