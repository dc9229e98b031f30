/*
 * Shows a menu of mock screens and swaps in the chosen one, driven by one remembered
 * MockScreenType value. It starts at NONE, which renders Selection. A button there reports its
 * type through onSelect, and the next recomposition shows that mock. Each mock gets a lambda that
 * sets the state back to NONE, returning to the menu.
 */
package xyz.calvevan.app.ui.mocks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp

import xyz.calvevan.components.basic.CalvevanStandardButton
import xyz.calvevan.theme.R

@Composable
fun MockScreens() {
    // Held with remember, not rememberSaveable, so the choice survives recomposition but reverts
    // to NONE when the activity is recreated.
    var state by remember {
        mutableStateOf(MockScreenType.NONE)
    }

    when (state) {
        MockScreenType.NONE ->
            Selection {
                state = it
            }

        // In these branches the trailing lambda acts as the mock's back action, and it only resets
        // state to NONE.
        MockScreenType.QUESTIONS -> {
            QuestionMocks {
                state = MockScreenType.NONE
            }
        }

        MockScreenType.RESULT_SCREENS -> {
            ResultScreenMocks {
                state = MockScreenType.NONE
            }
        }

        MockScreenType.ONBOARDING -> {
            OnboardingScreenMocks {
                state = MockScreenType.NONE
            }
        }

        MockScreenType.MARKDOWN_TESTER -> {
            MarkdownTester {
                state = MockScreenType.NONE
            }

        }
    }
}

@Composable
private fun Selection(onSelect: (MockScreenType) -> Unit) {
    // verticalScroll is applied after both paddings, so the insets and top gap stay outside the
    // scrolling content.
    Column(
        Modifier
            .fillMaxWidth()
            .systemBarsPadding()
            .padding(top = dimensionResource(R.dimen.padding_vertical_32))
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Each button is 80% of the column width, centred by CenterHorizontally, with 20 dp below
        // it. Clicks pass the type up instead of changing state here.
        CalvevanStandardButton(
            Modifier
                .padding(bottom = 20.dp)
                .fillMaxWidth(.8f),
            onClick = { onSelect(MockScreenType.QUESTIONS) },
            text = "Question types",
        )
        CalvevanStandardButton(
            Modifier
                .padding(bottom = 20.dp)
                .fillMaxWidth(.8f),
            onClick = { onSelect(MockScreenType.RESULT_SCREENS) },
            text = "Moments",
        )
        CalvevanStandardButton(
            Modifier
                .padding(bottom = 20.dp)
                .fillMaxWidth(.8f),
            onClick = { onSelect(MockScreenType.ONBOARDING) },
            text = "Onboarding",
        )
        CalvevanStandardButton(
            Modifier
                .padding(bottom = 20.dp)
                .fillMaxWidth(.8f),
            onClick = { onSelect(MockScreenType.MARKDOWN_TESTER) },
            text = "Markdown Tester",
        )
    }
}
