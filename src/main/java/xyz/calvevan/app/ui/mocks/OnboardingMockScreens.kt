/*
 * A selection menu for opening individual onboarding screens one at a time. OnboardingScreenMocks
 * keeps one remembered integer that decides what is drawn. Selection shows a list of buttons that
 * set it to 1 to 4. The tour and the conflict modal set it back to -1, which redraws the menu.
 */
package xyz.calvevan.app.ui.mocks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import jallalix.android.util.R

import xyz.calvevan.app.onboarding.CheckingCredentials
import xyz.calvevan.app.ui.session.onboarding.SessionOnboardingPathTour
import xyz.calvevan.components.basic.HeaderWithBackIcon
import xyz.calvevan.components.basic.CalvevanStandardButton
import xyz.calvevan.components.profile.AccountConflictModal

@Composable
fun OnboardingScreenMocks(back: () -> Unit) {

    // -1 means the menu is shown. Plain remember (not rememberSaveable) means the choice is lost
    // if the activity is recreated, which lands back on the menu.
    val selectedMock = remember { mutableIntStateOf(-1) }
    // A value with no matching branch, such as 0 or 5, draws nothing. Selection only ever passes 1
    // to 4.
    when (selectedMock.intValue) {
        -1 -> Selection(
            onSelect = {
                selectedMock.intValue = it
            },
            back = back,
        )

        // Finishing the tour resets the state to -1, so the menu shows again.
        1 -> SessionOnboardingPathTour(
            modifier = Modifier.fillMaxSize(),
            color = Color(0xFFAA00FF),
            next = { selectedMock.intValue = -1 },
        )

        // Both dismissing the modal and choosing an option return to the menu. The email is fixed
        // sample text.
        2 -> AccountConflictModal(
            onDismiss = {
                selectedMock.intValue = -1
            },
            email = "mock.user@mail.example",
            onSelect = {
                selectedMock.intValue = -1
            },
        )

        // Called with defaults. The case below passes a sync title and message taken from string
        // resources.
        3 -> CheckingCredentials()

        4 -> CheckingCredentials(stringResource(R.string.onboarding_content_sync_title),
            stringResource(R.string.onboarding_initial_sync))
    }
}

@Composable
private fun Selection(
    onSelect: (Int) -> Unit,
    back: () -> Unit,
) {
    // The column fills the screen, keeps clear of the system bars and scrolls vertically, so every
    // button stays reachable on short screens.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding()
            .verticalScroll(
                state = rememberScrollState()
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        HeaderWithBackIcon(
            title = "Onboarding Screens",
            back = back,
        )

        // Each button spans 80% of the width with 20dp of space below it. The number given to
        // onSelect must match a branch in OnboardingScreenMocks.
        CalvevanStandardButton(
            modifier = Modifier
                .padding(bottom = 20.dp)
                .fillMaxWidth(0.8f),
            text = "First path session",
            onClick = {
                onSelect(1)
            }
        )

        CalvevanStandardButton(
            modifier = Modifier
                .padding(bottom = 20.dp)
                .fillMaxWidth(0.8f),
            text = "Account Conflict",
            onClick = {
                onSelect(2)
            }
        )

        CalvevanStandardButton(
            modifier = Modifier
                .padding(bottom = 20.dp)
                .fillMaxWidth(0.8f),
            text = "Logging you in",
            onClick = {
                onSelect(3)
            }
        )

        CalvevanStandardButton(
            modifier = Modifier
                .padding(bottom = 20.dp)
                .fillMaxWidth(0.8f),
            text = "Building Kinnuverse",
            onClick = {
                onSelect(4)
            }
        )
    }
}
