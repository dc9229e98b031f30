/*
 * Renders a scrollable debug settings screen whose state and actions come from a Hilt-provided
 * ExtendedSettingsViewModel, while navigation to other screens goes out through the lambda
 * parameters. Each view model flow is collected into Compose state at the top of the function, so
 * a new emission recomposes the rows that read it. The rows are grouped into experience,
 * notifications and account sections. Toggles and buttons call view model methods directly, and
 * the log and debug rows only call the caller's navigation callbacks.
 */
package xyz.calvevan.app.ui.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.runtime.collectAsState
import jallalix.android.util.R as SR
import xyz.calvevan.components.basic.HeaderWithBackIcon
import xyz.calvevan.components.basic.staticStateOf
import xyz.calvevan.components.screens.ButtonSetting
import xyz.calvevan.components.screens.SubSectionTitle
import xyz.calvevan.components.screens.ToggleSetting
import xyz.calvevan.components.util.BackStackTreatment
import xyz.calvevan.components.util.rememberTimestampShort
import xyz.calvevan.theme.R as Theme

@Composable
fun ExtendedSettingsScreen(
    onBack: () -> Unit,
    attachEmail: (BackStackTreatment) -> Unit,
    activityLog: () -> Unit,
    progressLog: () -> Unit,
    pathwayDebug: () -> Unit,
) {
    // hiltViewModel returns the instance held by the nearest ViewModelStoreOwner, so the same view
    // model and its state survive recomposition of this screen.
    val model = hiltViewModel<ExtendedSettingsViewModel>()
    // The context is read here because LocalContext can only be read during composition, not
    // inside the click lambda that passes it to triggerPracticeReminder.
    val context = LocalContext.current

    // account and lastSync need an explicit initial null because the no-argument collectAsState
    // overload exists only for StateFlow; until their first emission the email row is hidden and
    // the sync row shows no timestamp.
    val account = model.account.collectAsState(initial = null)
    val appTourComplete = model.appTourComplete.collectAsState()
    val onboardingComplete = model.onboardingComplete.collectAsState()
    val smartSessionTourComplete = model.smartSessionTourComplete.collectAsState()
    val pathSessionTourComplete = model.pathSessionTourComplete.collectAsState()
    val practiceReminderTestResult = model.practiceReminderTestResult.collectAsState()
    val lastSync = model.lastSync.collectAsState(initial = null)
    val syncing = model.syncing.collectAsState()
    val runningMapPlacer = model.runningMapPlacer.collectAsState()

    Column(
        Modifier
            .fillMaxSize()
            .systemBarsPadding()
            .verticalScroll(rememberScrollState())
            .padding(
                horizontal = dimensionResource(Theme.dimen.padding_horizontal_24),
            ),
    ) {
        HeaderWithBackIcon(
            Modifier.fillMaxWidth(),
            "Debug Settings",
            back = onBack,
        )
        SubSectionTitle(
            title = stringResource(SR.string.settings_subheader_experience),
        )
        // Each tour toggle shows the inverse of its completion flag, so it is checked while that
        // tour will still be shown; the new checked value goes straight to the view model handler.
        ToggleSetting(
            Modifier.padding(bottom = dimensionResource(Theme.dimen.padding_vertical_surfaces)),
            "Show main onboarding",
            !onboardingComplete.value,
            onCheckedChange = model::showOnboarding,
        )
        ToggleSetting(
            Modifier.padding(bottom = dimensionResource(Theme.dimen.padding_vertical_surfaces)),
            "Show App Tour",
            !appTourComplete.value,
            onCheckedChange = model::showAppTour,
        )
        // Checked only while both the path and smart session tours are incomplete; if either is
        // complete the toggle shows unchecked, and one handler covers both tours.
        ToggleSetting(
            Modifier.padding(bottom = dimensionResource(Theme.dimen.padding_vertical_surfaces)),
            "Show Session Tour",
            !pathSessionTourComplete.value && !smartSessionTourComplete.value,
            onCheckedChange = model::showSessionTours,
        )
        Spacer(Modifier.height(dimensionResource(Theme.dimen.padding_vertical_16)))

        SubSectionTitle(
            title = stringResource(SR.string.settings_subheader_notifications),
        )
        // The description shows msg from the last test result once one exists, and the default
        // resource text while the result is null.
        ButtonSetting(
            Modifier.padding(bottom = dimensionResource(Theme.dimen.padding_vertical_surfaces)),
            title = stringResource(SR.string.settings_system_notifications_test_label),
            description = practiceReminderTestResult.value?.msg
                ?: stringResource(SR.string.settings_system_notifications_test_description),
            loading = staticStateOf(false),
            buttonText = if (practiceReminderTestResult.value == PracticeReminderTestResult.NO_REMINDER_NECESSARY) {
                "Send anyway"
            } else {
                stringResource(SR.string.btn_send)
            },
        ) {
            model.triggerPracticeReminder(
                context,
                practiceReminderTestResult.value == PracticeReminderTestResult.NO_REMINDER_NECESSARY,
            )
        }
        Spacer(Modifier.height(dimensionResource(Theme.dimen.padding_vertical_16)))

        SubSectionTitle(
            title = stringResource(SR.string.settings_subheader_account),
        )
        // The email row is left out entirely while account is null, for example before the account
        // flow first emits.
        account.value?.let { account ->
            ButtonSetting(
                Modifier.padding(bottom = dimensionResource(Theme.dimen.padding_vertical_surfaces)),
                title = stringResource(SR.string.settings_subheader_account_email),
                description = stringResource(SR.string.settings_subheader_account_email_description),
                loading = staticStateOf(false),
                meta = "(${account.email})",
                buttonText = stringResource(SR.string.btn_change_email),
                onClick = { attachEmail(BackStackTreatment.NONE) },
            )
        }
        // loading takes the syncing state object itself, so the row's progress follows the view
        // model, and meta shows the last sync time in parentheses once lastSync is non-null.
        ButtonSetting(
            Modifier.padding(bottom = dimensionResource(Theme.dimen.padding_vertical_surfaces)),
            title = stringResource(SR.string.settings_sync),
            description = stringResource(SR.string.settings_sync_description),
            loading = syncing,
            meta = lastSync.value?.let { "(${rememberTimestampShort(it)})" },
            buttonText = stringResource(SR.string.btn_sync_now),
            onClick = model::syncNow,
        )
        // The map row's loading likewise follows runningMapPlacer while rerunMapPlacer runs.
        ButtonSetting(
            Modifier.padding(bottom = dimensionResource(Theme.dimen.padding_vertical_surfaces)),
            title = "Remake Map",
            description = "Will run the map placing algorithm again",
            loading = runningMapPlacer,
            buttonText = stringResource(SR.string.btn_go),
            onClick = model::rerunMapPlacer,
        )
        // This row and the two after it start no work of their own; they only call navigation
        // callbacks, so their loading is a constant staticStateOf(false).
        ButtonSetting(
            Modifier.padding(bottom = dimensionResource(Theme.dimen.padding_vertical_surfaces)),
            title = "Activity Debug",
            description = "Show raw activity logs",
            loading = staticStateOf(false),
            buttonText = stringResource(SR.string.btn_go),
            onClick = activityLog,
        )
        ButtonSetting(
            Modifier.padding(bottom = dimensionResource(Theme.dimen.padding_vertical_surfaces)),
            title = "Progress sync log",
            description = "Show logs from last progress sync",
            loading = staticStateOf(false),
            buttonText = stringResource(SR.string.btn_go),
            onClick = progressLog,
        )
        ButtonSetting(
            Modifier.padding(bottom = dimensionResource(Theme.dimen.padding_vertical_surfaces)),
            title = "Pathway progress debug",
            description = "Show detailed pathway progress for debugging",
            loading = staticStateOf(false),
            buttonText = stringResource(SR.string.btn_go),
            onClick = pathwayDebug,
        )
    }
}
